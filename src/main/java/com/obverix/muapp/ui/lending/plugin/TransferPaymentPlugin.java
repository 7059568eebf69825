/*
 * Opens TransferDetailActivity with the account number, account name and bank name taken from
 * argument indices 1 to 3. They are stored under the extra keys that activity reads, and index 0
 * is read but not used.
 */
package com.obverix.muapp.ui.lending.plugin;

import android.os.Bundle;

import com.obverix.muapp.ui.lending.activity.TransferDetailActivity;

import app.core.BaseActivity;
import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.StringUtils;

import org.json.JSONArray;

public class TransferPaymentPlugin extends JsErrorPlugin {


    public void transferPaymentAction(PluginContext context, JSONArray args) {

        args.optString(0, null);
        String accountNo = args.optString(1, null);
        String accountName = args.optString(2, null);
        String bankName = args.optString(3, null);

        // If any of the three values is missing or empty, nothing opens and no error is sent back.
        if(!StringUtils.isEmpty(accountNo) && !StringUtils.isEmpty(accountName) && !StringUtils.isEmpty(bankName)) {

            // The cast requires the host activity to be a BaseActivity, which provides
            // openActivityWithBundle.
            BaseActivity activity = (BaseActivity) context.getActivity();
            Bundle bundle = new Bundle();
            bundle.putString("TRANSFER_ACCOUNT_NO", accountNo);
            bundle.putString("TRANSFER_ACCOUNT_NAME", accountName);
            bundle.putString("TRANSFER_BANK_NAME", bankName);

            activity.openActivityWithBundle(TransferDetailActivity.class, bundle);
        }

    }

}
