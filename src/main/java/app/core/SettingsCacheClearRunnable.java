/*
 * Clears every cache held by CacheManager, then posts message 1 to the settings activity's handler
 * with a 500 ms delay.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.SettingActivity;

public class SettingsCacheClearRunnable implements Runnable {
    final SettingActivity activity;

    public SettingsCacheClearRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CacheManager.getInstance().clearAll();
        SettingActivity.getHandler(this.activity).sendEmptyMessageDelayed(1, 500);
    }
}
