package app.core;

import android.content.DialogInterface;

import com.obverix.muna.uikit.plugin.UiKitPlugin;

/**
 * Reports which item was clicked, as its index, before closing the dialog.
 */
public class ChoiceClickListener implements DialogInterface.OnClickListener {

    final UiKitPlugin plugin;
    final PluginCallback callback;
    final String callbackId;

    public ChoiceClickListener(UiKitPlugin plugin, PluginCallback callback, String callbackId) {
        this.plugin = plugin;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PluginResult.sendNumber(callback, callbackId, which, PluginResult.OK, false);
        dialog.dismiss();
    }
}
