package app.core;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Company type picker of the base info form: the left wheel holds the company types, the right
 * wheel the subtypes of the type under the left one. The types come from the bundled
 * company_type.txt (CompanyTypeLoader) the first time the picker is opened; on confirm the type
 * and the chosen subtype (the type itself when it has none) go to the listener.
 */
public class TypePicker extends WheelPicker implements BasePopup.OnConfirmListener, OnWheelChangedListener {

    private TypePickerListener listener;
    private List<CompanyType> types = new ArrayList<CompanyType>();
    private List<String> subtypes = new ArrayList<String>();

    public TypePicker(BaseActivity context, TypePickerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void show() {
        if (types.size() != 0) {
            showWheels();
            return;
        }
        new CompanyTypeLoader(context, new CompanyTypeLoader.OnCompanyTypesLoadedListener() {
            @Override
            public void onLoaded(ArrayList<CompanyType> loaded) {
                // Nothing is shown when the asset gave no types; the next opening loads again.
                if (loaded != null && loaded.size() != 0) {
                    types.clear();
                    types.addAll(loaded);
                    showWheels();
                }
            }
        }).execute();
    }

    private void showWheels() {
        dismissDialog();
        createDialog();
        showWheels1And2();
        getWheel1().setViewAdapter(new TypeListAdapter(context, R.layout.wheel_text, types));
        getWheel1().setCurrentItem(0, false);
        getWheel1().setCyclic(false);
        getWheel1().setVisibleItems(5);
        getWheel1().addChangingListener(this);
        showSubtypes(0);
        getDialog().setOnConfirmListener(this);
        getDialog().show();
    }

    private void showSubtypes(int typeIndex) {
        subtypes.clear();
        if (types.get(typeIndex).getSubtypes() != null) {
            subtypes.addAll(types.get(typeIndex).getSubtypes());
        }
        getWheel2().setViewAdapter(new StringWheelAdapter(context, R.layout.wheel_text, subtypes));
        getWheel2().setCurrentItem(0, false);
        getWheel2().setCyclic(false);
        getWheel2().setVisibleItems(5);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        showSubtypes(newValue);
    }

    @Override
    public void onConfirm(BasePopup dialog) {
        int typeIndex = getWheel1().getCurrentItem();
        if (typeIndex >= 0 && typeIndex < types.size()) {
            String type = types.get(typeIndex).getType();
            int subIndex = getWheel2().getCurrentItem();
            String name = subIndex >= 0 && subIndex < subtypes.size() ? subtypes.get(subIndex) : type;
            listener.onTypeSelected(type, name);
        }
        dialog.dismiss();
    }

    public interface TypePickerListener {
        void onTypeSelected(String type, String name);
    }
}
