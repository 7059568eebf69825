/*
 * Begins the countdown when the start control is pressed. It hides the start button and clears the
 * hint's click handler and background, so the hint no longer reacts to clicks. It sets resultCode,
 * used as the counter, to 3, shows the focus hint looked up by name in the host's package along
 * with the number, and posts the first CountdownTick 1.5 seconds later.
 */
package app.core;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    final BioDetectorActivity host;

    StartClickListener(BioDetectorActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View v) {
        host.startButton.setVisibility(View.GONE);

        // Remove the on click listener.
        host.stepHintText.setOnClickListener(null);
        host.stepHintText.setBackgroundDrawable(null);

        // Start counting down.
        host.resultCode = 3;
        host.stepHintText.setText(host.getResources().getIdentifier("cytalin_step_hint_focus", "string", host.mPackageName));
        host.countDownText.setVisibility(View.VISIBLE);
        host.countDownText.setText(String.valueOf(host.resultCode));

        // Start the counting task.
        host.mHandler.postDelayed(new CountdownTick(this), 1500);
    }

}
