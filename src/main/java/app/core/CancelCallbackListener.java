/*
 * Reports a dialog cancel back to the script side. When the dialog is cancelled, it sends a JSON
 * object with errCode 2 through JsResult.sendJson under the stored callback id, with ERROR status.
 * The plugin, context and id are fixed at construction, so each listener instance serves one
 * pending callback.
 */
package app.core;

import android.content.DialogInterface;

import com.obverix.muna.uikit.plugin.UiKitPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelCallbackListener implements DialogInterface.OnCancelListener {
	final UiKitPlugin plugin;
    final PluginContext callbackContext;
    final String callbackId;
    
    public CancelCallbackListener(UiKitPlugin plugin, PluginContext callbackContext, String callbackId){
    	this.plugin = plugin;
    	this.callbackContext = callbackContext;
    	this.callbackId = callbackId;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        try {
        	JSONObject jsonObj = new JSONObject();
        	jsonObj.put("errCode", 2);

            JsResult.sendJson(callbackContext, callbackId, jsonObj,
            		JsResult.ERROR, false);
        } catch (JSONException jsonEx) {
            // If building the JSON fails, the plugin's jsonError reports it on the same callback
            // id instead, so the caller still gets an answer.
            plugin.jsonError(callbackContext, callbackId);
        }
    }
}
