/*
 * Routes safe-boot outcomes to the application. Completion initialises the environment, and a
 * forced update starts the upgrade for the activity and then posts an app-state event. Cache
 * cleaning clears every cache through the cache manager.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

class AppLifecycleCallback implements SafeBootManager.SafeBootActionListener {
    final MuApplication owner;

    AppLifecycleCallback(MuApplication owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeBootComplete(Context context) {
        owner.initEnvironment();
    }

    @Override
    public void onForceUpdate(Activity activity) {
        owner.initUpgradeForActivity(activity);
        EventBus.getInstance().post(new AppStateEvent(true, true));
    }

    @Override
    public void onCleanCache(Context context) {
        CacheManager.getInstance().clearAll();
    }
}
