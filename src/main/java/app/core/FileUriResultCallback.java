/*
 * One-shot handler for the older single-file upload picker: it calls onAccepted with itself on the
 * first event and hands the chosen content Uri, or null, to the page's callback.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

class FileUriResultCallback implements ActionHandler {
	final ValueCallback callback;
	final MuWebChromeClient chromeClient;

	FileUriResultCallback(MuWebChromeClient client, ValueCallback cb) {
		this.chromeClient = client;
		this.callback = cb;
	}

	@Override
	public boolean handle(ActivityResultEvent evt, Object data) {
		Object[] args = (Object[]) data;
		int requestCode = (Integer) args[0];
		int resultCode = (Integer) args[1];
		chromeClient.webView.getHandler2().onAccepted(this, ActivityResultEvent.onActivityResult);
		// All three must hold: request code 1, RESULT_OK and the activity-result event; a
		// cancelled pick gives null.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && evt == ActivityResultEvent.onActivityResult) {
			Intent intent = (Intent) args[2];
			// getData holds the single URI the picker returned.
			Uri result = intent.getData();
			callback.onReceiveValue(result);
			return true;
		}
		callback.onReceiveValue(null);
		return false;
	}
}
