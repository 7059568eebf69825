/*
 * Contract for one action that takes an activity, update details and a decision.
 */
package app.core;

import android.app.Activity;

public interface ActivityLauncher {
    void execute(Activity activity, UpdateInfo info, Decision decision);
}
