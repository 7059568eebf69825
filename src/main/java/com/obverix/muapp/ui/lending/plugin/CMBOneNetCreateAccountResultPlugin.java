/*
 * Sets the host activity's result to 104 when the second argument is "0", and to 103 otherwise.
 * The first argument is read but not used, so the code is taken from index 1.
 */
package com.obverix.muapp.ui.lending.plugin;

import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.StringUtils;

import org.json.JSONArray;

public class CMBOneNetCreateAccountResultPlugin  extends JsErrorPlugin {
	
	public void createAccountResultAction(PluginContext context, JSONArray args) {
		args.optString(0, null);
		String retCode = args.optString(1, null);
		if(!StringUtils.isEmpty(retCode) && "0".equals(retCode)) {
			
			context.getActivity().setResult(104, null);
			
		} else {
			context.getActivity().setResult(103, null);
		}
	}
}
