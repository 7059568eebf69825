/*
 * Callback for the three outcomes of a login flow; success and failure carry a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface LoginCallback {
    void onCancel();

    void onSuccess(Bundle bundle);

    void onFailure(Bundle bundle);
}
