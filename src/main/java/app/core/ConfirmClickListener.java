/*
 * Closes the dialog, then answers the script callback with an OK result whose JSON body is empty,
 * so a confirmation carries no data beyond success.
 */
package app.core;

import android.content.DialogInterface;

import com.obverix.muna.uikit.plugin.UiKitPlugin;

import org.json.JSONObject;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    final UiKitPlugin plugin;
    final PluginContext callback;
    final String callbackId;

    public ConfirmClickListener(UiKitPlugin plugin, PluginContext callback, String callbackId) {
        this.plugin = plugin;
        this.callback = callback;
        this.callbackId = callbackId;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike ChoiceClickListener, this dismisses before replying.
        dialog.dismiss();

        JSONObject res = new JSONObject();

        JsResult.sendJson(callback, callbackId, res, JsResult.OK, false);
    }
}
