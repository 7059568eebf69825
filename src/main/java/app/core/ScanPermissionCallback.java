/*
 * Permission-result hook, built on PluginBase, for a card scan requested from JavaScript. cancel()
 * starts the scan for the stored card type on the stored activity. check() runs the base check and
 * then reports a PERMISSION_DENY error to the JavaScript callback identified by callbackId.
 */
package app.core;

import android.app.Activity;

import com.obverix.muna.idscanner.plugin.IdScannerPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanPermissionCallback extends PluginBase {

    final IdScannerPlugin plugin;
    final CardScanHelper.CardType cardType;
    final Activity activity;
    final PluginContext context;
    final String callbackId;

    public ScanPermissionCallback(IdScannerPlugin plugin, CardScanHelper.CardType cardType,
                                  Activity activity, PluginContext context, String callbackId) {
        this.plugin = plugin;
        this.cardType = cardType;
        this.activity = activity;
        this.context = context;
        this.callbackId = callbackId;
    }

    @Override
    public void cancel() {
        CardScanHelper.startScan(cardType, activity);
    }

    @Override
    public void check(String... permissions) {
        super.check(permissions);

        try {
            JSONObject json = new JSONObject();
            // Once super.check returns, errCode and errMsg from PERMISSION_DENY are sent with
            // status ERROR and keepCallback false; a JSONException falls back to plugin.jsonError.
            json.put("errCode", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getCode());
            json.put("errMsg", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getMsg());
            JsResult.sendJson(context,
                    callbackId, json, JsResult.ERROR, false);
        } catch (JSONException ex) {
            plugin.jsonError(context, callbackId);
        }
    }

}
