/*
 * Runs the resend-code countdown on RegisterActivity's button, reposting itself through the
 * activity's handler once per second until the count reaches zero.
 */
package app.core;

import com.obverix.muapp.ui.register.activity.RegisterActivity;

public class CodeCountdownRunnable implements Runnable {
    final RegisterActivity activity;

    public CodeCountdownRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (RegisterActivity.getCountdown(this.activity) != 0) {
            this.activity.getcode.setTextColor(0xFFA6A6A6);
            RegisterActivity.decrementCountdown(this.activity);
            this.activity.getcode.setText("重新发送（" + RegisterActivity.getCountdown(this.activity) + "）");
            this.activity.handler.postDelayed(this, 1000);
            return;
        }
        // At zero the count goes back to 60 for the next request and the button returns to blue.
        RegisterActivity.setCountdown(this.activity, 60);
        this.activity.getcode.setText("重新发送");
        this.activity.getcode.setTextColor(0xFF007AFF);
    }
}
