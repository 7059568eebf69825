/*
 * Shows a single-wheel picker of address entries and hands the entry under the wheel to the
 * listener on confirm. showAt rebuilds the dialog and copies the list into items, setupWheel binds
 * items to the first wheel, preselects and shows it, and onConfirm maps the wheel position back
 * into the same items list.
 */
package app.core;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends WheelPicker implements BasePopup.OnConfirmListener {

    private OnItemSelectedListener listener;
    private List<SchoolListResult.AddressEntry> items = new ArrayList<SchoolListResult.AddressEntry>();
    private WheelView wheelView;

    public CityPickerDialog(BaseActivity context, OnItemSelectedListener onItemSelectedListener) {
        super(context);
        this.listener = onItemSelectedListener;
    }

    public void showCities(List<SchoolListResult.AddressEntry> list) {
        showAt(0, list);
    }

    public void showAt(int cityId, List<SchoolListResult.AddressEntry> list) {
        dismissDialog();
        createDialog();
        // An empty list leaves the new dialog created but unshown and keeps the previous items.
        if (list.size() == 0) {
            return;
        }
        items.clear();
        items.addAll(list);
        setupWheel(cityId);
    }

    private void setupWheel(int cityId) {
        showWheel1Only();
        wheelView = getWheel1();
        TitleListAdapter titleListAdapter = new TitleListAdapter(context, R.layout.wheel_text, items);
        wheelView.setViewAdapter(titleListAdapter);
        // Zero means select the first entry; otherwise the first entry whose getSchoolId equals
        // the id in decimal, e.g. 42 matches "42", is selected, and if none matches setCurrentItem
        // is not called.
        if (cityId != 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getSchoolId().equals(String.valueOf(cityId))) {
                    wheelView.setCurrentItem(i, false);
                    break;
                }
            }
        } else {
            wheelView.setCurrentItem(0, false);
        }
        wheelView.setCyclic(false);
        wheelView.setVisibleItems(5);
        getDialog().setOnConfirmListener(this);
        getDialog().show();
    }

    @Override
    public void onConfirm(BasePopup dialog) {
        // The range check stops an out-of-range wheel position from indexing past items; the
        // dialog is dismissed either way.
        if (wheelView.getCurrentItem() >= 0 && wheelView.getCurrentItem() < items.size()) {
            SchoolListResult.AddressEntry obj = items.get(wheelView.getCurrentItem());
            listener.onItemSelected(obj);
        }
        dialog.dismiss();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(SchoolListResult.AddressEntry item);
    }

}
