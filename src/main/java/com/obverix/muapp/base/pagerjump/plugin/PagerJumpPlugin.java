/*
 * Gives script callers a jump action: it reads a URL from the first argument and sends the current
 * activity there through the shared JumpRouter. A missing argument yields an empty string through
 * optString.
 */
package com.obverix.muapp.base.pagerjump.plugin;

import android.app.Activity;

import app.core.JsErrorPlugin;
import app.core.JumpRouter;
import app.core.PluginContext;

import org.json.JSONArray;

public class PagerJumpPlugin extends JsErrorPlugin{
	
	
	public void jump(PluginContext pluginContext, JSONArray jsonData){
		Activity activity = pluginContext.getActivity();
		String url = jsonData.optString(0);

		JumpRouter.getInstance().jumpSimple(activity, url, false);

	}

}
