package app.core;

import android.app.Activity;

/**
 * Run at the end of BaseActivity.onCreate: the new screen is the app's current activity from then
 * on, so requests started during onCreate already report to it (onResume sets it again).
 */
public class ActivityInitializer {

    public static void initialize(Activity activity) {
        MuApplication.getInstance().setCurrentActivity(activity);
    }
}
