/*
 * Routes one activity result to the LoginCallback stored under its request code in the shared
 * ActivityResultHelper.tasks map, and removes that entry so the callback fires only once. The
 * result is sorted into one of four outcomes, each posted as a task to the main looper. An OK
 * result without extras fails with errorCode 1999, and extras that hold errorCode fail with those
 * extras. Other extras succeed, and anything else cancels.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class ActivityResultTask implements Runnable {

	final int requestCode;
	final int resultCode;
	final Intent data;

	ActivityResultTask(int requestCode, int resultCode, Intent data) {
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public void run() {
		if (null == ActivityResultHelper.tasks) {
			return;
		}
		LoginCallback callback;
		// Lookup and removal share one lock on the map, so two results with the same code cannot
		// both take the callback.
		synchronized (ActivityResultHelper.tasks) {
			if (ActivityResultHelper.tasks.indexOfKey(requestCode) < 0) {
				Logger2.info("CreditSDK",
						"on Activity Result, but has no callbacks: "
								+ requestCode);
				return;
			}
			callback = ActivityResultHelper.tasks.get(requestCode);
			ActivityResultHelper.tasks.remove(requestCode);
		}
		Handler handler = new Handler(Looper.getMainLooper());
		// A RESULT_OK with a null Intent still lands in the cancel branch below.
		if (resultCode == Activity.RESULT_OK && data != null) {
			Bundle bundle = data.getExtras();
			if (null == bundle) {
				bundle = new Bundle();
				bundle.putString("errorCode", "1999");
				handler.post(new DefaultErrorTask(this, callback, bundle));
				return;
			}
			if (bundle.containsKey("errorCode")) {
				Logger2.info("CreditSDK",
						"on activity result, error code");
				handler.post(new ErrorResultTask(this, callback, bundle));
			} else {
				Logger2.info("CreditSDK",
						"on activity result, complete");
				handler.post(new SuccessResultTask(this, callback, bundle));
			}
		} else {
			Logger2.info("CreditSDK",
					"on activity result, but canceled");
			handler.post(new CancelResultTask(this, callback));
		}
	}
}
