/*
 * Shows a one-wheel picker of four marital statuses and reports the chosen KeyValueItem to a
 * listener. selectStatus rebuilds the dialog, positions the wheel from a label and registers this
 * object as the confirm handler; onConfirm then reads the wheel's current row and passes the
 * matching list entry on. The list is filled in key order, so a row index equals the item's key.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class MaritalStatusPicker extends WheelPicker implements BasePopup.OnConfirmListener {
    private WheelView wheelView;
    /**
     * Filled once in the constructor; its order sets both the wheel rows and the indexes
     * statusToIndex returns.
     */
    private List<KeyValueItem> statuses = new ArrayList<>();
    private OnStatusSelectedListener listener;

    public MaritalStatusPicker(BaseActivity activity, OnStatusSelectedListener listener) {
        super(activity);
        this.listener = listener;
        initStatuses();
    }

    private void initStatuses() {
        statuses.add(new KeyValueItem(0, "未婚"));
        statuses.add(new KeyValueItem(1, "已婚"));
        statuses.add(new KeyValueItem(2, "离异"));
        statuses.add(new KeyValueItem(3, "丧偶"));
    }

    public void selectUnmarried() {
        selectStatus("未婚");
    }

    public void selectStatus(String status) {
        dismissDialog();
        createDialog();
        showPicker(statusToIndex(status));
    }

    private void showPicker(int index) {
        showWheel1Only();
        wheelView = getWheel1();
        wheelView.setViewAdapter(new OptionWheelAdapter(context, com.zl.fqbao.R.layout.wheel_text, statuses));
        wheelView.setCurrentItem(index, false);
        wheelView.setCyclic(false);
        wheelView.setVisibleItems(4);
        // Tag 1 tells onConfirm to report the selection; four visible items fit the whole list
        // without scrolling.
        getDialog().setTag(1);
        getDialog().setOnConfirmListener(this);
        getDialog().show();
    }

    /**
     * The labels for keys 0, 1 and 3 map to their own rows; the key-2 label and any other string,
     * including null, map to row 2.
     */
    private int statusToIndex(String status) {
        if ("未婚".equals(status)) {
            return 0;
        } else if ("已婚".equals(status)) {
            return 1;
        } else if ("丧偶".equals(status)) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onConfirm(BasePopup dialog) {
        // The tag is unboxed as an Integer, so it must be set and non-null, as showPicker does
        // with 1; other tags only dismiss.
        switch ((Integer) dialog.getTag()) {
            case 1:
                listener.onStatusSelected(statuses.get(wheelView.getCurrentItem()));
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    public interface OnStatusSelectedListener {
        void onStatusSelected(KeyValueItem option);
    }
}
