/*
 * Starts the system contact picker on behalf of script. cancel() launches it through the shared
 * ContactHelper with no fragment, so the pick result arrives in the Activity's onActivityResult
 * and nothing is sent here on success. check() runs the base class check first and then sends a
 * PERMISSION_DENY error object under callbackId.
 */
package app.core;

import com.obverix.muna.contact.plugin.ContactPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class PickTask extends PluginBase {

    @Override
    public void cancel() {
        try {

            // With a null fragment no IllegalArgumentException can occur, and missing permission
            // returns silently, so the catch only covers failures while launching.
            helper.pickContact(null);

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
        // The base behaviour runs before the error is sent.
        super.check(permissions);

        try {
            JSONObject retObj = new JSONObject();
            retObj.put("errCode", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getCode());
            retObj.put("errMsg", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getMsg());

            JsResult.sendJson(callbackContext, callbackId, retObj, JsResult.ERROR, false);
        } catch (JSONException e) {
            plugin.jsonError(callbackContext, callbackId);
        }

    }

    public PickTask(ContactPlugin plugin, ContactHelper helper, PluginContext callbackContext, String callbackId) {
        this.plugin = plugin;
        this.helper = helper;
        this.callbackContext = callbackContext;
        this.callbackId = callbackId;
    }

    final ContactPlugin plugin;
    final PluginContext callbackContext;
    final ContactHelper helper;
    final String callbackId;
}
