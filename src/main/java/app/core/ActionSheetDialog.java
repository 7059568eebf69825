/*
 * Builds a bottom-anchored dialog that lists MenuItem2 actions above a cancel label. Builder
 * gathers the context, the click and cancel listeners and the action list, and build hands itself
 * to the private constructor. The constructor copies those values into fields and then lays out
 * the window. ActionSheetAdapter, ItemClickListener6 and CancelClickListener7 each hold this
 * dialog and read its fields. A row tap reports the row position to the click listener and then
 * dismisses the dialog, while the cancel label cancels the dialog, which runs the cancel listener.
 */
package app.core;

import com.zl.fqbao.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * ActionSheetDialog
 */
public class ActionSheetDialog extends Dialog {
    Context mContext;
    DialogInterface.OnClickListener mOnClickListener;
    List<MenuItem2> actions;

    private ActionSheetDialog(Builder builder) {
        super(builder.mContext, android.R.style.Theme_Dialog);

        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // These fields must be set before init, because the adapter and the divider color created
        // there read mContext and actions.
        mContext = builder.mContext;
        mOnClickListener = builder.mOnClickListener;
        actions = builder.actions;
        setOnCancelListener(builder.mOnCancelListener);

        // 设置Dialog布局参数
        init();
    }

    private void init() {
        // 从下方弹出
        getWindow().setGravity(Gravity.BOTTOM);
        // A color of 0 is fully transparent, so only the inflated layout's own background shows
        // around the sheet.
        Drawable tran = new ColorDrawable(0);
        getWindow().setBackgroundDrawable(tran);
        getWindow().setWindowAnimations(R.style.actionSheetAnim);

        // 装载布局文件并取到控件
        View content = getLayoutInflater().inflate(R.layout.muna_base_action_sheet, null);

        // 取得显示屏的宽度
        WindowManager wm = getWindow().getWindowManager();
        // The content width is pinned to the display width so the sheet spans the screen.
        int width = wm.getDefaultDisplay().getWidth();

        // 设置背景控件宽度
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(content, lp);

        TextView cancel = (TextView) findViewById(R.id.action_sheet_cancel_text);
        ListView actions = (ListView) findViewById(R.id.action_sheet_list);
        ActionSheetAdapter adapter = new ActionSheetAdapter(this);
        actions.setAdapter(adapter);
        actions.setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.base_action_sheet_divider)));
        // Divider height is in pixels, so the dividers are one pixel thick.
        actions.setDividerHeight(1);
        actions.setOnItemClickListener(new ItemClickListener6(this));
        cancel.setOnClickListener(new CancelClickListener7(this));
    }

    public static class Builder {
        private Context mContext;
        private DialogInterface.OnClickListener mOnClickListener;
        private DialogInterface.OnCancelListener mOnCancelListener;
        private List<MenuItem2> actions;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setOnClickListener(DialogInterface.OnClickListener mOnClickListener) {
            this.mOnClickListener = mOnClickListener;
            return this;
        }

        public Builder setOnCancelListener2(DialogInterface.OnCancelListener mOnCancelListener) {
            this.mOnCancelListener = mOnCancelListener;
            return this;
        }

        public Builder setActions(List<MenuItem2> actions) {
            this.actions = actions;
            return this;
        }

        public ActionSheetDialog build() {
            return new ActionSheetDialog(this);
        }
    }

}
