package app.core;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Send-code button countdown: while it runs the button is disabled and grey and shows the seconds
 * left, as 重新发送（59）; at the end it is enabled again and reads 重新发送.
 */
public class ButtonCountdownTimer extends CountDownTimer {

    private final TextView button;

    public ButtonCountdownTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setTextColor(0xFFA6A6A6);
        button.setText("重新发送（" + (millisUntilFinished / 1000) + "）");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setTextColor(0xFF007AFF);
        button.setText("重新发送");
    }
}
