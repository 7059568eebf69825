/*
 * Registers the callback through ActivityResultHelper.addTask under 8001, then builds a
 * CreditLauncher from the payment fields and extras and launches it. The launch only happens if
 * that registration succeeds.
 */
package app.core;

import android.app.Activity;

import java.util.Map;

class PayLaunchTask implements Runnable {
	final ActivityResultHelper creditSdk;
	final LoginCallback callback;
	final Activity activity;
	final String bizNo;
	final String subject;
	final String body;
	final String signature;
	final Map extras;

	PayLaunchTask(ActivityResultHelper creditSdk, LoginCallback callback,
                  Activity activity, String bizNo, String subject, String body,
                  String signature, Map params2) {
		this.creditSdk = creditSdk;
		this.callback = callback;
		this.activity = activity;
		this.bizNo = bizNo;
		this.subject = subject;
		this.body = body;
		this.signature = signature;
		this.extras = params2;
	}

	@Override
	public void run() {
		// When addTask returns false, nothing is launched and this task never touches the callback
		// again.
		if (!creditSdk.addTask(callback, 8001)) {
			return;
		}
		CreditLauncher payLauncher = new CreditLauncher(
				activity, bizNo, subject, body, signature,
				extras);
		payLauncher.launch();
	}

}
