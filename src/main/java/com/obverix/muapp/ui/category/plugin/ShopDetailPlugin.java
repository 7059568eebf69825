/*
 * productDetail reads the shop id from the second argument, with an empty string if absent, and
 * opens ShopDetailActivity carrying it in the SHOP_ID_KEY_NAME extra.
 */
package com.obverix.muapp.ui.category.plugin;

import android.content.Intent;

import app.core.BaseActivity;
import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.ShopDetailActivity;

import org.json.JSONArray;

public class ShopDetailPlugin extends JsErrorPlugin {

    public void productDetail(PluginContext context, JSONArray argsUnVar) {
        argsUnVar.optString(0, "");
        String shopId = argsUnVar.optString(1, "");
        // The plugin context's activity must be a BaseActivity, or this cast throws.
        BaseActivity activity = (BaseActivity) context.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, ShopDetailActivity.class);
        intent.putExtra("SHOP_ID_KEY_NAME", shopId);
        activity.startActivity(intent);
    }
}
