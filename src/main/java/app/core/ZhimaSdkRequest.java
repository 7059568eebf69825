/*
 * Static helpers for the SDK requests. buildUrl flattens a parameter Bundle into a query URL.
 * buildSignRequest fills the single sharedSignRequest that ZhimaAuthInfoRequest serialises into
 * ext_params. Instances keep an activity and a result code.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

public abstract class ZhimaSdkRequest {

    public static String defaultUrl = "https://zmopenapi.zmxy.com.cn/zmsdk.htm";
    /**
     * One mutable instance shared by every caller; each buildSignRequest call overwrites its
     * fields, so the latest call wins.
     */
    public static SignRequest sharedSignRequest = new SignRequest();

    protected int resultCode;
    protected Activity activity;

    public static String buildUrl(Bundle params) {
        if (null != params && params.containsKey("base_url")) {
            StringBuilder url = new StringBuilder();
            url.append(params.get("base_url")).append("?");
            // base_url is removed from the caller's Bundle, so a second call with the same Bundle
            // returns an empty string.
            params.remove("base_url");

            if (null != params) {
                int i = 0;
                for (String key : params.keySet()) {
                    String value = params.getString(key);
                    // Pairs with an empty key or value are skipped, and the first kept pair gets
                    // no '&'; base_url B with a=1 and b empty gives B?a=1.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        if (i != 0) {
                            url.append("&");
                        } else {
                            i = 1;
                        }
                        url.append(key).append("=").append(value);
                    }
                }
            }
            return url.toString();
        } else {
            return "";
        }
    }

    /**
     * Gives deviceIdentity a new DeviceIdentity on each call and returns the shared object itself;
     * the activity argument is stored as appId.
     */
    public static SignRequest buildSignRequest(ResultInfo resultInfo, String activity, String bizType, String appKey, String productCode) {
        sharedSignRequest.deviceIdentity = new DeviceIdentity();
        sharedSignRequest.deviceIdentity.apdid = resultInfo.data;
        sharedSignRequest.deviceIdentity.apdidToken = resultInfo.message;
        sharedSignRequest.deviceIdentity.clientKey = resultInfo.extra;
        sharedSignRequest.deviceIdentity.umidToken = resultInfo.code;
        sharedSignRequest.version = "1.0";
        sharedSignRequest.env = "RELEASE";
        sharedSignRequest.platform = "ANDROID";
        sharedSignRequest.bizType = bizType;
        sharedSignRequest.appId = activity;
        sharedSignRequest.sessionKey = appKey;
        sharedSignRequest.extra = productCode;
        return sharedSignRequest;
    }

    public final int getResultCode() {
        return this.resultCode;
    }
}
