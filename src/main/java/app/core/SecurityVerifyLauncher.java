/*
 * Process-wide launcher for VerifyPhoneActivity that hands a callback to the activity without
 * putting it in the Intent. startForResult stores the callback and starts the activity, and the
 * activity then calls attachListener to receive it. start is the same call with request code 0.
 * Only the latest callback is held.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class SecurityVerifyLauncher {
    private static SecurityVerifyLauncher instance;
    /**
     * Shared by all launches. Each start overwrites it, and it stays referenced after the activity
     * ends until the next start.
     */
    private SecurityVerifyCallback listener;

    /**
     * Implemented by the caller and installed on VerifyPhoneActivity through attachListener.
     */
    public interface SecurityVerifyCallback {
        void onButtonClick(VerifyPhoneActivity verifyPhoneActivity, Button button);

        void onCreated(VerifyPhoneActivity verifyPhoneActivity);

        void onButtonTextChanged(VerifyPhoneActivity verifyPhoneActivity, Button button, String code);

        void onActivityResult(VerifyPhoneActivity verifyPhoneActivity, int requestCode, int resultCode, Intent intent);

        void onInputChanged(VerifyPhoneActivity verifyPhoneActivity, EditText editText, String code);
    }

    private SecurityVerifyLauncher() {
    }

    public static SecurityVerifyLauncher getInstance() {
        if (instance == null) {
            synchronized (SecurityVerifyLauncher.class) {
                if (instance == null) {
                    instance = new SecurityVerifyLauncher();
                }
            }
        }
        return instance;
    }

    public void start(BaseActivity baseActivity, SecurityVerifyCallback securityVerifyCallback, Bundle bundle) {
        // Request code 0 still returns to the caller's onActivityResult like any other code.
        startForResult(baseActivity, securityVerifyCallback, bundle, 0);
    }

    public void startForResult(BaseActivity baseActivity, SecurityVerifyCallback securityVerifyCallback, Bundle bundle, int requestCode) {
        this.listener = securityVerifyCallback;
        Intent intent = new Intent(baseActivity, VerifyPhoneActivity.class);
        // Extras are copied only when a bundle is given, so a null bundle means no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        baseActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands over the stored callback, or null if no start has run.
     */
    public void attachListener(VerifyPhoneActivity verifyPhoneActivity) {
        verifyPhoneActivity.setListener(this.listener);
    }
}
