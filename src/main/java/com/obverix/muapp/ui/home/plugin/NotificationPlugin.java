/*
 * Plugin actions that take a JSON argument array: both change notifications post an
 * account-verified event. The account-creation result sets the host activity's result to 104 when
 * the first argument is "0", and to 103 when it is missing, empty or any other code.
 */
package com.obverix.muapp.ui.home.plugin;

import app.core.AccountEvents;
import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.StringUtils;

import org.json.JSONArray;

public class NotificationPlugin extends JsErrorPlugin {

	public void notifyCouponNumberWillChange(PluginContext context, JSONArray args) {
		updateCredit();
	}

	public void notifyLastestBillWillChange(PluginContext context, JSONArray args) {
		updateCredit();
	}

	private void updateCredit() {
		AccountEvents.postAccountVerified();
	}
	
	public void createOneNetAccountResultAction(PluginContext context, JSONArray args) {
		String retCode = args.optString(0, null);
		if(!StringUtils.isEmpty(retCode) && "0".equals(retCode)) {
			
			context.getActivity().setResult(104, null);
			
		} else {
			context.getActivity().setResult(103, null);
		}
	}

}
