/*
 * Forwards a picked file path, which may be null, to the picker's host callback, and does nothing
 * when no host is set.
 */
package app.core;

import android.support.annotation.Nullable;

class StringCallbackAdapter implements ResultCallback6 {
    final ImagePicker owner;
    
    StringCallbackAdapter(ImagePicker p) {
        owner = p;
    }
    
    @Override
    public void onResult(@Nullable String filePath) {
        if (owner.host != null) {
            owner.host.onResult(filePath);
        }
    }
}
