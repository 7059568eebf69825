package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Trade-password input of fixed length shown as one box per digit. The digits are typed on the
 * app's secure number keyboard; the boxes only show a dot for each digit typed.
 */
public class PayPwdNumberInput extends LinearLayout implements View.OnClickListener,
        SecureInputDelegate.OnInputChangeListener {

    private SecureInputDelegate inputDelegate;
    private SecureInputDelegate.OnInputChangeListener watcher;

    public PayPwdNumberInput(Context context) {
        super(context);
    }

    public PayPwdNumberInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds one box per digit and the keyboard delegate (keyboard mode 1: digits only). The
     * watcher hears every change after the boxes are updated.
     */
    public void setup(Activity activity, int length,
                      SecureInputDelegate.OnInputChangeListener watcher) {
        this.watcher = watcher;
        setOrientation(HORIZONTAL);
        removeAllViews();
        for (int i = 0; i < length; i++) {
            TextView box = new TextView(activity);
            box.setGravity(Gravity.CENTER);
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        inputDelegate = new SecureInputDelegate(activity, "payPwdNumber", length, 1, false, this);
        setOnClickListener(this);
    }

    public SecureInputDelegate getInputDelegate() {
        return inputDelegate;
    }

    @Override
    public void onClick(View v) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        inputDelegate.showKeyboard(this, new RectF(location[0], location[1],
                location[0] + getWidth(), location[1] + getHeight()));
    }

    @Override
    public void onInputChanged(String id, String text) {
        int length = text == null ? 0 : text.length();
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(i < length ? "\u25cf" : "");
        }
        if (watcher != null) {
            watcher.onInputChanged(id, text);
        }
    }
}
