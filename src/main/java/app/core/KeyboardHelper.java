/*
 * Hides the soft keyboard tied to a text field's window through the input method service.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {
    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity, EditText text) {
        // A null activity makes this a no-op, and a null field skips the hide call.
        if (null == activity) {
            return;
        }
        InputMethodManager inputMethod = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (text != null)
            inputMethod.hideSoftInputFromWindow(text.getWindowToken(), 0);
    }
}
