/*
 * Opens the apply URL from DecorationActivity's stored credits response when clicked.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.DecorationActivity;

public class DecorationDetailClickListener implements View.OnClickListener {
    final DecorationActivity activity;

    public DecorationDetailClickListener(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The credits response is read at click time and must already be set, or this dereferences
        // null.
        JumpRouter.getInstance().jumpSimple(activity, DecorationActivity.getCreditsResponse(activity).getApplyUrl(), true);
    }
}
