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
        // Empty input shows the hot keywords again and hides the clear button.
        if (TextUtils.isEmpty(editable.toString())) {
            GoodsSearchActivity.displayHotKeys(activity);
            activity.mClearButton.setVisibility(View.INVISIBLE);
            return;
        }
        activity.mClearButton.setVisibility(View.VISIBLE);
        // Any text shows the clear button and suggestions for that text.
        GoodsSearchActivity.displayTips(activity, editable.toString());
    }
}
