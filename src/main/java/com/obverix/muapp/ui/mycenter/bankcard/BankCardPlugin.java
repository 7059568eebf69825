/*
 * Opens the bank card add or select page for a plugin request and routes the page's activity
 * result back to the caller. Each action reads a callback id from argument 0, empty when absent,
 * and builds a BankCardHelper on the request's activity with a callback bound to this plugin, the
 * request and that id. It then starts the page and gives the handler a result listener for the
 * onActivityResult event.
 */
package com.obverix.muapp.ui.mycenter.bankcard;

import android.app.Activity;

import app.core.ActivityResultEvent;
import app.core.BankCardAddResultListener;
import app.core.BankCardHelper;
import app.core.BankCardJsonPickCallback;
import app.core.BankCardPickCallback;
import app.core.BankCardSelectResultListener;
import app.core.BaseActivity;
import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.ResultHandler;

import org.json.JSONArray;

public class BankCardPlugin extends JsErrorPlugin {

	/**
	 * The plugin result status constants.
	 */
	public static enum BankCardResult {
		SUCCESS, USER_CANCEL, UNKNOWN
	}

	/**
	 * Open create bank card page.
	 */
	public void addBankCard(PluginContext request, JSONArray aa) {
		final ResultHandler handler = request.getHandler2();
		String callbackId = aa.optString(0, "");
		Activity activity = request.getActivity();
		// The cast requires the request's activity to be a BaseActivity.
		BankCardHelper helper = new BankCardHelper((BaseActivity) activity,
				new BankCardPickCallback(this, request, callbackId));
		helper.startAddBankCard();
		handler.onRejected(new BankCardAddResultListener(this, helper, handler),
				ActivityResultEvent.onActivityResult);
	}

	/**
	 * Open select bank card page.
	 */
	public void chooseBankCard(PluginContext request, JSONArray aa) {
		final ResultHandler handler = request.getHandler2();
		String callbackId = aa.optString(0, "");
		Activity activity = request.getActivity();
		BankCardHelper helper = new BankCardHelper((BaseActivity) activity,
				new BankCardJsonPickCallback(this, request, callbackId));
		helper.startSelectBankCard();
		handler.onRejected(new BankCardSelectResultListener(this, helper,
				handler), ActivityResultEvent.onActivityResult);
	}
}
