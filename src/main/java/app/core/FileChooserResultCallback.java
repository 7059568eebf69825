/*
 * One-shot handler for the picker that MuWebChromeClient.onShowFileChooser starts: on the first
 * activity-result event it calls onAccepted on the view's ResultHandler with itself, then gives
 * the WebView's callback the parsed selection or null.
 */
package app.core;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

class FileChooserResultCallback implements ActionHandler {
	final ValueCallback callback;
	final MuWebChromeClient chromeClient;

	FileChooserResultCallback(MuWebChromeClient client, ValueCallback cb) {
		this.chromeClient = client;
		this.callback = cb;
	}

	@Override
	public boolean handle(ActivityResultEvent evt, Object data) {
		// data is an array of request code, result code and Intent, in that order.
		Object[] args = (Object[]) data;
		int requestCode = (Integer) args[0];
		int resultCode = (Integer) args[1];
		// Called before any delivery, so the callback is reached at most once through this
		// handler.
		chromeClient.webView.getHandler2().onAccepted(this, ActivityResultEvent.onActivityResult);
		// Request code 1 is the code the chrome client starts the picker with; the result code is
		// not checked here but passed to parseResult.
		if (requestCode == 1 && evt == ActivityResultEvent.onActivityResult) {
			Intent intent = (Intent) args[2];
			callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
			return true;
		}
		callback.onReceiveValue(null);
		return false;
	}
}
