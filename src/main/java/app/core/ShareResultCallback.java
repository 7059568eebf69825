package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the share outcome to the page's callback: OK with an empty object on success, otherwise
 * ERROR with errCode/errMsg (USER_CANCEL for a cancel, UNKNOWN for a failure).
 */
public class ShareResultCallback implements ShareCallback {
    final JsErrorPlugin plugin;
    final PluginContext context;
    final String callbackId;

    public ShareResultCallback(JsErrorPlugin plugin, PluginContext context, String callbackId) {
        this.plugin = plugin;
        this.context = context;
        this.callbackId = callbackId;
    }

    @Override
    public void onShareResult(ShareResult result) {
        JSONObject json = new JSONObject();
        try {
            if (result.getResult() == ShareResult.Status.SUCCESS) {
                JsResult.sendJson(context, callbackId, json, JsResult.OK, false);
                return;
            }
            JsErrorPlugin.ErrorCode code = result.getResult() == ShareResult.Status.CANCEL
                    ? JsErrorPlugin.ErrorCode.USER_CANCEL : JsErrorPlugin.ErrorCode.UNKNOWN;
            json.put("errCode", code.getCode());
            json.put("errMsg", code.getMsg());
            JsResult.sendJson(context, callbackId, json, JsResult.ERROR, false);
        } catch (JSONException e) {
            plugin.jsonError(context, callbackId);
        }
    }
}
