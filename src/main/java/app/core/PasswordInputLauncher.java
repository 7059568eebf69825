/*
 * Process-wide launcher for CheckPayPwdActivity that hands a callback to the activity without
 * putting it in the Intent. launch stores the callback and starts the activity for a result, and
 * the started activity then calls attachListener to receive it. Only the latest callback is kept,
 * so a second launch before attach replaces the first.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PasswordInputLauncher {
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static PasswordInputLauncher instance;
    private PasswordInputCallback listener;

    /**
     * Implemented by the caller and installed on CheckPayPwdActivity through attachListener.
     */
    public interface PasswordInputCallback {
        void onResultReady(CheckPayPwdActivity checkPayPwdActivity, SecretSource secretSource);

        void onStart(CheckPayPwdActivity checkPayPwdActivity);
        void onFinish(CheckPayPwdActivity checkPayPwdActivity);

        void onActivityResult(CheckPayPwdActivity checkPayPwdActivity, int requestCode, int resultCode, Intent intent);

        void onTitleChanged(CheckPayPwdActivity checkPayPwdActivity, String title);
    }

    private PasswordInputLauncher() {
    }

    public static PasswordInputLauncher getInstance() {
        if (instance == null) {
            synchronized (PasswordInputLauncher.class) {
                if (instance == null) {
                    instance = new PasswordInputLauncher();
                }
            }
        }
        return instance;
    }

    public void launch(Activity activity, PasswordInputCallback passwordInputCallback, Bundle bundle, int requestCode) {
        this.listener = passwordInputCallback;
        Intent intent = new Intent(activity, CheckPayPwdActivity.class);
        // Extras are copied only when a bundle is given. requestCode comes back in the caller's
        // onActivityResult.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes on whichever callback was stored last, or null if launch has never run.
     */
    public void attachListener(CheckPayPwdActivity checkPayPwdActivity) {
        checkPayPwdActivity.setListener(this.listener);
    }
}
