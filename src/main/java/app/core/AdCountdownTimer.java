/*
 * Counts down the splash ad, rewriting the skip label with the seconds left on each tick. When
 * time runs out it moves on to the welcome activity's permission check.
 */
package app.core;

import android.os.CountDownTimer;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

// 开屏广告倒计时
class AdCountdownTimer extends CountDownTimer {
    final WelcomeStarter starter;

    AdCountdownTimer(WelcomeStarter runnable, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.starter = runnable;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Floor plus one: at 4800 ms, 4800/1000 = 4 and adding 1 gives a label ending in 5. The
        // label never reads 0 while ticking.
        starter.activity.mSkipAdText.setText("跳过" + ((millisUntilFinished / 1000) + 1));
    }

    @Override
    public void onFinish() {
        starter.activity.mSkipAdText.setText("跳过1");
        // Runs the same step as the agree and last-guide-page buttons, so all three ways out of
        // the welcome screen meet at one place.
        WelcomeActivity.handlePermissionCheck(starter.activity);
    }
}
