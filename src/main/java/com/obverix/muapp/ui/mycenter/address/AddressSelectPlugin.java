/*
 * Starts address selection from a plugin call. It reads a callback name and an optional addressId
 * from the parameters and starts an AddressSelectHelper with them. It then hands a result handler
 * that wraps that helper to the context's handler for the activity-result event.
 */
package com.obverix.muapp.ui.mycenter.address;

import android.app.Activity;

import app.core.ActivityResultEvent;
import app.core.AddressSelectCallback;
import app.core.AddressSelectHelper;
import app.core.AddressSelectResultHandler;
import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.ResultHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressSelectPlugin extends JsErrorPlugin {
	public void addressSelect(PluginContext context, JSONArray params) {
		ResultHandler handler = context.getHandler2();
		String callback = params.optString(0, "");
		String addressId = "";
		// If the second parameter is missing or is not a JSON object, the exception is only
		// printed, and selection still starts with an empty addressId.
		try {
			JSONObject data = params.getJSONObject(1);
			if (null == data) return;
			addressId = data.optString("addressId", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Activity activity = context.getActivity();
		AddressSelectHelper selectHelper = new AddressSelectHelper(activity, new AddressSelectCallback(this, context, callback));
		selectHelper.startSelect(addressId);
    	// Registration comes after startSelect and pairs the new helper with the same handler that
    	// was read at the top.
    	handler.onRejected(new AddressSelectResultHandler(this, selectHelper, handler), ActivityResultEvent.onActivityResult);
	}
}
