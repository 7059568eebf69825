package app.core;

import android.app.Activity;

/**
 * Opens the share sheet for content whose outcome nobody waits for.
 */
public class SocialShareLauncher {

    public static void open(Activity activity, ShareInfo shareInfo) {
        ShareManager.getInstance().share(activity, shareInfo, null);
    }
}
