/*
 * Feeds page load progress and page titles into the H5 screen's progress bar and title view. Both
 * are skipped while the screen hides its navigation.
 */
package app.core;

import android.text.TextUtils;
import android.webkit.WebView;

class H5WebChromeClient extends MuWebChromeClient {

	final H5PlusActivity owner;

	H5WebChromeClient(H5PlusActivity owner, MuWebView webView) {
		super(webView);
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (!owner.hideNav) {
			try {
				owner.progressBar.setProgress(newProgress);
			} catch (NumberFormatException e) {
				Logger2.error("H5PlusActivity", e);
			}
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (!owner.hideNav) {
			// An empty page title falls back to the launch intent's title extra. If that is null
			// as well, the current title stays.
			if ((TextUtils.isEmpty(title)) && (null != owner.getIntent())) {
				title = owner.getIntent().getStringExtra("title");
			}
			if (title != null) {
				owner.setTitle(title);
			}
		}
	}
}
