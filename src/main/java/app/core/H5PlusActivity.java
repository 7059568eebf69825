/*
 * Hosts a web view that opens a URL, or inline HTML, passed in the launch intent. Query flags on a
 * URL decide whether the title bar and progress bar show (_hideNav=1) and whether the share button
 * appears (_share=1). H5WebViewClient sends each navigation through handleUrl. handleUrl either
 * lets JumpRouter take it, opens it in a new instance (_newWebview=1), or updates the chrome and
 * lets the web view load it. A URL taken by JumpRouter is kept and loaded on resume once the user
 * is logged in and the static loaded flag is set.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zl.fqbao.R;

public class H5PlusActivity extends BaseActivity implements JsActionBridge {

	/**
	 * True when the page content came from the content_data extra as HTML rather than from a URL.
	 */
	private boolean isContentData = false;

	@Override
	public String getPageName() {
		return "H5PlusActivity";
	}

	Handler mHandler;
	MuWebView webView = null;
	LoadingDialogManager mProgressDialog = null;
	private String url = null;
	/**
	 * Set when JumpRouter handles a navigation. onResume loads it once and then clears it.
	 */
	private String pendingUrl = null;
	ProgressBar progressBar = null;
	/**
	 * Read by both web clients: true switches progress display from the progress bar to a loading
	 * dialog and stops title updates.
	 */
	boolean hideNav = false;
	/**
	 * Set by H5WebViewClient.onReceivedError. While true, onPageFinished skips hiding the status
	 * view and adjusting the title bar.
	 */
	boolean loadError = false;
	long startTime = 0;
	long pageFinishTime = 0;
	/**
	 * Static, so the flag is shared by every instance. onCreate resets it to false, and setLoaded
	 * is the other writer.
	 */
	private static boolean loaded = false;
	private TextView backButton;
	LinearLayout shareButton;

	private TextView mTitleView;

	TextView closeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView, which runs a few lines
		// below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		loaded = false;
		setContentView(R.layout.activity_h5_plus);
		mHandler = new Handler();

		webView = (MuWebView) findViewById(R.id.mu_webview);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		url = getIntent().getStringExtra("url");
		// Resolution order: the url extra, then content_data, then the empty string. For example,
		// no url extra with content_data "<p>hi</p>" leaves url holding that HTML and
		// isContentData true.
		if (StringUtils.isEmpty(url)) {
			url = getIntent().getStringExtra("content_data");
			if (StringUtils.isEmpty(url)) {
				url = "";
				isContentData = false;
			} else {
				isContentData = true;
			}
		}
		Logger2.debug("H5PlusActivity", "launch url :" + url);

		// initTitleBar reads url and progressBar, so it must follow their setup. initWebView
		// attaches a listener to backButton, which only initTitleBar assigns.
		initTitleBar();
		initWebView();
		if (isContentData) {
			// The inline HTML is loaded against a fixed base URL, so relative links in it resolve
			// against that URL.
			webView.loadDataWithBaseURL("https://api.appshop.example", url,
					"text/html", "UTF-8", "");

		} else {
			webView.loadUrl(url);
		}

	}

	@Override
	public void setTitle(CharSequence title) {
		// Writes into the custom title view instead of the window title. H5WebChromeClient calls
		// this when a page title arrives.
		mTitleView.setText(title);
	}

	private void initTitleBar() {
		String title = getIntent().getStringExtra("title");

		TitleBar titleBar = getTitleBar();
		View view = View.inflate(this, R.layout.layout_custom_h5_title, null);
		mTitleView = (TextView) view.findViewById(R.id.h5_title);
		closeButton = (TextView) view.findViewById(R.id.h5_title_close);
		backButton = (TextView) view.findViewById(R.id.h5_title_back);
		shareButton = (LinearLayout) view.findViewById(R.id.h5_title_right);

		closeButton.setVisibility(View.GONE);
		closeButton.setOnClickListener(new CloseClickListener(this));

		shareButton.setOnClickListener(new PassiveShareClickListener(this));

		setTitle(StringUtils.isEmpty(title) ? "" : title);
		titleBar.setCustomView(view);

		// The launch URL sets the initial chrome: a hide-nav URL hides both bars, while any other
		// URL shows them and adds the share button only when it is a share URL.
		if (isHideNavUrl(url)) {
			hideNav = true;
			titleBar.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		} else {
			hideNav = false;
			titleBar.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			if (isShareUrl(url)) {
				shareButton.setVisibility(View.VISIBLE);
			}
		}
	}

	final void passiveShare() {
		sharePassive(webView);
	}

	@Override
	protected void initLayout() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Replays a navigation that JumpRouter took earlier, but only for a logged-in session
		// after the static loaded flag is set.
		if (AppSession.getInstance().isLoggedIn()) {
			if ((loaded) && (!StringUtils.isEmpty(pendingUrl))) {
				webView.loadUrl(pendingUrl);
				pendingUrl = null;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes and data go to the page's JS bridge rather than to the activity.
		webView.getJsBridge().dispatch(ActivityResultEvent.onActivityResult,
				requestCode, resultCode, data);
	}

	private void initWebView() {
		// Test hosts are allowed in any environment other than "prd". The production hosts are
		// always allowed.
		if (!MuApplication.getInstance().getEnv().equals("prd")) {
			webView.addAllowedHost(".appshop-test.example");
			webView.addAllowedHost(".lender-test.example");
		}
		webView.addAllowedHost(".appshop.example");
		webView.addAllowedHost(".lender.example");

		webView.setWebViewClient(new H5WebViewClient(this, webView));
		webView.setWebChromeClient(new H5WebChromeClient(this, webView));
		webView.setOnKeyListener(new BackKeyListener(this));

		backButton.setOnClickListener(new BackButtonListener(this));

	}

	private void sharePassive(WebView webview) {
		// Asks the page script to run its passive share function. This is the action behind the
		// share button.
		webview.loadUrl("javascript:muna.SharePlugin.passiveShare()");
	}

	/**
	 * Looks only from the first '?' onward, as a plain substring test. For example,
	 * "a.html?x=1&_hideNav=1" gives "?x=1&_hideNav=1" and returns true, while "a.html" has no '?'
	 * and returns false.
	 */
	final boolean isHideNavUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}

		String newUrl;
		int index = url.indexOf("?");

		if (index == -1) {
			return false;
		} else {
			newUrl = url.substring(index);

			if (!TextUtils.isEmpty(newUrl) && (newUrl.contains("_hideNav=1"))) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Same query-part substring test as isHideNavUrl, looking for _share=1.
	 */
	final boolean isShareUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		String newUrl;
		int index = url.indexOf("?");
		if (index == -1) {
			return false;
		} else {
			newUrl = url.substring(index);
			if (!TextUtils.isEmpty(newUrl) && (newUrl.contains("_share=1"))) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Same query-part substring test, looking for _newWebview=1, which makes the URL open in a new
	 * instance of this activity.
	 */
	private boolean isNewWebviewUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		String newUrl;
		int index = url.indexOf("?");
		if (index == -1) {
			return false;
		} else {
			newUrl = url.substring(index);
			if (!TextUtils.isEmpty(newUrl) && (newUrl.contains("_newWebview=1"))) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Returns true when the navigation is consumed, so the web view does not load it. The order
	 * matters: JumpRouter first, then a new-instance URL, and only otherwise a chrome update
	 * before returning false. The share button is only ever made visible here; onPageFinished
	 * hides it again for non-share pages.
	 */
	final boolean handleUrl(String url) {
		if (JumpRouter.getInstance().jump(this, this, url, false)) {
			// Kept so onResume can load the same URL after control comes back.
			this.pendingUrl = url;
			return true;
		}
		if (isNewWebviewUrl(url)) {
			Intent intent = new Intent(this, H5PlusActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
			return true;
		}

		if (isHideNavUrl(url)) {
			hideNav = true;
			getTitleBar().setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		} else {
			hideNav = false;
			getTitleBar().setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			if (isShareUrl(url)) {
				shareButton.setVisibility(View.VISIBLE);
			}
		}

		return false;
	}

	@Override
	public void closeBorad() {
		this.finish();
	}

	@Override
	public void closeNoticeDialog() {

	}

	@Override
	public void refresh() {

	}

	@Override
	public void exitApp() {
		// Leaves the whole application through MuApplication, not just this screen.
		MuApplication.getInstance().exitApp();
	}

	/**
	 * Reads the static flag shared by every instance of this screen.
	 */
	public static boolean isLoaded() {
		return loaded;
	}

	public static synchronized void setLoaded(boolean isLoaded) {
		loaded = isLoaded;
	}
}
