/*
 * EditText that copies a hint into the EditorInfo when an input method connects. If no hint text
 * is set there, it takes the hint from the nearest enclosing TextInputLayout, so the input method
 * receives the hint even when the layout holds it rather than the field.
 */
package app.core;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class HintAwareEditText extends AppCompatEditText {
    public HintAwareEditText(Context context) {
        super(context);
    }

    public HintAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintAwareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        // With a null connection, or a hintText that is already set, the EditorInfo is left
        // unchanged.
        if (connection != null && editorInfo.hintText == null) {
            // take the hint from the surrounding TextInputLayout
            ViewParent viewParent = this.getParent();
            // The parents are walked upward until the nearest TextInputLayout is found.
            while (viewParent != null && !(viewParent instanceof TextInputLayout)) {
                viewParent = viewParent.getParent();
            }
            // The loop ends either at a TextInputLayout or at null when none encloses the view.
            // Only the first case sets hintText, and it may set it to null if the layout has no
            // hint.
            if (viewParent instanceof TextInputLayout) {
                TextInputLayout inputLayout = (TextInputLayout) viewParent;
                editorInfo.hintText = inputLayout.getHint();
            }
        }
        return connection;
    }
}
