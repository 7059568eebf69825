/*
 * One countdown step, reposted every 1.5 seconds on the host's handler. It decrements the host's
 * counter and either shows the new number or, at zero, starts verification, hides the counter and
 * plays the get-ready audio when an audio module exists. From a start of 3, verification starts on
 * the third run, about 4.5 seconds after the first post.
 */
package app.core;

import android.view.View;

class CountdownTick implements Runnable {

    final StartClickListener owner;

    CountdownTick(StartClickListener startClick) {
        owner = startClick;
    }

    @Override
    public void run() {
        owner.host.resultCode--;
        if (owner.host.resultCode == 0) {
            // Start face verification.
            owner.host.startVerificationStep();

            owner.host.countDownText.setVisibility(View.GONE);
            if (owner.host.audioModule != null) {
                owner.host.audioModule.playAudio(owner.host, "cytalin_step_hint_getready");
            }
        } else {
            owner.host.countDownText.setText(String.valueOf(owner.host.resultCode));
            owner.host.mHandler.postDelayed(this, 1500);
        }
    }

}
