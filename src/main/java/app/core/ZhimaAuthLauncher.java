/*
 * Starts credit authorization by fetching its parameters through OrderRequests; CreditAuthCallback
 * then reports the outcome through the stored AuthResultCallback.
 */
package app.core;

import android.app.Activity;

public class ZhimaAuthLauncher implements AuthStarter {
    private Activity activity;
    AuthResultCallback callback;

    public interface AuthResultCallback {
        void onResult(boolean authorized);
    }

    public ZhimaAuthLauncher(Activity activity, AuthResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void startAuth() {
        // The cast requires the stored activity to be a BaseActivity.
        OrderRequests.fetchOrderList((BaseActivity) this.activity, new CreditAuthCallback(this));
    }
}
