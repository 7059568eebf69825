/*
 * Callback that receives a Bundle, handles H5Fragment events and attaches to a LoadingFragment.
 */
package app.core;

import android.os.Bundle;

public interface BundleCallback {

    public void onBundle(Bundle bundle);

    public boolean handleEvent(H5Fragment url);

    public void attach(LoadingFragment owner);
}
