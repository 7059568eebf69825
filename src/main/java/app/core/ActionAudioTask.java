/*
 * Plays the spoken prompt for one facial action through BioDetectorActivity's audio module;
 * exceptions are only logged.
 */
package app.core;

import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.FacialActionType;
import com.cytalin.face.livenessdetectorsdk.utilities.utils.LogUtil;

class ActionAudioTask implements Runnable {
	final BioDetectorActivity activity;
	final int action;

	ActionAudioTask(BioDetectorActivity a, int action) {
		activity = a;
		this.action = action;
	}

	public void run() {
		try {
            // onActionChanged posts this task one second ahead, so a result may already be decided
            // by the time it runs; then nothing plays.
            if (activity.finished) return;
            activity.audioModule.playAudio(activity,
                    FacialActionType.getStringResourceName(action));
		} catch (Exception e) {
			LogUtil.e("BioDetectorActivity", "TODO", e);
		}
	}
}
