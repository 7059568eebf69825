/*
 * Runs the session's apply check and navigation from the Yimei credit activity when clicked,
 * provided user info is present; without it the click is ignored.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class YimeiCreditNextClickListener implements View.OnClickListener {

    final YimeiCreditActivity activity;

    public YimeiCreditNextClickListener(YimeiCreditActivity activity) {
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
