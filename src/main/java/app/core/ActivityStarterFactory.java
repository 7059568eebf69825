/*
 * Creates the DefaultActivityStarter for an activity, and throws NullPointerException before
 * construction when the activity is null.
 */
package app.core;

import android.app.Activity;

public class ActivityStarterFactory {
    public static ActivityStarter create(Activity activity) {
        return new DefaultActivityStarter(Preconditions.requireNonNull(activity, "Activity could not null or other object"));
    }

}
