/*
 * Starts a coupon selection screen for a plugin request and routes its activity result back to the
 * caller. Argument 0 is the callback id, and Gson turns argument 1, a JSON object, into query
 * parameters. The parameters' type code picks the screen's CouponType before CouponSelector starts
 * it, and the handler then gets a listener for onActivityResult.
 */
package com.obverix.muapp.ui.mycenter.coupon;

import android.app.Activity;

import app.core.ActivityResultEvent;
import app.core.ActivityResultHandler;
import app.core.CouponPluginCallback;
import app.core.CouponSelector;
import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.ResultHandler;

import com.google.gson.Gson;
import com.obverix.muapp.model.mycenter.CouponSelectQueryParameterInfo;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class CouponPlugin extends JsErrorPlugin {

	/**
	 * The plugin result status constants.
	 */
	public static enum CouponResult {
		SUCCESS, USER_CANCEL, UNKNOWN
	}

	/**
	 * Select coupon.
	 */
	public void selectCoupon(PluginContext request, JSONArray aa) {
		final ResultHandler handler = request.getHandler2();
		// 第一个参数是function的名称
		String callbackId = aa.optString(0, "");
		Gson gson = new Gson();
		// 第二个参数是推荐的接口参数
		CouponSelectQueryParameterInfo parameters = null;
		// If argument 1 is missing or not a JSON object, the exception is printed and parameters
		// stays null. The method then returns below without starting a screen or registering a
		// listener.
		try {
			parameters = gson.fromJson(aa.getJSONObject(1).toString(),
					CouponSelectQueryParameterInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Activity activity = request.getActivity();
		CouponSelector selector = new CouponSelector(activity,
				new CouponPluginCallback(this, request, callbackId));
		if (null == parameters) {
			return;
		}
		// 判断使用的类型，跳转到不同的界面
		CouponSelectActivity.CouponType type = CouponSelectActivity.CouponType.OTHER;
		String couponType = parameters.getType();
		// Codes "1" and "2" map to CONSUMPTION, "3" to GOODS and "4" to REPAYMENT; anything else,
		// null included, stays OTHER, so CASH is never chosen here.
		if ("1".equals(couponType) || "2".equals(couponType)) {
			type = CouponSelectActivity.CouponType.CONSUMPTION;
		} else if ("3".equals(couponType)) {
			type = CouponSelectActivity.CouponType.GOODS;
		} else if ("4".equals(couponType)) {
			type = CouponSelectActivity.CouponType.REPAYMENT;
		}
		selector.startSelect(type, parameters);
		handler.onRejected(new ActivityResultHandler(this, selector, handler),
				ActivityResultEvent.onActivityResult);
	}
}
