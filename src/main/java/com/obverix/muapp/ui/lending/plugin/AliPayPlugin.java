/*
 * Starts a payment: reads a callback id and an order string from the arguments, both defaulting to
 * "". It stores the calling activity in a public field for the helper classes, then runs
 * AliPayRunnable on a new thread with an AliPayResultHandler for the outcome. It also registers
 * AliPayResultHandler2 on the context's ResultHandler for activity-result events.
 */
package com.obverix.muapp.ui.lending.plugin;

import android.app.Activity;

import app.core.ActivityResultEvent;
import app.core.AliPayResultHandler;
import app.core.AliPayResultHandler2;
import app.core.AliPayRunnable;
import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.ResultHandler;

import org.json.JSONArray;

public class AliPayPlugin extends JsErrorPlugin {

	public Activity activity;

	private static final String TAG = "AliPay_Demo";

	final int SDK_PAY_FLAG = 1;
	final int SDK_CHECK_FLAG = 2;

	public void alipayAction(PluginContext context, JSONArray args) {

		ResultHandler promise = context.getHandler2();

		String callbackId = args.optString(0, "");
		String orderSpec = args.optString(1, "");

		activity = context.getActivity();
		
		final AliPayResultHandler aliresult = new AliPayResultHandler(this, context, callbackId);
		
		Runnable payRunnable = new AliPayRunnable(this, orderSpec, aliresult);
		// The payment runs on its own thread, so the calling thread is not blocked while it
		// proceeds.
		Thread payThread = new Thread(payRunnable);
		payThread.start();

		promise.onRejected(new AliPayResultHandler2(this, promise), ActivityResultEvent.onActivityResult);
	}


}
