/*
 * Shows a list of strings in a popup dialog for picking one item. Each row's selection goes to
 * PopupItemSelectListener together with the target TextView and the ListItemCallback. The cancel
 * text closes the dialog through dismissListPopup.
 */
package app.core;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;

public class ListPopupHelper2 {

    private BaseActivity activity;
    private PopupDialog dialog;

    public ListPopupHelper2(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示列表选择弹框
     */
    public void showListPopup(ArrayList<String> period, final TextView picker_period, final ListItemCallback callback) {
        // A dialog still showing is closed first, so one helper does not stack two popups.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        View contentView = View.inflate(activity, R.layout.dialog_loan_list_popup, null);
        ListView list = (ListView) contentView.findViewById(R.id.pop_list);
        TextView cancle_text = (TextView) contentView.findViewById(R.id.cancle_text);
        list.setAdapter(new PopListAdapter(activity, period, new PopupItemSelectListener(this, picker_period, callback)));
        this.dialog = new PopupDialog(activity, contentView);
        //点击取消
        cancle_text.setOnClickListener(new DismissOnClickListener(this));
        dialog.show();
    }

    /**
     * Does nothing when no dialog is showing; after a dismiss the field is cleared, so later calls
     * do nothing.
     */
    public void dismissListPopup() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface ListItemCallback {
        void onItemChosen(String item, int position);
    }

}
