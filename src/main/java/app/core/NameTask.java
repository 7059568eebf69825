/*
 * Answers a name-lookup request from script for the phone number given at construction. cancel()
 * resolves the name through a fresh ContactHelper and sends it as a message under callbackId,
 * while check() always sends a PERMISSION_DENY error object. If that error JSON cannot be built,
 * plugin.jsonError reports it instead.
 */
package app.core;

import android.app.Activity;

import com.obverix.muna.contact.plugin.ContactPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class NameTask extends PluginBase{

    @Override
    public void cancel() {
        try {

            String name = new ContactHelper(activity).getContactName(phone);

            // A null name from no permission, an empty phone, no match or a failed query is still
            // sent with JsResult.OK; only a thrown exception reaches the error branch.
            JsResult.sendMessage(callbackContext, callbackId, name, JsResult.OK, false);

        } catch (Exception ce) {

            try {

                JSONObject retObj = new JSONObject();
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

    public NameTask(ContactPlugin plugin, Activity activity, String phone, PluginContext callbackContext, String callbackId) {
        this.plugin = plugin;
        this.activity = activity;
        // The phone number is kept as given; spaces are stripped later inside getContactName.
        this.phone = phone;
        this.callbackContext = callbackContext;
        this.callbackId = callbackId;
    }

    final ContactPlugin plugin;
    final PluginContext callbackContext;
    final Activity activity;
    final String phone;
    final String callbackId;
}
