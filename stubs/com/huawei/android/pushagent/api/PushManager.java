// Stand-in for the Huawei push manager (com.huawei.android.pushagent.api.PushManager).
// requestToken() sends the app's own receivers a token broadcast (see PushReceiver) whose token
// is made from the package name and a counter, kept for the process. enableReceiveNotifyMsg()
// keeps the flag that lets notification events through (on by default, as in the SDK).
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.pushagent.PushReceiver;

import java.nio.charset.Charset;

public class PushManager {

    private static int counter;
    private static String token;
    private static boolean receiveNotifyMsg = true;

    public static void requestToken(Context context) {
        String value;
        synchronized (PushManager.class) {
            if (token == null) {
                token = context.getPackageName() + "-hwpush-" + (++counter);
            }
            value = token;
        }
        Intent intent = new Intent(PushReceiver.ACTION_TOKEN);
        intent.setPackage(context.getPackageName());
        intent.putExtra("device_token", value.getBytes(Charset.forName("UTF-8")));
        context.sendBroadcast(intent);
    }

    public static synchronized void enableReceiveNotifyMsg(Context context, boolean enable) {
        receiveNotifyMsg = enable;
    }

    public static synchronized boolean isReceiveNotifyMsgEnabled() {
        return receiveNotifyMsg;
    }
}
