/*
 * Turns the outcome of a coupon selection into a reply to the plugin's JavaScript callback,
 * identified by callbackId. A selected object is serialized with Gson, parsed back into a
 * JSONObject and sent with OK status. A cancel and null data both send an empty OK message. A
 * failure sends an errCode/errMsg object with ERROR status.
 */
package app.core;

import com.google.gson.Gson;
import com.obverix.muapp.ui.mycenter.coupon.CouponPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券选择完成回调
 */
public class CouponPluginCallback implements CouponSelector.Callback2 {
    final CouponPlugin plugin;
    final PluginContext callbackContext;
    final String callbackId;

    /**
     * 优惠券插件优惠券选择完成回调
     * @param plugin
     * @param context 插件回调上下文
     * @param callbackId 返回结果的回调Id
     */
    public CouponPluginCallback(CouponPlugin plugin, PluginContext context, String callbackId) {
        this.plugin = plugin;
        this.callbackContext = context;
        this.callbackId = callbackId;
    }

    @Override
    public void onSuccess(Object data) {
        try {
            if (null != data) {
                Gson gson = new Gson();
                JSONObject jsonObject = null;

                // Gson produces a JSON string, which is parsed back into org.json so JsResult can
                // send it. Data that serializes to anything other than a JSON object throws
                // JSONException.
                jsonObject = new JSONObject(gson.toJson(data));

                JsResult.sendJson(callbackContext, callbackId, jsonObject, JsResult.OK, false);
            } else {
                // This is the same reply as onCancel, so the receiver cannot tell a null result
                // from a cancellation by this message.
                JsResult.sendMessage(callbackContext, callbackId, "", JsResult.OK, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        try {
            JsResult.sendMessage(callbackContext, callbackId, "", JsResult.OK, false);
        } catch (Exception e) {
            plugin.jsonError(callbackContext, callbackId);
        }
    }

    @Override
    public void onFailed() {
        JSONObject jsonObject = new JSONObject();

        try {
            // The code sent is the enum's ordinal, so reordering CouponPlugin.CouponResult changes
            // the number.
            jsonObject.put("errCode", CouponPlugin.CouponResult.UNKNOWN.ordinal());
            jsonObject.put("errMsg", "选择优惠券失败");

            JsResult.sendJson(callbackContext, callbackId, jsonObject, JsResult.ERROR, false);
        } catch (JSONException e) {
            plugin.jsonError(callbackContext, callbackId);
        }
    }
}
