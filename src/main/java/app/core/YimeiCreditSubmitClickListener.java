/*
 * A click passes the Yimei credit activity to the session's apply check and navigation; if the
 * session has no user info, nothing happens.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class YimeiCreditSubmitClickListener implements View.OnClickListener {

    final YimeiCreditActivity activity;

    public YimeiCreditSubmitClickListener(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppSession.getInstance().getUserInfo() == null) {
            return;
        }
        AppSession.getInstance().checkApplyAndNavigate(activity);
    }
}
