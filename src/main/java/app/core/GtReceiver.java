/*
 * Handles push broadcasts by the integer action extra. Message payloads go to
 * PushManager2.postMessage with a flag telling whether a notification is shown, a client ID is
 * registered under PushChannel.GT_PUSH, and an online-state report is only logged. Other actions
 * are ignored.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个推receiver
 */
public class GtReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The intent must carry extras, since the bundle is read without a null check.
        Logger2.debug("GtReceiver", "onReceive() action=" + bundle.getInt("action"));

        String clientid;

        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // Bytes are decoded with the platform default charset.
                    String data = new String(payload);

                    //json解析
                    try {
                        JSONObject json = new JSONObject(data);
                        String jsonString = JsonUtils.getJsonString(json, "msgtype");
                        // A missing msgtype, or any value other than "notice", posts with the flag
                        // false.
                        if(jsonString !=null && jsonString.equals("notice")){
                            //有通知栏消息
                            PushManager2.getInstance().postMessage(context, data, true);
                        }else{
                            //无通知栏消息
                            PushManager2.getInstance().postMessage(context, data, false);
                        }
                        Logger2.debug("GtReceiver", "个推透传内容：" + data);
                    } catch (JSONException e) {
                        Logger2.error("GtReceiver", "个推透传消息错误：" + e);
                    }
                    Logger2.debug("GtReceiver", "个推透传消息：" + data);
                }else{
                    //接收处理有通知栏消息
                    PushManager2.getInstance().postMessage(context, "", true);
                    Logger2.debug("GtReceiver", "个推通知栏消息");
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                clientid = bundle.getString("clientid");
                Logger2.debug("GtReceiver", "个推注册id：" + clientid);
                PushManager2.getInstance().registerToken(PushChannel.GT_PUSH, clientid);
                break;

            case 10007:
                // 查询当前sdk服务状态（这里可判断sdk是否在线）
                Logger2.debug("GtReceiver", "online = " + bundle.getBoolean("onlineState"));
                break;

            default:
                break;
        }
    }
}
