/*
 * Receives apply info from a background task and pushes it into DecorationActivity, then redraws
 * the parts that depend on it.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.DecorationActivity;

public class DecorationCallback extends TaskUiCallback<ApplyInfoHolder> {
    final DecorationActivity activity;

    public DecorationCallback(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity baseActivity, ApplyInfoHolder data) {

        // The apply info is stored first so that the button and credit view updates that follow
        // read the new value.
        DecorationActivity.setApplyInfo(activity, data);
        DecorationActivity.updateApplyButton(activity);
        DecorationActivity.updateCreditView(activity);
    }
}
