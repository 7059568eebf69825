/*
 * Reports an intercepted SMS code to a JavaScript callback: a non-null code is sent as a JSON
 * object with an smsCode field and OK status, and null is reported as a user-cancel error.
 */
package app.core;

import android.app.Activity;

import com.obverix.muapp.ui.register.plugin.smsMonitorPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCodeReceiverCallback implements SmsCodeReceiver.SmsCodeListener {
    final smsMonitorPlugin plugin;
    final PluginContext callbackContext;
    final String callbackId;
    final Activity activity;

    public SmsCodeReceiverCallback(smsMonitorPlugin plugin, PluginContext callbackContext, String callbackId, Activity activity) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
        this.callbackId = callbackId;
        this.activity = activity;
    }

    @Override
    public void onSmsCode(String smsCode) {
        if (null != smsCode) {
            JSONObject json = new JSONObject();
            try {
                json.put("smsCode", smsCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsResult.sendJson(this.callbackContext, this.callbackId, json, JsResult.OK, false);
            // The plugin's SMS receiver is unregistered after either outcome, so each registration
            // delivers at most one result.
            this.activity.unregisterReceiver(this.plugin.mPluginSmsMonitor);
            return;
        }
        JsResult.sendMessage(this.callbackContext, this.callbackId, "{errCode:(1),errMsg:用户取消}", JsResult.ERROR, false);
        this.activity.unregisterReceiver(this.plugin.mPluginSmsMonitor);
    }
}
