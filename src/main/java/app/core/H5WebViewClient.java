/*
 * Drives the H5 screen's loading UI around each page. Hide-nav pages get a loading dialog that
 * becomes cancelable after thirty seconds, while other pages show the progress bar. The client
 * also times each load, turns failures into a retry action, and decides which URLs the web view
 * may load itself.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.baidu.mobstat.StatService;

class H5WebViewClient extends MuWebViewClient {

	final H5PlusActivity owner;

	H5WebViewClient(H5PlusActivity owner, MuWebView webView) {
		super(webView);
		this.owner = owner;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (owner.hideNav) {
			// A new dialog is created only when none is showing, so redirects within one load do
			// not stack dialogs.
			if ((owner.mProgressDialog == null)
					|| (!owner.mProgressDialog.isShowing())) {
				owner.mProgressDialog = new LoadingDialogManager.Builder(owner)
						.create();
				owner.mProgressDialog.show();
				owner.mHandler.postDelayed(new DialogCancelRunnable(this),
						30000);
			}
		} else {
			owner.progressBar.setVisibility(View.VISIBLE);
		}
		owner.startTime = 0;
		// The load timer starts here. onPageFinished subtracts this value from its own timestamp.
		owner.startTime = System.currentTimeMillis();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Clearing the field also turns a pending DialogCancelRunnable into a no-op.
		if (owner.mProgressDialog != null) {
			owner.mProgressDialog.dismiss();
			owner.mProgressDialog = null;
		}
		owner.progressBar.setVisibility(View.GONE);
		if (owner.webView != null) {
			owner.webView.setVisibility(View.VISIBLE);
			if (!owner.loadError) {
				owner.showStatusWithListener(false, null);
				// Returning here on an empty URL also skips the load-time recording further down.
				if (TextUtils.isEmpty(owner.webView.getUrl())) {
					return;
				}
				if (owner.isHideNavUrl(owner.webView.getUrl())) {
					owner.getTitleBar().setVisibility(View.GONE);
				} else {
					owner.getTitleBar().setVisibility(View.VISIBLE);
					if (owner.isShareUrl(owner.webView.getUrl())) {
						owner.shareButton.setVisibility(View.VISIBLE);
					} else {
						// The share button is hidden for non-share URLs, undoing a show set for an
						// earlier page.
						owner.shareButton.setVisibility(View.GONE);
					}
				}
			}
		}

		owner.pageFinishTime = 0;
		owner.pageFinishTime = System.currentTimeMillis();
		// Elapsed milliseconds for this load. For example, a start of 1000 and a finish of 3500
		// gives 2500. It is recorded as a statistics event only for URLs under one fixed prefix.
		long temp = owner.pageFinishTime - owner.startTime;
		if (url.startsWith("https://m.appshop.example/modules")) {
			StatService.onEventDuration(owner, "online_resource_load_time", url, temp);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if (owner.mProgressDialog != null) {
			owner.mProgressDialog.dismiss();
			owner.mProgressDialog = null;
		}

		Logger2.error("H5PlusActivity", "####error url:" + failingUrl);
		// Keeps onPageFinished from hiding the status view once the error page finishes.
		owner.loadError = true;
		owner.getTitleBar().setVisibility(View.VISIBLE);
		owner.showRetryAction(new ReloadClickListener2(this));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Resolution order: the activity's handleUrl, then the base client, then the scheme. File,
		// http, https and data URLs load in the web view. Any other scheme goes to the system as
		// ACTION_VIEW. That branch returns true even when no app can open the URL, so the web view
		// never tries to load it.
		if (owner.handleUrl(url)) {
			return true;
		}

		if (super.shouldOverrideUrlLoading(view, url)) {
			return true;
		} else {
			if (url.startsWith("file://") || url.startsWith("http://")
					|| url.startsWith("https://") || url.startsWith("data:")) {
				return false;
			} else {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					owner.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Logger2.error("webview",
							"ActivityNotFoundException url=" + url);
				}
				return true;
			}
		}
	}
}
