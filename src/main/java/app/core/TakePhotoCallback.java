/*
 * Turns camera-helper outcomes into replies to a JavaScript caller. A picked image is converted by
 * the plugin to base64 under a byte limit and returned in an image field. An empty result, a
 * cancel or an error each send an error object with a code and message from
 * JsErrorPlugin.ErrorCode. If building the JSON throws, jsonError sends the reply instead.
 */
package app.core;

import android.text.TextUtils;

import com.obverix.muna.camera.plugin.CameraPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class TakePhotoCallback implements CameraHelper.HelperCallback {
    final CameraPlugin plugin;
    final int maxSizeKb;
    final PluginContext callContext;
    final String callbackId;

    public TakePhotoCallback(CameraPlugin plugin, int maxSizeKb, PluginContext callContext, String callbackId) {
        this.plugin = plugin;
        this.maxSizeKb = maxSizeKb;
        this.callContext = callContext;
        this.callbackId = callbackId;
    }

    @Override
    public void onImagePicked(String filePath) {
        JSONObject json = new JSONObject();
        // The limit is given in kilobytes, so 200 becomes 204800 bytes; any value above 2097151
        // overflows int.
        String base64 = plugin.getImageBase64(filePath, maxSizeKb*1024);
        try {
            // TextUtils.isEmpty counts both null and zero-length results as a failed conversion,
            // which is reported as UNKNOWN.
            if (TextUtils.isEmpty(base64)) {
                json.put("errCode", JsErrorPlugin.ErrorCode.UNKNOWN.getCode());
                json.put("errMsg", JsErrorPlugin.ErrorCode.UNKNOWN.getMsg());
                JsResult.sendJson(callContext, callbackId, json, JsResult.ERROR, false);
            } else {
                json.put("image", base64);
                JsResult.sendJson(callContext, callbackId, json, JsResult.OK, false);
            }
        } catch (JSONException e) {
            plugin.jsonError(callContext, callbackId);
        }
    }

    @Override
    public void onCancel() {
        JSONObject json = new JSONObject();
        try {
            json.put("errCode", JsErrorPlugin.ErrorCode.USER_CANCEL.getCode());
            json.put("errMsg", JsErrorPlugin.ErrorCode.USER_CANCEL.getMsg());
            JsResult.sendJson(callContext, callbackId, json, JsResult.ERROR, false);
        } catch (JSONException e) {
            plugin.jsonError(callContext, callbackId);
        }
    }

    @Override
    public void onError() {
        JSONObject json = new JSONObject();
        try {
            json.put("errCode", JsErrorPlugin.ErrorCode.UNKNOWN.getCode());
            json.put("errMsg", JsErrorPlugin.ErrorCode.UNKNOWN.getMsg());
            JsResult.sendJson(callContext, callbackId, json, JsResult.ERROR, false);
        } catch (JSONException e) {
            plugin.jsonError(callContext, callbackId);
        }
    }
}
