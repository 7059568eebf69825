/*
 * Reads the HTTP response of a remote-preference fetch and feeds it back to the
 * RemotePreferenceRequest that sent it. The body must parse as JSON with ret equal to "0" and
 * contain a data object. Its properties object goes to applyProperties, and the confFiles string
 * inside it is parsed again as JSON and passed to applyFileConfig. Bad bodies and failed requests
 * change nothing.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RemotePreferenceCallback extends TypedCallback<String> {

    final RemotePreferenceRequest request;

    RemotePreferenceCallback(RemotePreferenceRequest request) {
        this.request = request;
    }

    // 请求成功回调
    @Override
    public void onSuccess(int statusCode, String result) {
        handleResponse(statusCode, (String) result);
    }


    // 请求数据失败回调
    @Override
    public void onFailure(int statusCode, String error, Throwable cause) {
    }


    // 处理返回JSON数据
    public void handleResponse(int statusCode, String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            Logger2.error("RemotePreferenceRequest", e);
            return;
        }

        // optString gives an empty string when ret is missing, so a missing ret fails the "0"
        // check just like an error code.
        String ret = json.optString("ret");
        if (null == ret || !"0".equals(ret)) {
            return;
        }

        JSONObject data = json.optJSONObject("data");
        if (null == data) {
            return;
        }

        JSONObject properties = data.optJSONObject("properties");
        // This runs even when properties is null; applyProperties then clears all values and
        // files.
        request.applyProperties(properties);

        if (null != properties) {
            String resultJson = properties.optString("confFiles");
            // A missing or empty confFiles deletes every downloaded file, even though the values
            // above were applied.
            if (TextUtils.isEmpty(resultJson)) {
                RemotePreferenceManager.getInstance().deleteAllFiles(); // 删除所有配置文件
                return;
            }

            JSONObject resultObject;
            try {
                // confFiles is JSON encoded as a string, so it needs a second parse; if that parse
                // fails, the values are kept and the files are left untouched.
                resultObject = new JSONObject(resultJson);
            } catch (JSONException e) {
                Logger2.error("RemotePreferenceRequest", e);
                return;
            }

            request.applyFileConfig(resultObject);
        }
    }

}
