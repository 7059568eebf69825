/*
 * Positive-button handler of the set-payment-password dialog. It opens the phone verification
 * screen titled for setting a password, then closes the dialog.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;

/**
 * 设置交易密码，点击确定操作
 */
class SetPayPasswordClickListener implements DialogInterface.OnClickListener {
    final PayPasswordCallback payCallback;
    final BaseActivity activity;

    SetPayPasswordClickListener(PayPasswordCallback payCallback, BaseActivity activity) {
        this.payCallback = payCallback;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity,
                SecurityResetPayPasswordCheckPhoneActivity.class); // 设置交易密码
        // Passes the heading for the opened screen through the "titleName" extra.
        intent.putExtra("titleName", "设置交易密码");
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
