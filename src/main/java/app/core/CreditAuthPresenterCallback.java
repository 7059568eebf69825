package app.core;

import android.os.Bundle;

/**
 * Hands the outcome of the Zhima credit authorisation to the launcher's callback: authorised only
 * when it completed.
 */
class CreditAuthPresenterCallback implements CreditAuthService.CreditListener {
    final CreditAuthCallback owner;
    final BaseActivity activity;

    CreditAuthPresenterCallback(CreditAuthCallback owner, BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle result) {
        owner.launcher.callback.onResult(true);
    }

    @Override
    public void onError(Bundle result) {
        owner.launcher.callback.onResult(false);
    }

    @Override
    public void onCancel() {
        owner.launcher.callback.onResult(false);
    }
}
