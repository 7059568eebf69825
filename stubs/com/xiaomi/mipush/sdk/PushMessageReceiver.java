// Stand-in for the Xiaomi push receiver base class (com.xiaomi.mipush.sdk.PushMessageReceiver).
// It turns the broadcast it is sent into the callbacks below. Mapping of actions and extras:
//   ACTION_MESSAGE_ARRIVED ("com.xiaomi.mipush.MESSAGE_ARRIVED"): "content", "extra"
//       (HashMap<String,String>) -> onNotificationMessageArrived
//   ACTION_RECEIVE_MESSAGE ("com.xiaomi.mipush.RECEIVE_MESSAGE"), by int "message_type":
//       TYPE_PASS_THROUGH (1): "content", "extra" -> onReceivePassThroughMessage
//       TYPE_NOTIFICATION_CLICKED (2): "content", "extra" -> onNotificationMessageClicked
//       TYPE_COMMAND (3): "command", "command_arguments" (string list), "result_code" (long)
//           -> onCommandResult, and for the "register" command also onReceiveRegisterResult
// Any other broadcast is ignored.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final int TYPE_PASS_THROUGH = 1;
    public static final int TYPE_NOTIFICATION_CLICKED = 2;
    public static final int TYPE_COMMAND = 3;

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, new MiPushMessage(intent.getStringExtra("content"),
                    (Map<String, String>) intent.getSerializableExtra("extra")));
        } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            int type = intent.getIntExtra("message_type", 0);
            if (type == TYPE_PASS_THROUGH || type == TYPE_NOTIFICATION_CLICKED) {
                MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"),
                        (Map<String, String>) intent.getSerializableExtra("extra"));
                if (type == TYPE_PASS_THROUGH) {
                    onReceivePassThroughMessage(context, message);
                } else {
                    onNotificationMessageClicked(context, message);
                }
            } else if (type == TYPE_COMMAND) {
                MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra("command"),
                        intent.getStringArrayListExtra("command_arguments"), intent.getLongExtra("result_code", 0L));
                onCommandResult(context, message);
                if ("register".equals(message.getCommand())) {
                    onReceiveRegisterResult(context, message);
                }
            }
        }
    }
}
