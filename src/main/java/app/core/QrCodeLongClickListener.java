/*
 * Long-press handler for the QR code image. It requests storage write permission with a
 * QrSavePermissionTask, which saves the code. Returning false reports the long press as not
 * consumed.
 */
package app.core;

import android.view.View;

class QrCodeLongClickListener implements View.OnLongClickListener {
    final WeChatPublicAccountActivity activity;

    QrCodeLongClickListener(WeChatPublicAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        PermissionHelper.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new QrSavePermissionTask(this));
        return false;
    }
}
