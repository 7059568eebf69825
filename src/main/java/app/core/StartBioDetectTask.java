/*
 * Starts BioDetectorActivity for a plugin call and reports permission refusal back to the
 * callback. cancel registers an ActivityResultHandler2 for this task and then launches the
 * activity with request code 31, so the result reaches plugin.handleResult through that handler.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.obverix.muna.biodetector.plugin.BioDetectorPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class StartBioDetectTask extends PluginBase{
    final BioDetectorPlugin plugin;
    final ResultHandler callbackRegistry;
    final PluginContext call;
    final String callbackId;
    final Activity activity;

    public StartBioDetectTask(BioDetectorPlugin plugin, ResultHandler callbackRegistry,
                                  PluginContext call, String callbackId, Activity activity) {
        this.plugin = plugin;
        this.callbackRegistry = callbackRegistry;
        this.call = call;
        this.callbackId = callbackId;
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // The handler is registered before startActivityForResult, so it is already in place when
        // the result arrives.
        callbackRegistry.onRejected(new ActivityResultHandler2(this), ActivityResultEvent.onActivityResult);

        Intent intent = new Intent(activity,BioDetectorActivity.class);
        // This path becomes BioDetectorActivity's scanImagePath, and saveImage creates the image
        // folder under the cache directory if it is missing.
        intent.putExtra("scan_image_path",activity.getCacheDir() + "/image/live_face.jpg");
        activity.startActivityForResult(intent, 31);
    }

    @Override
    public void check(String... permission) {
        // After the base check, this override always sends a PERMISSION_DENY error to the
        // callback; a JSON failure falls back to plugin.jsonError.
        super.check(permission);
        JSONObject error = new JSONObject();
        try {
            error.put("errCode", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getCode())
                    .put("errMsg", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getMsg());
            JsResult.sendJson(call, callbackId, error, JsResult.ERROR, false);
        } catch (JSONException e) {
            plugin.jsonError(call, callbackId);
        }
    }


}
