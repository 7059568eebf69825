/*
 * Wraps a content view in a PopupWindow sized to the activity's decor view and shown at the
 * bottom. Tapping outside the content closes it unless it has been made non-cancelable.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zl.fqbao.R;

public class PopupDialog {

    PopupWindow window;
    private BaseActivity activity;
    boolean cancelable = true;

    public PopupDialog(BaseActivity activity, View content) {
        this.activity = activity;
        // Sizes come from the decor view, which measures 0 by 0 before the first layout pass.
        int height = activity.getWindow().getDecorView().getHeight();
        int width = activity.getWindow().getDecorView().getWidth();
        View root = View.inflate(activity, R.layout.loan_pop_base, (ViewGroup)null);
        ((ViewGroup)root.findViewById(R.id.popupContent)).addView(content);
        // The clickable content container consumes its own taps, so only taps outside it reach the
        // root's dismiss listener.
        root.findViewById(R.id.popupContent).setClickable(true);
        this.window = new PopupWindow(root, width, height, true);
        this.window.setFocusable(true);
        this.window.setOutsideTouchable(true);
        root.setOnClickListener(new PopupDismissListener(this));
    }

    public PopupDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public boolean isShowing() {
        return this.window != null && this.window.isShowing();
    }

    public void dismiss() {
        if (this.isShowing()) {
            this.window.dismiss();
        }

    }

    public void show() {
        if (this.window != null && !this.activity.isFinishing()) {
            try {
                PopupWindow popupWindow = this.window;
                BaseActivity owner = this.activity;
                // 80 is Gravity.BOTTOM; the title bar only supplies the window token.
                int gravity = 80;
                int offset = 0;
                popupWindow.showAtLocation(owner.getTitleBar(), gravity, offset, offset);
            } catch (WindowManager.BadTokenException e) {
                // Dropping the window makes isShowing false, and later show and dismiss calls then
                // do nothing.
                this.window = null;
            }

        }
    }
}
