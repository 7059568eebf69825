/*
 * Opens an address popup from two plugin calls that differ only in the flag passed to
 * AddressPopHelper.locate: false for addressPop and true for addressSpecialPop. Each call builds a
 * new helper whose AddressListCallback carries this plugin, the context and the callback name read
 * from the first parameter.
 */
package com.obverix.muapp.ui.mycenter.address;

import app.core.AddressListCallback;
import app.core.AddressPopHelper;
import app.core.BaseActivity;
import app.core.JsErrorPlugin;
import app.core.PluginContext;

import org.json.JSONArray;

public class AddressPopPlugin extends JsErrorPlugin {
	public void addressPop(PluginContext context, JSONArray params) {
		addressSpecialPop(false, context, params);
	}
	
	private void addressSpecialPop(boolean isSpecial, PluginContext context, JSONArray params) {
		String callback = params.optString(0, "");
		BaseActivity activity = (BaseActivity) context.getActivity();
		AddressPopHelper popHelper = new AddressPopHelper(activity, new AddressListCallback(this, context, callback));
		popHelper.locate(isSpecial);
	}

	public void addressSpecialPop(PluginContext context, JSONArray params) {
		addressSpecialPop(true, context, params);
	}
}
