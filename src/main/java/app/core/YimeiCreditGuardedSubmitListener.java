/*
 * Starts the session's apply check and navigation from the Yimei credit activity only when its
 * credit account has an account number and the session holds user info.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class YimeiCreditGuardedSubmitListener implements View.OnClickListener {

    final YimeiCreditActivity activity;

    public YimeiCreditGuardedSubmitListener(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Assumes the credit account itself is non-null.
        if (YimeiCreditActivity.getCreditAccount(activity).getAccountNo() == null) {
            return;
        }
        if (AppSession.getInstance().getUserInfo() == null) {
            return;
        }
        AppSession.getInstance().checkApplyAndNavigate(activity);
    }
}
