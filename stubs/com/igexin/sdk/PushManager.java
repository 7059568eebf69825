// Stand-in for the Getui push manager (com.igexin.sdk.PushManager).
// initialize() registers the app and sends its own receivers the client id broadcast the
// SDK sends: action "com.igexin.sdk.action." + the PUSH_APPID meta-data (the package name when
// there is none), extras "action" = 10002 and "clientid" (package name + a counter, kept for the
// process). No message arrives by itself, and no service runs that stopService() would stop.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PushManager {

    private static PushManager instance;

    private int counter;
    private String clientId;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        String id;
        synchronized (this) {
            if (clientId == null) {
                clientId = context.getPackageName() + "-getui-" + (++counter);
            }
            id = clientId;
        }
        Intent intent = new Intent("com.igexin.sdk.action." + appId(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", id);
        context.sendBroadcast(intent);
    }

    public void stopService(Context context) {
    }

    private static String appId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("PUSH_APPID") != null) {
                return String.valueOf(info.metaData.get("PUSH_APPID"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to the package name
        }
        return context.getPackageName();
    }
}
