/*
 * Sends a submit click on the decoration screen to the URL held in its decoration data, through
 * the jump router.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.DecorationActivity;

public class DecorationSubmitClickListener implements View.OnClickListener {

    final DecorationActivity activity;

    public DecorationSubmitClickListener(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null URL makes the click do nothing; an empty string still goes to the router.
        if (DecorationActivity.getDecorationData(activity).getUrl() != null) {
            // 跳转操作
            JumpRouter.getInstance().jumpSimple(activity, DecorationActivity.getDecorationData(activity).getUrl(),
                    true);
        }
    }
}
