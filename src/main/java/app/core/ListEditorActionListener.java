/*
 * When the search list input fires action 6 (the IME done action), closes the soft keyboard and
 * reports the event handled. Any other action returns false, so default handling goes on.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;

public class ListEditorActionListener implements TextView.OnEditorActionListener {
    final GoodsSearchListActivity activity;

    public ListEditorActionListener(GoodsSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i != 6) {
            return false;
        }
        GoodsSearchListActivity.hideKeyboard(activity, textView);
        return true;
    }
}
