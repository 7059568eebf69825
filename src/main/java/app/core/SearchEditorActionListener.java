/*
 * When the keyboard fires action 3 (the IME search action), launches results for the typed text,
 * even empty text, and consumes the event. Other actions return false.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obverix.muapp.ui.search.activity.GoodsSearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final GoodsSearchActivity activity;

    public SearchEditorActionListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i != 3) {
            return false;
        }
        GoodsSearchActivity.launchResults(activity, textView.getText().toString());
        return true;
    }
}
