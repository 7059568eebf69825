/*
 * Button handler for the save-success dialog. It dismisses the dialog and then opens WeChat if it
 * is installed. Otherwise it shows a toast on the activity, reached through the save task, the
 * permission task and the listener.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

class SaveQrDialogListener implements DialogInterface.OnClickListener {
    final Context context;
    final QrCodeSaveTask saveTask;

    SaveQrDialogListener(QrCodeSaveTask qrCodeSaveTask, Context context) {
        this.saveTask = qrCodeSaveTask;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (WeChatHelper.getApi(this.context).isWXAppInstalled()) {
            WeChatHelper.getApi(this.context).openWXApp();
        } else {
            this.saveTask.task.listener.activity.showToast("请先安装微信!");
        }
    }
}
