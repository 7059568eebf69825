/*
 * Records a page view on the shared beacon tracker, using the page identifier passed as the first
 * JavaScript argument.
 */
package com.obverix.muna.beacon.Plugin;

import app.core.BeaconTracker;
import app.core.JsErrorPlugin;
import app.core.PluginContext;

import org.json.JSONArray;

public class BeaconPlugin extends JsErrorPlugin {
	public void addRecord(PluginContext pluginCallback, JSONArray args) {
		String pageId = args.optString(0);
		BeaconTracker.getInstance().recordPageView(pageId);
	}
}
