/*
 * Dialog button handler reached through SaveQrCodeAction's presenter owner: after dismissing the
 * dialog, it opens WeChat if installed and otherwise shows a toast asking the user to install it.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

class WeChatInstallClickListener implements DialogInterface.OnClickListener {
    final SaveQrCodeAction callback;

    WeChatInstallClickListener(SaveQrCodeAction callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // getActivity must be non-null here; the application context is used only for the install
        // check.
        final Context context = callback.presenter.owner.getActivity().getApplicationContext();
        if (DeviceInfo3.isWeChatInstalled(context)) {
            DeviceInfo3.launchWeChat(callback.presenter.owner.getActivity());
        } else {
            ToastHelper.showMessage(callback.presenter.owner.getContext(), "请先安装微信!");
        }
    }

}
