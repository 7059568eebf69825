/*
 * On the agree tap, records the current version code and marks the guide as shown, then continues
 * to the welcome activity's permission check.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

public class AgreeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    public AgreeClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GuideHelper.saveVersionCode();
        GuideHelper.markGuideShown();
        WelcomeActivity.handlePermissionCheck(activity);
    }
}
