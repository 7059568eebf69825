package app.core;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Address type picker of the add and edit address screens. The types are loaded from the server
 * the first time the picker is opened; on confirm the type under the wheel goes to the listener.
 */
public class AddressTypePresenter extends WheelPicker implements BasePopup.OnConfirmListener {

    private OnTypeSelectedListener listener;
    private List<AreaListResult.Item> items = new ArrayList<AreaListResult.Item>();
    private WheelView wheelView;

    public AddressTypePresenter(BaseActivity context, OnTypeSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    public void show() {
        selectById(0);
    }

    /**
     * Opens the picker at the type whose code is typeId; 0 or an unknown code opens at the first
     * type.
     */
    public void selectById(final int typeId) {
        if (items.size() != 0) {
            showAt(typeId);
            return;
        }
        AddressApi.loadAreas(context, new TaskUiCallback<AreaListResult>() {
            @Override
            public void onResult(BaseActivity activity, AreaListResult result) {
                // An empty list shows nothing, and the next opening loads again.
                items.clear();
                items.addAll(result.getItems());
                if (items.size() != 0) {
                    showAt(typeId);
                }
            }
        });
    }

    private void showAt(int typeId) {
        dismissDialog();
        createDialog();
        showWheel1Only();
        wheelView = getWheel1();
        wheelView.setViewAdapter(new CityListAdapter(context, R.layout.wheel_text, items));
        wheelView.setCurrentItem(0, false);
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(typeId).equals(items.get(i).getValue())) {
                wheelView.setCurrentItem(i, false);
                break;
            }
        }
        wheelView.setCyclic(false);
        wheelView.setVisibleItems(5);
        getDialog().setOnConfirmListener(this);
        getDialog().show();
    }

    @Override
    public void onConfirm(BasePopup dialog) {
        if (wheelView.getCurrentItem() >= 0 && wheelView.getCurrentItem() < items.size()) {
            listener.onAddressTypeSelected(items.get(wheelView.getCurrentItem()));
        }
        dialog.dismiss();
    }

    public interface OnTypeSelectedListener {
        void onAddressTypeSelected(AreaListResult.Item item);
    }
}
