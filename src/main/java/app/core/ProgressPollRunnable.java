/*
 * Polls every 500 ms for LoginActivity's login-in-progress flag; once it is set, this starts the
 * resend countdown, clears the flag, cancels any pending retryRunnable and stops reposting itself.
 */
package app.core;

import com.obverix.muapp.ui.register.activity.RegisterActivity;

public class ProgressPollRunnable implements Runnable {
    final RegisterActivity activity;

    public ProgressPollRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (LoginActivity.isLoginInProgress()) {
            this.activity.handler.postDelayed(this.activity.countdownRunnable, 1);
            LoginActivity.setLoginInProgress(false);
            this.activity.handler.removeCallbacks(this.activity.retryRunnable);
            return;
        }
        this.activity.handler.postDelayed(this, 500L);
    }
}
