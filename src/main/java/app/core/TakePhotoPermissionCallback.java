/*
 * Permission callback for taking a photo that keeps the call context, arguments and callback id.
 * cancel goes ahead with the photo through takePhotoImpl. check runs the base behaviour first and
 * then replies to the JavaScript caller with a PERMISSION_DENY error.
 */
package app.core;

import com.obverix.muna.camera.plugin.CameraPlugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakePhotoPermissionCallback extends PluginBase {
    final CameraPlugin plugin;
    final PluginContext callContext;
    final JSONArray args;
    final String callbackId;

    public TakePhotoPermissionCallback(CameraPlugin plugin, PluginContext callContext,
                                       JSONArray args, String callbackId) {
        this.plugin = plugin;
        this.callContext = callContext;
        this.args = args;
        this.callbackId = callbackId;
    }

    @Override
    public void cancel() {
        // Reuses the arguments stored from the original call, so the photo request runs with the
        // same options.
        plugin.takePhotoImpl(callContext, args);
    }

    @Override
    public void check(String... permissions) {
        super.check(permissions);
        JSONObject error = new JSONObject();
        try {
            error.put("errCode", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getCode());
            error.put("errMsg", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getMsg());
            JsResult.sendJson(callContext, callbackId, error, JsResult.ERROR, false);
        } catch (JSONException e) {
            plugin.jsonError(callContext, callbackId);
        }
    }
}
