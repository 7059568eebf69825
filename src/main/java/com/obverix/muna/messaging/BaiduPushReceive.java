/*
 * Receives Baidu push callbacks and hands the relevant ones to the app's PushManager singleton. A
 * successful bind with push enabled stores the reported channel id and registers it with the
 * manager's user id and token. Pass-through messages and notification clicks each trigger a
 * dispatch that differs only in its boolean flag. Tag and unbind callbacks only log, and every
 * callback that uses PushLog calls PushLog.init with the context before logging.
 */
package com.obverix.muna.messaging;

import android.content.Context;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;

import java.util.List;

import o.PushLog;
import o.PushManager;

public class BaiduPushReceive extends PushMessageReceiver {
    @Override
    public void onBind(Context paramContext, int paramInt, String paramString1, String paramString2, String paramString3, String paramString4)
    {
        // The message is built from every bind argument, so a failed bind still records the appid,
        // userId, channelId and requestId.
        String str = "onBind errorCode=" + paramInt + " appid=" + paramString1 + " userId=" + paramString2 + " channelId=" + paramString3 + " requestId=" + paramString4;
        PushLog.init(paramContext);
        PushLog.debug("BaiduPushReceive", str);
        // A nonzero error code skips registration and falls through to the warning. A zero code
        // with push disabled returns without storing the channel id or logging anything further.
        if (paramInt == 0) {
            PushManager manager = PushManager.getInstance();
            if (manager.pushEnabled) {
                // Store the Baidu channel id and register it under the "baidu" provider
                synchronized (PushManager.class) {
                    manager.channelId = paramString3;
                    manager.channelBound = true;
                    manager.registerChannel(manager.userId, manager.channelId, manager.userToken, "baidu");
                }
                return;
            }
            return;
        }
        PushLog.warn("BaiduPushReceive", "bind failed. error code:" + paramInt);
    }

    @Override
    public void onDelTags(Context paramContext, int paramInt, List<String> paramList1, List<String> paramList2, String paramString) {
        // The tag callbacks write through android.util.Log directly, so they need no PushLog.init
        // call.
        Log.d("BaiduPushReceive", "onDelTags errorCode=" + paramInt + " successTags=" + paramList1 + " failTags=" + paramList2 + " requestId=" + paramString);
    }

    @Override
    public void onListTags(Context paramContext, int paramInt, List<String> paramList, String paramString)
    {
        Log.d("BaiduPushReceive", "onListTags errorCode=" + paramInt + " tags=" + paramList);
    }

    @Override
    public void onMessage(Context paramContext, String message, String customContentString) {
        String logMessage = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        PushLog.init(paramContext);
        PushLog.debug("BaiduPushReceive", logMessage);
        PushManager.getInstance().dispatch(paramContext, "", false);
    }

    @Override
    public void onNotificationArrived(Context paramContext, String paramString1, String paramString2, String paramString3)
    {
        String str = "onNotificationArrived  title=\"" + paramString1 + "\" description=\"" + paramString2 + "\" customContent=" + paramString3;
        PushLog.init(paramContext);
        // Arrival is only logged; no dispatch happens until the notification is clicked.
        PushLog.debug("BaiduPushReceive", str);
    }

    @Override
    public void onNotificationClicked(Context paramContext, String paramString1, String paramString2, String paramString3)
    {
        String str = "通知点击 title=\"" + paramString1 + "\" description=\"" + paramString2 + "\" customContent=" + paramString3;
        PushLog.init(paramContext);
        PushLog.debug("BaiduPushReceive", str);
        // Like onMessage, this passes an empty string instead of the notification's custom
        // content.
        PushManager.getInstance().dispatch(paramContext, "", true);
    }

    @Override
    public void onSetTags(Context paramContext, int errorCode, List<String> succTags, List<String> failTags, String requestId)
    {
        Log.d("BaiduPushReceive", "onSetTags errorCode=" + errorCode + " successTags=" + succTags + " failTags=" + failTags + " requestId=" + requestId);
    }

    @Override
    public void onUnbind(Context paramContext, int paramInt, String paramString)
    {
        String str = "onUnbind errorCode=" + paramInt + " requestId = " + paramString;
        PushLog.init(paramContext);
        PushLog.debug("BaiduPushReceive", str);
        // Only a nonzero code adds the error-level entry; the debug entry above is written for
        // every unbind.
        if (paramInt != 0) {
            PushLog.error("BaiduPushReceive", "onUnbind failed " + str);
        }
    }
}
