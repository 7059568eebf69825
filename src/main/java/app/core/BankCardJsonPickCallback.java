/*
 * Reports the outcome of a bank card pick back to a JavaScript caller under the stored callback
 * id. Each of the three callbacks builds a JSONObject and sends it with JsResult.sendJson, flagged
 * OK for a selected card and ERROR for a null card, a cancel or no card at all. A selected card is
 * turned into JSON text by Gson and parsed back into a JSONObject, so its fields become the
 * payload. Error payloads carry an errCode taken from a BankCardResult ordinal and a Chinese
 * message.
 */
package app.core;

import com.google.gson.Gson;
import com.obverix.muapp.model.mycenter.settings.BankCard;
import com.obverix.muapp.ui.mycenter.bankcard.BankCardPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardJsonPickCallback implements BankCardHelper.Callback2 {
    final BankCardPlugin plugin;
    final PluginContext webView;
    final String callbackId;

    public BankCardJsonPickCallback(BankCardPlugin plugin, PluginContext webView, String callbackId) {
        this.plugin = plugin;
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void onBankCardSelected(BankCard bankCard) {
        JSONObject data = new JSONObject();
        try {
            if (null == bankCard) {
                // errCode is the enum ordinal, so reordering the BankCardResult constants changes
                // the numbers the JavaScript side receives.
                data.put("errCode", BankCardPlugin.BankCardResult.UNKNOWN.ordinal());
                data.put("errMsg", "没有可用银行卡");
                JsResult.sendJson(webView, callbackId, data, JsResult.ERROR, false);
            } else {
                Gson gson = new Gson();
                // The empty object is replaced by one parsed from the Gson output; a parse failure
                // jumps to the catch below.
                data = new JSONObject(gson.toJson(bankCard));
                JsResult.sendJson(webView, callbackId, data, JsResult.OK, false);
            }
        } catch (JSONException e) {
            // Unlike onCancel and onNoBankCard, a JSON failure here prints the stack trace and
            // sends nothing to the callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        JSONObject data = new JSONObject();
        try {
            // Cancellation is reported as an ERROR result whose code is the USER_CANCEL ordinal,
            // so the caller tells it apart from other failures by errCode.
            data.put("errCode", BankCardPlugin.BankCardResult.USER_CANCEL.ordinal());
            data.put("errMsg", "用户取消");
            JsResult.sendJson(webView, callbackId, data, JsResult.ERROR, false);
        } catch (JSONException e) {
            plugin.jsonError(webView, callbackId);
        }
    }

    @Override
    public void onNoBankCard() {
        JSONObject data = new JSONObject();
        try {
            data.put("errCode", BankCardPlugin.BankCardResult.UNKNOWN.ordinal());
            data.put("errMsg", "取不到银行卡");
            JsResult.sendJson(webView, callbackId, data, JsResult.ERROR, false);
        } catch (JSONException e) {
            // If building the payload throws, plugin.jsonError reports the failure to the same
            // callback instead.
            plugin.jsonError(webView, callbackId);
        }
    }
}
