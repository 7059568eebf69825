/*
 * Dispatches JPush broadcasts by action. A registration ID is registered under
 * PushChannel.JG_PUSH, a custom message is posted to PushManager2 with the notification flag
 * false, and an opened notification posts its extra string with the flag true. Received
 * notifications, rich-push callbacks and connection changes are only logged. bundleToString
 * renders the extras for the debug log.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // bundleToString runs on every broadcast, because Java evaluates the argument before the
        // logger is called.
        Logger2.debug("JgReceiver", " onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger2.debug("JgReceiver", " 接收Registration Id : " + regId);
            PushManager2.getInstance().registerToken(PushChannel.JG_PUSH, regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            Logger2.debug("JgReceiver", " 接收到推送下来的自定义消息: " + message);
            PushManager2.getInstance().postMessage(context, message, false);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger2.debug("JgReceiver", " 接收到推送下来的通知");
            // Only logged; nothing is posted for a received notification.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Logger2.debug("JgReceiver", " 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String message =  bundle.getString(JPushInterface.EXTRA_EXTRA);
            Logger2.debug("JgReceiver", " 用户点击打开了通知" + message);
            // The extra string, not a message body, is posted here, with the flag true.
            PushManager2.getInstance().postMessage(context, message, true);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger2.debug("JgReceiver", " 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        }else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger2.warn("JgReceiver", intent.getAction() + " connected state change to "+connected);
        } else {
            Logger2.debug("JgReceiver", " Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Bundle.getString gives null for an int or boolean value, so the notification ID and the
     * connection flag are read with getInt and getBoolean to print their real values.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra adds no line to the output and only logs an info message.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i("JgReceiver", "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Each JSON key yields its own line; for example, an extra of {"a":1} adds
                        // "value: [a - 1]". Invalid JSON logs an error and adds nothing for this
                        // key, and the loop goes on.
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e("JgReceiver", "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
