/*
 * Turns an address lookup result into a reply for a JavaScript callback. A null result becomes an
 * error object with errCode and errMsg. Any other result is serialized with Gson and sent with OK
 * status to the same callbackId.
 */
package app.core;

import com.google.gson.Gson;
import com.obverix.muapp.ui.mycenter.address.AddressPopPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListCallback implements AddressPopHelper.AddressLoadCallback {
    AddressPopPlugin plugin;
    PluginContext callback;
    String callbackId;

    public AddressListCallback(AddressPopPlugin plugin, PluginContext pluginContext, String callbackId) {
        this.plugin = plugin;
        this.callback = pluginContext;
        this.callbackId = callbackId;
    }

    @Override
    public void onAddressLoaded(ProductInfo result) {
        try {
            JSONObject collection = new JSONObject();
            if (null == result) {
                collection.put("errCode", JsErrorPlugin.ErrorCode.UNKNOWN);
                collection.put("errMsg", "没有可用地址");
                JsResult.sendJson(callback, callbackId, collection, JsResult.ERROR, false);
            } else {
                Gson gson = new Gson();
                // The Gson string is parsed again because sendJson takes an org.json JSONObject,
                // not a string.
                JSONObject json = new JSONObject(gson.toJson(result));
                JsResult.sendJson(callback, callbackId, json, JsResult.OK, false);
            }
        } catch (JSONException e) {
            // On a JSONException the trace is printed and no reply is sent to callbackId.
            e.printStackTrace();
        }
    }
}
