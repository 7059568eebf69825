/*
 * Sends the index of the tapped dialog entry to the script callback as a numeric OK result, then
 * closes the dialog.
 */
package app.core;

import android.content.DialogInterface;

import com.obverix.muna.uikit.plugin.UiKitPlugin;

public class ChoiceClickListener implements DialogInterface.OnClickListener {

    final UiKitPlugin plugin;
    final PluginContext callback;
    final String callbackId;

    public ChoiceClickListener(UiKitPlugin plugin, PluginContext callback, String callbackId) {
        this.plugin = plugin;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Whatever value the dialog passes as which is forwarded unchanged, and the result is sent
        // before the dialog is dismissed.
        JsResult.sendNumber(callback, callbackId, which, JsResult.OK, false);
        dialog.dismiss();
    }
}
