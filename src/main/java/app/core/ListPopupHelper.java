/*
 * Shows a list of strings, such as months, in a popup dialog for one activity. Picking a row fills
 * the given text view, notifies the caller through ItemSelectListener and closes the popup. The
 * cancel text also closes it. One popup reference is held at a time.
 */
package app.core;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;

public class ListPopupHelper {
    public static interface ItemSelectListener {
        void onItemSelected(String item, int position);
    }

    private BaseActivity activity;
    private PopupDialog popupWindow;

    public ListPopupHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void show(ArrayList<String> months, TextView dateView, ItemSelectListener listener) {
        // Any popup still showing is closed first, so repeated show calls don't stack dialogs and
        // popupWindow always refers to the newest one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        View popupFrame = View.inflate(activity, R.layout.dialog_loan_list_popup, null);
        ListView popList = (ListView) popupFrame.findViewById(R.id.pop_list);
        TextView cancelText = (TextView) popupFrame.findViewById(R.id.cancle_text);

        // The adapter listener drives the selection flow: set text, notify the listener, then
        // dismiss through this helper.
        MonthPopAdapter monthPopAdapter = new MonthPopAdapter(activity, months,
                new ListItemSelectAdapterListener(this, dateView, listener));
        popList.setAdapter(monthPopAdapter);

        popupWindow = new PopupDialog(activity, popupFrame);
        cancelText.setOnClickListener(new PopupDismissClickListener(this));
        popupWindow.show();
    }

    public void dismiss() {
        // Does nothing when no popup exists or it is already hidden. Clearing the field lets the
        // next show start fresh.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
