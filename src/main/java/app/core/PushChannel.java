/*
 * Lists four push providers, each pairing the name returned by toString with a manifest meta-data
 * key; getAppId reads that key through JsonUtils.getMetaData and caches the value on the constant.
 */
package app.core;

import android.content.Context;

public enum PushChannel {
    HW_PUSH("huawei", "HW_PUSH_APPID"),
    XM_PUSH("xiaomi", "XM_PUSH_APPID"),
    JG_PUSH("jiguang", "JPUSH_APPKEY"),
    GT_PUSH("getui", "PUSH_APPID");

    private String name;
    private String appIdKey;
    private String appId;

    private PushChannel(String name, String destAppIdKey) {
        this.name = name;
        this.appIdKey = destAppIdKey;
    }

    public String getAppId(Context context) {
        // A null lookup result is not cached, so the next call reads the meta-data again.
        if (appId != null) {
            return appId;
        }
        appId = JsonUtils.getMetaData(context, appIdKey);
        return appId;
    }

    @Override
    public String toString() {
        return name;
    }
}
