/*
 * Opens the coupon selection screen for a hybrid call and sends the chosen coupon back through a
 * callback. The object at index 1 is parsed into query parameters, and their type string picks the
 * coupon category. The parameters and the category travel as intent extras, and a listener
 * registered with the call's dispatcher handles the result.
 */
package com.obverix.muapp.ui.mycenter.plugin;

import android.app.Activity;
import android.content.Intent;

import com.obverix.muapp.model.mycenter.CouponSelectQueryParameterInfo;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;

import o.ActivityEvent;
import o.ActivityResultDispatcher;
import o.CouponSelectHelper;
import o.HybridPlugin;
import o.JsonParser;
import o.PluginCall;
import o.SelectCouponCallback;
import o.SelectCouponResultListener;

import org.json.JSONArray;
import org.json.JSONException;

public class CouponPlugin extends HybridPlugin {

    /**
     * Only code in this package can instantiate it; it holds the constant 3.
     */
    public static final class CouponRequestCode {
        public static final int CODE_3 = 3;

        static {
            int[] values = {1, 2, 3};
        }

        protected CouponRequestCode() {
        }
    }

    public void selectCoupon(PluginCall call, JSONArray jsonArray) {
        final ActivityResultDispatcher dispatcher = call.getDispatcher();
        final String callbackId = jsonArray.optString(0, "");
        CouponSelectQueryParameterInfo parameterInfo = null;
        try{
            // Reserializes the object at index 1 and parses it into
            // CouponSelectQueryParameterInfo. A missing or non-object entry throws JSONException,
            // which is logged and leaves the parameters null.
            parameterInfo = new JsonParser()
                    .fromJson(jsonArray.getJSONObject(1).toString(),CouponSelectQueryParameterInfo.class);
        }catch(JSONException e){
            e.printStackTrace();
        }

        Activity activity = call.getActivity();
        final CouponSelectHelper coupon =
                new CouponSelectHelper(activity, new SelectCouponCallback(this, call, callbackId));
        // Without parameters the call ends here: the helper is built, but no screen is launched
        // and no listener is registered.
        if(parameterInfo == null) {
            return;
        }
        // Type mapping: "1" or "2" gives CONSUMPTION, "3" gives GOODS and "4" gives REPAYMENT;
        // null or any other value stays OTHER. For example, type "2" opens the screen in
        // CONSUMPTION mode.
        CouponSelectActivity.CouponType couponType = CouponSelectActivity.CouponType.OTHER;
        String type = parameterInfo.type;
        if ("1".equals(type) || "2".equals(type)) {
            couponType = CouponSelectActivity.CouponType.CONSUMPTION;
        } else if ("3".equals(type)) {
            couponType = CouponSelectActivity.CouponType.GOODS;
        } else if ("4".equals(type)) {
            couponType = CouponSelectActivity.CouponType.REPAYMENT;
        }
        Intent intent = new Intent(coupon.activity, CouponSelectActivity.class);
        intent.putExtra("SELECT_COUPON_TYPE", couponType);
        intent.putExtra("SELECT_COUPON", parameterInfo);
        coupon.activity.startActivityForResult(intent, 101);
        dispatcher.register(new SelectCouponResultListener(this,coupon,dispatcher), ActivityEvent.onActivityResult);
    }

}
