/*
 * Ends the splash ad at once by calling the splash timer's onFinish directly. The timer must
 * already exist, which only holds on the no-guide path.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

public class SkipClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    public SkipClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WelcomeActivity.getSplashTimer(activity).onFinish();
    }
}
