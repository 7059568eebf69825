/*
 * Relays the outcome of the address selection screen to a JavaScript callback. A selected address
 * is serialized with Gson and sent with OK status. A null address or an error becomes an error
 * object, and a cancel is reported as an empty OK message.
 */
package app.core;

import com.google.gson.Gson;
import com.obverix.muapp.ui.mycenter.address.AddressSelectPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressSelectCallback implements AddressSelectHelper.AddressSelectListener {
    AddressSelectPlugin plugin;
    PluginContext callback;
    String callbackId;

    public AddressSelectCallback(AddressSelectPlugin plugin, PluginContext callback, String callbackId) {
        this.plugin = plugin;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject collection = new JSONObject();
        try {
            if (null == result) {
                collection.put("errCode", JsErrorPlugin.ErrorCode.UNKNOWN);
                collection.put("errMsg", "没有可用地址");
                JsResult.sendJson(callback, callbackId, collection, JsResult.ERROR, false);
            } else {
                Gson gson = new Gson();
                JSONObject json = new JSONObject(gson.toJson(result));
                JsResult.sendJson(callback, callbackId, json, JsResult.OK, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        // Cancel is sent with OK status and an empty message, so the JavaScript side sees a
        // successful call with no data rather than an error.
        JsResult.sendMessage(callback, callbackId, "", JsResult.OK, false);
    }

    @Override
    public void onError() {
        JSONObject collection = new JSONObject();
        try {
            collection.put("errCode", JsErrorPlugin.ErrorCode.UNKNOWN);
            collection.put("errMsg", "未知错误");
            JsResult.sendJson(callback, callbackId, collection, JsResult.ERROR, false);
        } catch (JSONException e) {
            // If building the error object itself fails, the reply is handed to the plugin's
            // jsonError instead.
            plugin.jsonError(callback, callbackId);
        }
    }
}
