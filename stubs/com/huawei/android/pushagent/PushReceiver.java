// Stand-in for the Huawei push receiver base class (com.huawei.android.pushagent.PushReceiver).
// It turns the broadcast it is sent into the callbacks below. Mapping of actions and extras:
//   ACTION_TOKEN ("com.huawei.android.push.intent.REGISTRATION"): "device_token" (UTF-8 bytes)
//       -> onToken(context, token, extras)
//   ACTION_PUSH_MESSAGE ("com.huawei.android.push.intent.RECEIVE"): "msg_data" (bytes)
//       -> onPushMsg(context, bytes, extras)
//   ACTION_EVENT ("com.huawei.intent.action.PUSH"): "event_type" (an Event name) -> onEvent; the
//       notification events arrive only while PushManager.enableReceiveNotifyMsg is on.
// Any other broadcast is ignored.
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.api.PushManager;

import java.nio.charset.Charset;

public abstract class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_PUSH_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_EVENT = "com.huawei.intent.action.PUSH";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (ACTION_TOKEN.equals(action)) {
            byte[] token = intent.getByteArrayExtra("device_token");
            onToken(context, token == null ? null : new String(token, Charset.forName("UTF-8")), extras);
        } else if (ACTION_PUSH_MESSAGE.equals(action)) {
            onPushMsg(context, intent.getByteArrayExtra("msg_data"), extras);
        } else if (ACTION_EVENT.equals(action)) {
            String type = intent.getStringExtra("event_type");
            for (Event event : Event.values()) {
                if (event.name().equals(type) && PushManager.isReceiveNotifyMsgEnabled()) {
                    onEvent(context, event, extras);
                }
            }
        }
    }
}
