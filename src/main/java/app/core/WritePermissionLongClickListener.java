/*
 * Long-press handler for a SafeBootErrorFragment view; it requests permission to write external
 * storage, with SaveQrCodeAction as the result callback.
 */
package app.core;

import android.Manifest;
import android.view.View;

class WritePermissionLongClickListener implements View.OnLongClickListener {
    final SafeBootErrorFragment owner;

    WritePermissionLongClickListener(SafeBootErrorFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        PermissionHelper.request(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new SaveQrCodeAction(this));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
