// Stand-in for the Xiaomi push client (com.xiaomi.mipush.sdk.MiPushClient).
// registerPush() accepts the registration and sends the result back to the app's own receivers as
// a "register" command broadcast (see PushMessageReceiver), with result code 0 and a registration
// id made from the package name and a counter; the same id is kept for the process.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class MiPushClient {

    private static int counter;
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        String id;
        synchronized (MiPushClient.class) {
            if (regId == null) {
                regId = context.getPackageName() + "-mipush-" + (++counter);
            }
            id = regId;
        }
        ArrayList<String> arguments = new ArrayList<String>();
        arguments.add(id);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("message_type", PushMessageReceiver.TYPE_COMMAND);
        intent.putExtra("command", "register");
        intent.putStringArrayListExtra("command_arguments", arguments);
        intent.putExtra("result_code", 0L);
        context.sendBroadcast(intent);
    }
}
