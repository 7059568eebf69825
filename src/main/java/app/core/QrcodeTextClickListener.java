package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/**
 * A scanned text that no route can open is shown on the QR screen; tapping it copies the text to
 * the clipboard.
 */
class QrcodeTextClickListener implements View.OnClickListener {
    final QrcodeResultListener listener;
    final ImageResult result;

    QrcodeTextClickListener(QrcodeResultListener listener, ImageResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) listener.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", result.getResult()));
        ToastHelper.showToast(listener.activity, "已复制到剪贴板");
    }
}
