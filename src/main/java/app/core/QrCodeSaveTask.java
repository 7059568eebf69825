/*
 * Writes a loaded bitmap to the system media store. When BitmapLoadTask delivers the bitmap, it
 * inserts it and shows a failure toast if insertImage returns null. Otherwise it broadcasts a
 * media scan and shows a result dialog whose button goes to SaveQrDialogListener.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

class QrCodeSaveTask extends BitmapLoadTask {
    final QrSavePermissionTask task;

    QrCodeSaveTask(QrSavePermissionTask qrSaveTask, Context context) {
        super(context);
        this.task = qrSaveTask;
    }

    @Override
    protected void onBitmapLoaded(Context context, Bitmap bitmap) {
        // Inserted with an empty title and description. A null return means the insert failed.
        String savedUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");
        if (savedUrl == null) {
            Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan broadcast names the root of external storage rather than the inserted item.
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        // The dialog is built on the activity, reached through the permission task and its
        // listener, because a dialog needs an activity context.
        new MessageDialog.Builder(this.task.listener.activity).withCancelable(false).withTitle("保存图片结果提示").withMessage("保存图片成功").withPositiveText("确定").withPositiveButton(new SaveQrDialogListener(this, context)).create().show();
    }
}
