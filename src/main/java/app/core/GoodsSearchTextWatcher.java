package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.obverix.muapp.ui.search.activity.GoodsSearchActivity;

public class GoodsSearchTextWatcher extends BaseTextWatcher {
    final GoodsSearchActivity activity;

    public GoodsSearchTextWatcher(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty input shows the hot keywords again, and the clear button is visible only then.
        if (TextUtils.isEmpty(editable.toString())) {
            GoodsSearchActivity.displayHotKeys(activity);
            activity.mClearButton.setVisibility(View.VISIBLE);
            return;
        }
        activity.mClearButton.setVisibility(View.INVISIBLE);
        // Any text hides the clear button and shows suggestions for that text.
        GoodsSearchActivity.displayTips(activity, editable.toString());
    }
}
