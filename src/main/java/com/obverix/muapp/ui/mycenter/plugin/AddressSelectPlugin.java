/*
 * Opens the address management screen in selection mode from a hybrid call and routes its result
 * back through this plugin. The address id from the arguments goes in as an extra. A result
 * listener registered on the call's dispatcher then handles the returned data through the helper
 * and its callback.
 */
package com.obverix.muapp.ui.mycenter.plugin;

import android.app.Activity;
import android.content.Intent;

import com.obverix.muapp.ui.mycenter.addressManage.activity.MyCenterAddressManageActivity;

import o.ActivityEvent;
import o.ActivityResultDispatcher;
import o.AddressSelectCallback;
import o.AddressSelectHelper;
import o.AddressSelectResultListener;
import o.HybridPlugin;
import o.PluginCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressSelectPlugin extends HybridPlugin {

    public void addressSelect(PluginCall call, JSONArray jsonArray) {
        final ActivityResultDispatcher dispatcher = call.getDispatcher();
        final String callbackId = jsonArray.optString(0, "");
        String addressId = "";
        // If index 1 is missing or not an object, the JSONException is only logged and addressId
        // stays empty, so the screen still opens with an empty address_id.
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(1);
            if (jsonObject == null) {
                return;
            }
            addressId = jsonObject.optString("addressId", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Activity activity = call.getActivity();

        AddressSelectHelper selectHelper =
                new AddressSelectHelper(activity, new AddressSelectCallback(this, call, callbackId));
        Intent intent = new Intent(selectHelper.activity, MyCenterAddressManageActivity.class);
        intent.putExtra("address_select", true);
        intent.putExtra("address_id", addressId);
        // Uses request code 101. Registering the listener after the launch still catches the
        // result, which arrives only in a later onActivityResult.
        selectHelper.activity.startActivityForResult(intent, 101);
        dispatcher.register(new AddressSelectResultListener(this, selectHelper, dispatcher), ActivityEvent.onActivityResult);
    }

}
