/*
 * Adapts Xiaomi push callbacks to PushManager2. Pass-through content is posted as a non-click
 * message. A clicked notification's extra map is serialized to JSON and posted as a click message.
 * A successful "register" result registers the returned id under XM_PUSH. Arrival notices and
 * other command results are ignored.
 */
package com.obverix.muna.messaging.receiver;

import android.content.Context;

import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

import app.core.Logger2;
import app.core.PushManager2;
import app.core.PushChannel;

public class XmReceiver extends PushMessageReceiver {
    /**
     * Holds the id from the last successful registration on this receiver instance and is written
     * only in onReceiveRegisterResult.
     */
    private String regId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        PushManager2.getInstance().postMessage(context, message.getContent(), false);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        /*
         * 通知到达时回调，无需任何处理。
         * */
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Map<String, String> content = message.getExtra();
        // Starts empty, so a click with no extras still posts an empty string rather than null.
        String result = "";
        if (content != null && content.size() > 0) {

            // 使用gson来序列化
            Gson mgson = new Gson();
            // A map such as k to v becomes the string {"k":"v"}.
            result = mgson.toJson(content);
        }
        PushManager2.getInstance().postMessage(context, result, true);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger2.debug("XmReceiver","onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Takes the first command argument, or null when the list is missing or empty; for a
        // register command this carries the id.
        String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Only a result code of 0 counts as success; any other code leaves regId and the token
            // registration untouched.
            if (message.getResultCode() == 0L) {
                regId = cmdArg;
                PushManager2.getInstance().registerToken(PushChannel.XM_PUSH, regId);
            }
        }
    }
}
