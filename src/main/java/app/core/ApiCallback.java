/*
 * Handles the HTTP result of a push registration request: a failure is logged as an error, and a
 * success body is parsed as JSON and logged as a warning unless its ret field is the string "0".
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

class ApiCallback extends TypedCallback<String> {
    final ApiRequest4 request;

    ApiCallback(ApiRequest4 request) {
        this.request = request;
    }

    @Override
    public void onSuccess(int statusCode, String data) {
        onResponse(statusCode, (String) data);
    }

    @Override
    public void onFailure(int statusCode, String info, Throwable e) {
        Logger2.error("RegisterDeviceRequest", "消息推送注册失败,code: " + statusCode + ", message:" + info, e);
    }

    public void onResponse(int statusCode, String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            String retCode = responseObject.optString("ret");
            // optString returns an empty string when ret is absent, so a body without ret is also
            // logged as a warning.
            if (!("0".equals(retCode))) {
                Logger2.warn("RegisterDeviceRequest", "消息推送后台返回错误, response: " + response);
            }

        } catch (JSONException e) {
            Logger2.error("RegisterDeviceRequest", "注册推送后台数据解析失败, response" + response, e);
        }
    }
}
