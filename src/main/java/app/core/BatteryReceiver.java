/*
 * Turns each battery-change broadcast into a whole percentage and publishes it through the shared
 * static DeviceInfo2.batteryLevel.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra("level", 0);
        int scale = intent.getIntExtra("scale", 100);
        // A missing level reads as 0 and a missing scale as 100; for level 45 and scale 50 this
        // gives 90, and a scale of 0 gives float Infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        int batteryLevel = (int) (level * 100.0F / scale);
        DeviceInfo2.batteryLevel = batteryLevel;
    }

}
