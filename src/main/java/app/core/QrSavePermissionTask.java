/*
 * When its cancel() hook runs, starts a QrCodeSaveTask on the bundled QR drawable. A
 * SQLiteDiskIOException thrown while starting it is turned into a disk-space toast.
 */
package app.core;

import android.database.sqlite.SQLiteDiskIOException;

class QrSavePermissionTask extends PluginBase {
    final QrCodeLongClickListener listener;

    QrSavePermissionTask(QrCodeLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        try {
            // The drawable id is passed as the single Integer parameter, and the base context is
            // used for loading.
            new QrCodeSaveTask(this, this.listener.activity.getBaseContext()).execute(new Integer[]{Integer.valueOf(com.zl.fqbao.R.drawable.qr_code)});
        } catch (SQLiteDiskIOException e) {
            this.listener.activity.showToast("保存图片失败,请检查磁盘空间是否充足或重新保存!");
        }
    }
}
