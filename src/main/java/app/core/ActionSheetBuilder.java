package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style action sheet sliding up from the bottom: one row per added item and a cancel row.
 * Items are numbered from 1 in the order added, and that number is what an item's listener gets.
 */
public class ActionSheetBuilder {

    public enum DialogColor {
        Red("#FD4A2E");

        private final String color;

        DialogColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }

    private final Context context;
    Dialog dialog;
    private LinearLayout itemContainer;
    private final List<TextView> items = new ArrayList<>();

    public ActionSheetBuilder(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog with the default look: full width at the bottom, white rows, a cancel
     * row. Must come before addItem.
     */
    public ActionSheetBuilder styleDefault() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = newRow("取消", Color.BLACK);
        cancel.setOnClickListener(new DismissClickListener6(this));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
        cancelParams.topMargin = (int) (8 * density);
        root.addView(cancel, cancelParams);

        dialog = new Dialog(context, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.actionSheetAnim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetBuilder addItem(String text, DialogColor color, ItemSelectListener listener) {
        TextView row = newRow(text, Color.parseColor(color.getColor()));
        int index = items.size() + 1;
        row.setOnClickListener(new ItemClickListener4(this, listener, index));
        items.add(row);
        return this;
    }

    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        for (TextView row : items) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
            params.bottomMargin = 1;
            itemContainer.addView(row, params);
        }
        dialog.show();
    }

    private TextView newRow(String text, int textColor) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(textColor);
        row.setTextSize(17);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }
}
