/*
 * On click, hands the Yimei credit activity to the session's apply check and navigation, but only
 * when the session holds user info; otherwise the click does nothing.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class YimeiCreditConfirmClickListener implements View.OnClickListener {

    final YimeiCreditActivity activity;

    public YimeiCreditConfirmClickListener(YimeiCreditActivity activity) {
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
