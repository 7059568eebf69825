/*
 * Ends the Yimei credit activity on any click of the view it listens to; nothing else happens.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class YimeiCreditExitClickListener implements View.OnClickListener {

    final YimeiCreditActivity activity;

    public YimeiCreditExitClickListener(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
