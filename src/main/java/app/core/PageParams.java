package app.core;

import android.os.Bundle;

/**
 * Parameters of one H5 page opened through PageRouter (url, sessionId, ...). They are kept in a
 * Bundle and handed to SdkActivity as its intent extras.
 */
public class PageParams {
    private Bundle storage = new Bundle();

    public Bundle getStorage() {
        return storage;
    }

    public Bundle toBundle() {
        return new Bundle(storage);
    }
}
