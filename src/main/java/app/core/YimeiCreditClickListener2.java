/*
 * Handles a click on the credit screen by setting its refreshing flag and then opening
 * LoginActivity.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class YimeiCreditClickListener2 implements View.OnClickListener {
    final YimeiCreditActivity activity;

    public YimeiCreditClickListener2(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The flag is set before the login screen starts, so the activity already holds it when it
        // is covered.
        YimeiCreditActivity.setRefreshing(activity, true);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
