/*
 * Tells the script side that a dialog was cancelled by sending an error result whose JSON body
 * holds errCode 1. If that body cannot be built, the plugin's own JSON error reply goes to the
 * same callback instead.
 */
package app.core;

import android.content.DialogInterface;

import com.obverix.muna.uikit.plugin.UiKitPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelClickListener implements DialogInterface.OnCancelListener {

    final UiKitPlugin plugin;
    final PluginContext callback;
    final String callbackId;

    public CancelClickListener(UiKitPlugin plugin, PluginContext callback, String callbackId) {
        this.plugin = plugin;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            JSONObject res = new JSONObject();
            res.put("errCode", 1);

            JsResult.sendJson(callback, callbackId, res, JsResult.ERROR, false);
        } catch (JSONException e) {
            // This fallback runs only when put throws, so the callback still gets exactly one
            // reply.
            plugin.jsonError(callback, callbackId);
        }
    }
}
