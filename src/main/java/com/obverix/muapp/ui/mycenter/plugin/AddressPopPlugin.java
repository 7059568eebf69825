/*
 * Exposes two hybrid entry points that open the same address popup and differ only in the special
 * flag they pass. Each call builds a helper that reports back through a callback bound to the call
 * and its callback id. It then builds an adapter, and a presenter that shares the helper's content
 * view, and shows a popup window whose listener receives all three.
 */
package com.obverix.muapp.ui.mycenter.plugin;

import android.app.Activity;

import o.AddressPopAdapter;
import o.AddressPopCallback;
import o.AddressPopHelper;
import o.AddressPopListener;
import o.AddressPopPresenter;
import o.BaseActivity;
import o.HybridPlugin;
import o.PluginCall;
import o.PopConfig;
import o.PopWindowBuilder;

import org.json.JSONArray;

public class AddressPopPlugin extends HybridPlugin {
    public void addressPop(final PluginCall call, JSONArray jsonArray) {
        // The non-special variant; the public addressSpecialPop passes true instead.
        addressSpecialPop(false, call, jsonArray);
    }

    public void addressSpecialPop(PluginCall call, JSONArray jsonArray) {
        addressSpecialPop(true, call, jsonArray);
    }

    private void addressSpecialPop(final boolean isSpecial, final PluginCall call, JSONArray jsonArray) {
        // Index 0 carries the callback id, with an empty id as the fallback when it is missing.
        String callbackId = jsonArray.optString(0, "");
        final Activity activity = call.getActivity();
        // The cast requires the host activity to be a BaseActivity, otherwise a ClassCastException
        // is thrown.
        AddressPopHelper helper = new AddressPopHelper((BaseActivity) activity,
                new AddressPopCallback(this, call, callbackId));
        AddressPopAdapter adapter = new AddressPopAdapter(helper);
        AddressPopPresenter presenter = new AddressPopPresenter(helper.popContentView, adapter);
        PopConfig config = PopConfig.create();
        config.cancelable = true;
        config.outsideCancelable = true;
        PopWindowBuilder builder = new PopWindowBuilder(config);
        builder.show(true, new AddressPopListener(helper, isSpecial, presenter));
    }
}
