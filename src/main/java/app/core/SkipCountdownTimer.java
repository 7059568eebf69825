/*
 * Counts down the ad screen's skip button, showing a third of a shrinking counter, and closes the
 * ad screen when time is up.
 */
package app.core;

import android.os.CountDownTimer;

// 开屏广告跳过按钮倒计时
class SkipCountdownTimer extends CountDownTimer {
    final AdActivity owner;
    SkipCountdownTimer(AdActivity owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AdActivity qualifiedThis = owner;
        // Integer division by three, then one off the counter per tick: skipSeconds 9 shows 3,
        // while 8 and 7 both show 2.
        qualifiedThis.mNextText.setText("跳过" + (qualifiedThis.skipSeconds / 3));
        qualifiedThis.skipSeconds--;
    }

    @Override
    public void onFinish() {
        owner.finish();
    }
}
