/*
 * Bridges Huawei push callbacks into the shared PushManager2 pipeline. Tokens are registered under
 * the HW_PUSH channel. Pass-through payloads are decoded as UTF-8 and posted as non-click
 * messages. Notification-open and button-click events are posted as click messages, after the
 * shown notification is cancelled by its id and the "pushMsg" extra is unwrapped from its JSON
 * array.
 */
package com.obverix.muna.messaging.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;

import app.core.Logger2;
import app.core.PushManager2;
import app.core.PushChannel;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @className: HwReceiver
 * @classDescription: 华为push用于透传处理与message统一。
 */
public class HwReceiver extends PushEventReceiver {
    @Override
    public void onToken(Context context, String token, Bundle bundle) {

        Logger2.info("HwReceiver", "收到华为token消息:" + token);
        PushManager2.getInstance().registerToken(PushChannel.HW_PUSH, token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        try {
            String content = new String(bytes, "UTF-8");
            Logger2.info("HwReceiver", "收到华为透传消息:" + content);
            PushManager2.getInstance().postMessage(context, content, false);
        } catch (Exception e) {
            Logger2.warn("HwReceiver", e);
        }
        return false;
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event)
                || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // 0 is the fallback when the extra is absent, so no cancel is attempted in that case.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager mgr = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                mgr.cancel(notifyId);
            }

            String content = extras.getString("pushMsg");
            Logger2.info("HwReceiver", "Receive 华为消息点击额外信息:" + content);

            // A missing extra gives null, which skips parsing and is posted unchanged.
            if (!TextUtils.isEmpty(content)) {
                try {
                    // The extra is a JSON array and only its first element is forwarded, so
                    // ["abc"] becomes abc. If parsing fails, the raw string is posted as it came.
                    JSONArray jsonArray = new JSONArray(content);
                    content = jsonArray.optString(0);
                } catch (JSONException e) {
                    Logger2.error("HwReceiver", "hw msg error!", e);
                }
            }

            PushManager2.getInstance().postMessage(context, content, true);
        }

        // The superclass still receives every event, including the two handled above.
        super.onEvent(context, event, extras);
    }
}
