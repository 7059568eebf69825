/*
 * Base for pickers that lazily build one popup holding three wheel views from a shared layout,
 * caching the popup, root view and wheels. Subclasses fetch a wheel, choose how many wheels are
 * visible, then show the dialog from getDialog. If any cached piece is missing, createDialog
 * inflates the whole layout again, and dismissDialog clears the cache only when the popup is
 * showing.
 */
package app.core;

import android.view.View;

import com.zl.fqbao.R;

/**
 * 选择器
 */
public class WheelPicker {
    public BaseActivity context;
    private BasePopup dialog;
    private View rootView;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    public WheelPicker(BaseActivity context) {
        this.context = context;
    }

    public BasePopup getDialog() {
        return dialog == null ? createDialog() : dialog;
    }

    public BasePopup createDialog() {
        // Rebuilds every part together when any one is missing, so the wheels always belong to the
        // current dialog's layout.
        if (rootView == null || dialog == null || wheel1 == null || wheel2 == null || wheel3 == null) {
            rootView = View.inflate(context, R.layout.mc_wheel_choose_view, null);
            wheel1 = (WheelView) rootView.findViewById(R.id.wheel_choose_1);
            wheel2 = (WheelView) rootView.findViewById(R.id.wheel_choose_2);
            wheel3 = (WheelView) rootView.findViewById(R.id.wheel_choose_3);
            dialog = new BasePopup(context, rootView);
        }
        return dialog;
    }
    
    public WheelView getWheel1() {
        if (wheel1 == null) {
            createDialog();
        }
        return wheel1;
    }
    
    public WheelView getWheel2() {
        if (wheel2 == null) {
            createDialog();
        }
        return wheel2;
    }
    
    public WheelView getWheel3() {
    	if (wheel3 == null) {
    		createDialog();
    	}
    	return wheel3;
    }

    /**
     * Returns true only when a showing popup was closed; a created but hidden popup keeps its
     * cached views and createDialog reuses it.
     */
    public boolean dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            rootView = null;
            wheel1 = wheel2 = wheel3 = null;
            return true;
        }
        return false;
    }

    public void showWheel1Only() {
        // The visibility calls below need all three wheels, so any null one triggers a rebuild
        // first.
        if (wheel1 == null || wheel2 == null || wheel3 == null) {
            createDialog();
        }
        wheel1.setVisibility(View.VISIBLE);
        wheel2.setVisibility(View.GONE);
        wheel3.setVisibility(View.GONE);
    }

    public void showWheels1And2() {
        if (wheel1 == null || wheel2 == null || wheel3 == null) {
            createDialog();
        }
        wheel1.setVisibility(View.VISIBLE);
        wheel2.setVisibility(View.VISIBLE);
        wheel3.setVisibility(View.GONE);
    }
    
    public void showAllWheels() {
        if (wheel1 == null || wheel2 == null || wheel3 == null) {
            createDialog();
        }
        wheel1.setVisibility(View.VISIBLE);
        wheel2.setVisibility(View.VISIBLE);
        wheel3.setVisibility(View.VISIBLE);
    }
}
