/*
 * On click, opens the activity's credit info URL through JumpRouter, passing true; a null URL does
 * nothing.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class CreditLinkClickListener implements View.OnClickListener {

    final YimeiCreditActivity activity;

    public CreditLinkClickListener(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The credit info itself must already be set, because only its URL is null-checked.
        if (null != YimeiCreditActivity.getCreditInfo(activity).getUrl()) {
            JumpRouter.getInstance().jumpSimple(activity, YimeiCreditActivity.getCreditInfo(activity).getUrl(), true);
        }
    }
}
