/*
 * One-shot timer that shows the guide views when it finishes. Its ticks do nothing, so the tick
 * interval it is given has no visible effect.
 */
package app.core;

import android.os.CountDownTimer;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

class AutoJumpTimer extends CountDownTimer {
    final WelcomeStarter starter;

    AutoJumpTimer(WelcomeStarter runnable, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.starter = runnable;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        WelcomeActivity.showGuideViews(starter.activity);
    }
}
