/*
 * Finishes the Yimei credit activity it was created with on any click, without looking at the
 * clicked view.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class YimeiCreditCloseClickListener implements View.OnClickListener {

    final YimeiCreditActivity activity;

    public YimeiCreditCloseClickListener(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
