/*
 * Finishes its owning CameraActivity on every broadcast it receives, without looking at the
 * intent's action or extras.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
	
	final CameraActivity owner;

	FinishReceiver(CameraActivity j) {
		owner = j;
	}

	public void onReceive(Context context, Intent intent) {
		this.owner.finish();
	}
}
