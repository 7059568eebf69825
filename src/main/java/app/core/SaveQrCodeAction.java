/*
 * Saves the bundled QR code drawable to the device media store when cancel runs, then asks the
 * media scanner to rescan external storage. A failure shows a toast, and a success shows a dialog
 * that cannot be cancelled. The work is reached through the fragment held by the
 * WritePermissionLongClickListener passed in.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Intent;
import android.database.sqlite.SQLiteDiskIOException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

class SaveQrCodeAction extends PluginBase {

    final WritePermissionLongClickListener presenter;

    SaveQrCodeAction(WritePermissionLongClickListener presenter) {
        this.presenter = presenter;
    }


    @Override
    public void cancel() {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(presenter.owner.getResources(), R.drawable.qr_code);
            // insertImage returns null when the media store cannot create the entry, and that case
            // gets the failure toast.
            if (MediaStore.Images.Media.insertImage(presenter.owner.getActivity().getContentResolver(), bmp, "", "") == null) {
                ToastUtils.showMessage(presenter.owner.getContext(), "保存图片失败,请检查磁盘空间是否充足或重新保存!");
                return;
            }
            // The scan broadcast covers the whole external storage root, so gallery apps pick up
            // the new image.
            presenter.owner.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            new MessageDialog.Builder(presenter.owner.getActivity())
                    .withCancelable(false)
                    .withTitle("保存图片结果提示")
                    .withMessage("保存图片成功")
                    .withPositiveText("确定")
                    .withPositiveButton(new WeChatInstallClickListener(this))
                    .create().show();

        } catch (SQLiteDiskIOException e) {
            ToastUtils.showMessage(presenter.owner.getContext(), "保存图片失败,请检查磁盘空间是否充足或重新保存!");
        }
    }

}
