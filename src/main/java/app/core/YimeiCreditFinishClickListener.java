/*
 * Any click finishes the Yimei credit activity passed in at construction; the clicked view itself
 * is not examined.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class YimeiCreditFinishClickListener implements View.OnClickListener {

    final YimeiCreditActivity activity;

    public YimeiCreditFinishClickListener(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
