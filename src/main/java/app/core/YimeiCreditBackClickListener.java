/*
 * Finishes the Yimei credit activity on any click of the view it is attached to, with no checks or
 * other state changes.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class YimeiCreditBackClickListener implements View.OnClickListener {

    final YimeiCreditActivity activity;

    public YimeiCreditBackClickListener(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        activity.finish();

    }
}
