/*
 * Answers a contact-count request from script. cancel() counts contacts through a fresh
 * ContactHelper and sends the number back under callbackId, while check() always sends a
 * PERMISSION_DENY error object. Both paths fall back to plugin.jsonError when the error JSON
 * cannot be built.
 */
package app.core;

import android.app.Activity;

import com.obverix.muna.contact.plugin.ContactPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class CountTask extends PluginBase {

    @Override
    public void cancel() {
        try {
            int count = new ContactHelper(activity).getContactCount();

            // A count of 0 is also sent as OK, so missing permission or an empty address book is
            // not reported as an error; the error branch runs only when something throws.
            JsResult.sendNumber(callbackContext, callbackId, count, JsResult.OK, false);
        } catch (Exception ce) {
            try {

                JSONObject retObj = new JSONObject();
                // The error payload carries errCode and errMsg, both taken from JsErrorPlugin's
                // PERMISSION_DENY entry.
                retObj.put("errCode", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getCode());
                retObj.put("errMsg", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getMsg());

                JsResult.sendJson(callbackContext, callbackId, retObj, JsResult.ERROR, false);
            } catch (JSONException e) {
                plugin.jsonError(callbackContext, callbackId);
            }
        }
    }

    @Override
    public void check(String... permissions) {
        try {

            JSONObject retObj = new JSONObject();
            retObj.put("errCode", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getCode());
            retObj.put("errMsg", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getMsg());

            JsResult.sendJson(callbackContext, callbackId, retObj, JsResult.ERROR, false);
        } catch (JSONException e) {
            plugin.jsonError(callbackContext, callbackId);
        }

    }


    public CountTask(ContactPlugin plugin, Activity activity, PluginContext callbackContext, String callbackId) {
        this.plugin = plugin;
        this.activity = activity;
        this.callbackContext = callbackContext;
        this.callbackId = callbackId;
    }

    final ContactPlugin plugin;
    final PluginContext callbackContext;
    final Activity activity;
    final String callbackId;
}
