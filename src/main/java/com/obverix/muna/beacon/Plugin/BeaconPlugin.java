package com.obverix.muna.beacon.Plugin;

import app.core.Analytics;
import app.core.JsErrorPlugin;
import app.core.PluginCallback;

import org.json.JSONArray;

public class BeaconPlugin extends JsErrorPlugin {
	public void addRecord(PluginCallback pluginCallback, JSONArray args) {
		// A missing first element gives an empty page id, which is still recorded.
		String pageId = args.optString(0);
		Analytics.getInstance().recordPageView(pageId);
	}
}
