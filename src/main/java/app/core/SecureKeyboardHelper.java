/*
 * Shows and hides a KeyboardView that is laid out inside the activity, loaded from R.xml.symbols
 * and typing for one EditText. The visibility of keyboard_layout is the only showing state. Key
 * events go to a SecureKeyboardListener built with this helper, which can reach the
 * package-private inputText and closeListener.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zl.fqbao.R;

public class SecureKeyboardHelper {

    private KeyboardView.OnKeyboardActionListener keyboardActionListener = new SecureKeyboardListener(this);
    private Activity activity;
    private Context context;
    private Keyboard keyboard;
    private KeyboardView keyboardView;
    private LinearLayout keyboardLayout;
    EditText inputText;
    KeyboardCloseListener closeListener;

    /**
     * Must run after the activity's content view contains keyboard_view and keyboard_layout, since
     * both are looked up once here.
     */
    public SecureKeyboardHelper(Activity activity, Context context, EditText inputText, KeyboardCloseListener listener) {
        this.activity = activity;
        this.context = context;
        this.inputText = inputText;
        this.keyboard = new Keyboard(context, R.xml.symbols);
        this.keyboardView = (KeyboardView)activity.findViewById(R.id.keyboard_view);
        this.keyboardLayout = (LinearLayout)activity.findViewById(R.id.keyboard_layout);
        this.keyboardView.setKeyboard(this.keyboard);
        this.keyboardView.setEnabled(true);
        // No key preview popup appears while typing.
        this.keyboardView.setPreviewEnabled(false);
        this.closeListener = listener;
        this.keyboardView.setOnKeyboardActionListener(this.keyboardActionListener);
    }

    /**
     * Does nothing when the keyboard is already visible, so repeated calls are harmless.
     */
    public void showKeyboard() {
        int visibility = this.keyboardLayout.getVisibility();
        // GONE and INVISIBLE both count as hidden, and the cursor is shown with the keyboard.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            this.keyboardLayout.setVisibility(View.VISIBLE);
            this.inputText.setCursorVisible(true);
        }

    }

    public void hideKeyboard() {
        int visibility = this.keyboardLayout.getVisibility();
        if (visibility == View.VISIBLE) {
            // Hides with INVISIBLE, so the keyboard keeps its space and the layout does not
            // shift.
            this.keyboardLayout.setVisibility(View.INVISIBLE);
            this.inputText.setCursorVisible(false);
        }

    }

    public boolean isKeyboardShowing() {
        // INVISIBLE and GONE both count as not showing.
        return this.keyboardLayout.getVisibility() == View.VISIBLE;
    }

    public interface KeyboardCloseListener {

        void onKeyboardClosed();
    }
}
