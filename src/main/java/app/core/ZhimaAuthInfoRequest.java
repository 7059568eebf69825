/*
 * Builds the parameter Bundle for an auth info authorize call. Selected caller values are copied,
 * and fixed charset, base_url, method, version, channel and platform entries are added. The shared
 * sign request from ZhimaSdkRequest is serialised to JSON, merged with the auth_code JSON, and
 * stored URL-encoded as ext_params. base_url is the key ZhimaSdkRequest.buildUrl uses as its URL
 * prefix.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhimaAuthInfoRequest extends ApiRequestBase {

    private Bundle bundle;

    public ZhimaAuthInfoRequest() {
        this.gatewayUrl = "https://zmopenapi.zmxy.com.cn/openapi.do";
        this.methodName = "zhima.auth.info.authorize";
        this.version = "1.0";
    }

    /**
     * Returns an empty string if encoding throws, so ext_params is then stored empty rather than
     * left out.
     */
    private String urlEncode(String url) {
        String encodeUrl = "";
        try {
            encodeUrl = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeUrl;
    }

    /**
     * Keys of json2 overwrite those of json1 and its values are stored as strings, so
     * {"a":"1","b":"2"} merged with {"b":3} gives {"a":"1","b":"3"}. An empty side returns the
     * other unchanged, and invalid JSON throws JSONException.
     */
    private String mergeJson(String json1, String json2) throws JSONException {
        if (TextUtils.isEmpty(json1)) {
            return json2;
        } else if (TextUtils.isEmpty(json2)) {
            return json1;
        }

        JSONObject jo1 = new JSONObject(json1);
        JSONObject jo2 = new JSONObject(json2);
        for (Iterator<String> it = jo2.keys(); it.hasNext(); ) {
            String key = it.next();
            String value = jo2.getString(key);
            jo1.put(key, value);
        }
        return jo1.toString();
    }

    @Override
    public Bundle buildParams(Bundle paramsIn) {

        Logger2.debug("AuthenticateCoder", "encode");

        String authCode = "";

        // A new Bundle is made on each call, so entries from an earlier call do not carry over.
        this.bundle = new Bundle();
        if (null != paramsIn) {
            if (null != paramsIn.getString("app_id")) {
                this.bundle.putString("app_id", paramsIn.getString("app_id"));
            }
            if (null != paramsIn.getString("params")) {
                this.bundle.putString("params", paramsIn.getString("params"));
            }
            if (null != paramsIn.getString("sign")) {
                this.bundle.putString("sign", paramsIn.getString("sign"));
            }
            if (null != paramsIn.getString("scene")) {
                this.bundle.putString("scene", paramsIn.getString("scene"));
            }
            // auth_code is not copied as its own entry; it is only read as JSON to merge into
            // ext_params.
            if (null != paramsIn.getString("auth_code")) {
                authCode = paramsIn.getString("auth_code");
            }
        }

        this.bundle.putString("charset", "UTF-8");
        this.bundle.putString("base_url", this.gatewayUrl);
        this.bundle.putString("method", this.methodName);
        this.bundle.putString("version", this.version);
        this.bundle.putString("channel", "appsdk");
        this.bundle.putString("platform", "zmop");

        if (ZhimaSdkRequest.sharedSignRequest != null) {
            // Any failure in serialising or merging, such as an auth_code that is not JSON, is
            // logged and leaves ext_params out.
            try {
                String deviceJsonStr = JsonUtil.toJson(ZhimaSdkRequest.sharedSignRequest);
                String extParams = mergeJson(deviceJsonStr, authCode);
                if (!TextUtils.isEmpty(extParams)) {
                    // ext_params is passed URL-encoded
                    this.bundle.putString("ext_params", urlEncode(extParams));
                }
            } catch (Exception e) {
                Logger2.debug("ZHIMA", "The exception:" + e.toString());
            }
        }

        Logger2.debug("AuthenticateCoder", this.bundle.toString());
        return this.bundle;
    }
}
