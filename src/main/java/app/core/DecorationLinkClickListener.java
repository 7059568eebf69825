/*
 * Opens the stored credits response's apply URL on click, but only when that URL is present.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.DecorationActivity;

public class DecorationLinkClickListener implements View.OnClickListener {
    final DecorationActivity activity;

    public DecorationLinkClickListener(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The URL is checked before the jump, so a missing URL makes the click do nothing.
        if (DecorationActivity.getCreditsResponse(activity).getApplyUrl() != null) {
            JumpRouter.getInstance().jumpSimple(activity, DecorationActivity.getCreditsResponse(activity).getApplyUrl(), true);
        }
    }
}
