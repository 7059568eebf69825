/*
 * Closes the dialog and reports an error result with errCode 1 to the script callback, the same
 * reply CancelClickListener sends, but here on a button click. If the JSON body cannot be built,
 * the plugin's JSON error reply is sent instead.
 */
package app.core;

import android.content.DialogInterface;

import com.obverix.muna.uikit.plugin.UiKitPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorClickListener implements DialogInterface.OnClickListener {

    final UiKitPlugin plugin;
    final PluginContext callback;
    final String callbackId;

    public ErrorClickListener(UiKitPlugin plugin, PluginContext callback, String callbackId) {
        this.plugin = plugin;
        this.callback = callback;
        this.callbackId = callbackId;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the reply is built, so it closes whichever reply path
        // runs.
        dialog.dismiss();
        try {
            JSONObject res = new JSONObject();
            res.put("errCode", 1);

            JsResult.sendJson(callback, callbackId, res, JsResult.ERROR, false);
        } catch (JSONException e) {
            plugin.jsonError(callback, callbackId);
        }
    }
}
