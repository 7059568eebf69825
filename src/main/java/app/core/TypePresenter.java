package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-wheel picker of the housing type on the home-info page. On confirm it hands the type
 * under the wheel to the listener and closes the dialog.
 */
public class TypePresenter extends WheelPicker implements BasePopup.OnConfirmListener {
    private WheelView wheelView;
    private List<KeyValueItem> types = new ArrayList<>();
    private OnTypeSelectedListener listener;

    public TypePresenter(BaseActivity activity, OnTypeSelectedListener listener) {
        super(activity);
        this.listener = listener;
        types.add(new KeyValueItem(0, "自有住房"));
        types.add(new KeyValueItem(1, "按揭住房"));
        types.add(new KeyValueItem(2, "租房"));
        types.add(new KeyValueItem(3, "与亲属同住"));
        types.add(new KeyValueItem(4, "单位宿舍"));
        types.add(new KeyValueItem(5, "其他"));
    }

    public void showAll() {
        showSelected(null);
    }

    /** Opens at the given type; an unknown one (or null) opens at the first. */
    public void showSelected(String type) {
        int index = 0;
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getValue().equals(type)) {
                index = i;
            }
        }
        dismissDialog();
        createDialog();
        showWheel1Only();
        wheelView = getWheel1();
        wheelView.setViewAdapter(new OptionWheelAdapter(context, com.zl.fqbao.R.layout.wheel_text, types));
        wheelView.setCurrentItem(index, false);
        wheelView.setCyclic(false);
        wheelView.setVisibleItems(5);
        getDialog().setOnConfirmListener(this);
        getDialog().show();
    }

    @Override
    public void onConfirm(BasePopup dialog) {
        listener.onTypeSelected(types.get(wheelView.getCurrentItem()).getValue());
        dialog.dismiss();
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(String type);
    }
}
