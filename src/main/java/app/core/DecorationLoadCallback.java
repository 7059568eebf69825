/*
 * Handles a credits result for DecorationActivity and picks between two screens: the credits info
 * view or the apply entry.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.DecorationActivity;

public class DecorationLoadCallback extends TaskUiCallback<CreditsResponse> {
    final DecorationActivity activity;

    public DecorationLoadCallback(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity baseActivity, CreditsResponse data) {


        // A null result does not overwrite the response already stored, so the decision below can
        // use earlier data.
        if (data != null) {
            DecorationActivity.setCreditsResponse(activity, data);
        }

        // Credits info is shown only when the stored response has at least one credit and the
        // first one has availableCredits. For example, an empty credits list or a null first
        // availableCredits shows the apply entry.
        if (null != DecorationActivity.getCreditsResponse(activity) && DecorationActivity.getCreditsResponse(activity)
                .getCredits()
                .size() > 0 && null != DecorationActivity.getCreditsResponse(activity).getCredits().get(0).getAvailableCredits()) {
            DecorationActivity.showCreditsInfo(activity, DecorationActivity.getCreditsResponse(activity));
            DecorationActivity.updateCreditView(activity);
        } else {
            DecorationActivity.showApplyEntry(activity);
        }
    }
}
