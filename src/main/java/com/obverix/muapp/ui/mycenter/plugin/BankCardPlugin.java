/*
 * Hybrid entry points that launch the add-card or choose-card screen for a result and forward that
 * result to the caller's callback. Both methods follow the same sequence: read the callback id,
 * and wrap the host activity and a call-specific callback in a BankCardHelper. They then start the
 * screen and register a matching result listener with the call's dispatcher.
 */
package com.obverix.muapp.ui.mycenter.plugin;

import android.app.Activity;
import android.content.Intent;

import o.ActivityEvent;
import o.ActivityResultDispatcher;
import o.AddBankCardActivity;
import o.AddBankCardCallback;
import o.AddBankCardResultListener;
import o.BankCardHelper;
import o.BaseActivity;
import o.ChooseBankCardActivity;
import o.ChooseBankCardCallback;
import o.ChooseBankCardResultListener;
import o.HybridPlugin;
import o.PluginCall;

import org.json.JSONArray;

public class BankCardPlugin extends HybridPlugin {
    /**
     * The class is final and its constructor is protected, so only code in this package can create
     * instances; it exposes the constants 2 and 3.
     */
    public static final class RequestCode {
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;

        static {
            int[] values = {1, 2, 3};
        }

        protected RequestCode() {
        }
    }

    public void addBankCard(PluginCall call, JSONArray jsonArray) {
        final ActivityResultDispatcher dispatcher = call.getDispatcher();
        final String callbackId = jsonArray.optString(0, "");
        final Activity activity = call.getActivity();
        // Casting to BaseActivity requires the host to be one. The helper keeps the activity that
        // starts the screen.
        BankCardHelper bankCardHelper =
                new BankCardHelper((BaseActivity) activity, new AddBankCardCallback(this, call, callbackId));
        Intent intent = new Intent(bankCardHelper.activity, AddBankCardActivity.class);
        // Request code 101 here, distinct from the 102 used by chooseBankCard.
        bankCardHelper.activity.startActivityForResult(intent, 101);
        dispatcher.register(new AddBankCardResultListener(this, bankCardHelper, dispatcher), ActivityEvent.onActivityResult);
    }

    public void chooseBankCard(PluginCall call, JSONArray jsonArray) {
        final ActivityResultDispatcher dispatcher = call.getDispatcher();
        final String callbackId = jsonArray.optString(0, "");
        final Activity activity = call.getActivity();
        BankCardHelper bankCardHelper =
                new BankCardHelper((BaseActivity) activity, new ChooseBankCardCallback(this, call, callbackId));
        Intent intent = new Intent(bankCardHelper.activity, ChooseBankCardActivity.class);
        bankCardHelper.activity.startActivityForResult(intent, 102);
        dispatcher.register(new ChooseBankCardResultListener(this, bankCardHelper, dispatcher), ActivityEvent.onActivityResult);
    }
}
