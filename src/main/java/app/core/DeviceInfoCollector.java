package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The device fingerprint ("blackBox") sent with login, register and password-reset requests.
 * The login, register and forgot-password screens call initialize when created and
 * unregisterBatteryReceiver when destroyed; the JSON itself comes from DeviceInfoProvider.
 * Only the application context is kept.
 */
public class DeviceInfoCollector {

    private static Context appContext;
    private static DeviceInfoProvider provider;
    private static BatteryReceiver batteryReceiver;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
        provider = new DeviceInfoProvider(appContext);
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver();
            appContext.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    public static void unregisterBatteryReceiver() {
        if (batteryReceiver != null) {
            appContext.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    public static String getDeviceInfoJson() {
        return provider.getDeviceInfoJson();
    }
}
