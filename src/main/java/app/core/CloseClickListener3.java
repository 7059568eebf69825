/*
 * Click listener that finishes the YimeiCreditActivity it was built with, closing that screen
 * whenever the attached view is tapped.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class CloseClickListener3 implements View.OnClickListener {

    final YimeiCreditActivity activity;

    public CloseClickListener3(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
