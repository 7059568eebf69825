package app.core;

import android.os.Message;

import com.obverix.muapp.ui.mycenter.settings.SettingActivity;

/**
 * Measures the cache size and posts it as a what=0 message with the formatted size as obj.
 * The settings handler applies it on its own thread.
 */
public class SettingsInfoLoader implements Runnable {
    final SettingActivity activity;

    public SettingsInfoLoader(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String cacheSize = StringUtils.formatFileSize(CacheManager.getInstance().getTotalSize());
        Message message = Message.obtain();
        message.what = 0;
        message.obj = cacheSize;
        SettingActivity.getHandler(this.activity).sendMessage(message);
    }
}
