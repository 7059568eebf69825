/*
 * Sends the result of a bank card pick to a JavaScript callback identified by callbackId. A chosen
 * card goes out as an OK result whose JSON is produced by Gson and re-parsed into a JSONObject; a
 * null card, a user cancel and the no-card case each go out as an ERROR result carrying an errCode
 * from a BankCardResult ordinal and a Chinese message. In this class the no-card case reports an
 * unknown-error message.
 */
package app.core;

import com.google.gson.Gson;
import com.obverix.muapp.model.mycenter.settings.BankCard;
import com.obverix.muapp.ui.mycenter.bankcard.BankCardPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardPickCallback implements BankCardHelper.Callback2 {
    final BankCardPlugin plugin;
    final PluginContext webView;
    final String callbackId;

    public BankCardPickCallback(BankCardPlugin plugin, PluginContext webView, String callbackId) {
        this.plugin = plugin;
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void onBankCardSelected(BankCard bankCard) {
        JSONObject data = new JSONObject();
        try {
            if (null == bankCard) {
                // errCode comes from the enum ordinal, so the value depends on the position of
                // UNKNOWN within BankCardResult.
                data.put("errCode", BankCardPlugin.BankCardResult.UNKNOWN.ordinal());
                data.put("errMsg", "没有可用银行卡");
                JsResult.sendJson(webView, callbackId, data, JsResult.ERROR, false);
            } else {
                Gson gson = new Gson();
                // Gson output is parsed back into a JSONObject; if that parse throws, control
                // reaches the catch below.
                data = new JSONObject(gson.toJson(bankCard));
                JsResult.sendJson(webView, callbackId, data, JsResult.OK, false);
            }
        } catch (JSONException e) {
            // Here a JSON failure is only printed and no result reaches the callback, whereas the
            // other two methods fall back to plugin.jsonError.
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        JSONObject data = new JSONObject();
        try {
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
            // Shares the UNKNOWN code with the null-card case, so only errMsg separates the two.
            data.put("errMsg", "未知错误");
            JsResult.sendJson(webView, callbackId, data, JsResult.ERROR, false);
        } catch (JSONException e) {
            plugin.jsonError(webView, callbackId);
        }
    }
}
