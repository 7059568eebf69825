/*
 * Exposes a single location request to the web side: it asks for coarse location permission and
 * hands the context and the raw argument array to GetLocationAction.
 */
package com.obverix.muna.geolocation.plugin;

import android.Manifest;

import app.core.GetLocationAction;
import app.core.JsErrorPlugin;
import app.core.PermissionHelper;
import app.core.PluginContext;

import org.json.JSONArray;

/**
 * 获取定位信息
 */
public class GeolocationPlugin extends JsErrorPlugin {

    private static final String TAG = "GeolocationPlugin";

    /**
     * msg is passed through as a whole; this method reads none of its entries itself.
     */
    public void getLocationOnce(PluginContext pluginContext,final JSONArray msg){
        PermissionHelper.request(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new GetLocationAction(this,msg,pluginContext)
        );
    }

}
