/*
 * WebView subclass that owns its plugin bridge, accepts only its own chrome and view client types,
 * and decides whether the loaded page may call the bridge. Trust comes from a bundled-asset URL
 * prefix or a list of allowed exact hosts and dot-suffixes, with each answer cached per full URL
 * and the cache emptied whenever a host is added. As the PluginContext it hands plugins the
 * activity, the bridge as ResultHandler and script evaluation posted to the UI thread.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuWebView extends WebView implements PluginContext {
	private PluginManager2 jsBridge;
	private MuWebViewClient muClient;
	private MuWebChromeClient chromeClient;
	/**
	 * Entries match either as exact hosts or as domain suffixes; see hostMatches.
	 */
	private List<String> allowedHosts = new ArrayList<String>();
	/**
	 * Keyed by full URL; it must be cleared whenever allowedHosts changes, or stale answers would
	 * survive.
	 */
	private Map<String, Boolean> urlAllowCache = new HashMap<String, Boolean>();
	boolean mDestroyed = false;

	public MuWebView(Context context) {
		super(context);
		init();
	}

	public MuWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MuWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Called from every constructor; the clients go through the overridden setters so the typed
	 * fields get filled.
	 */
	private void init() {
		jsBridge = new PluginManager2(this);
		allowedHosts.add(".portal.example");
		setupSettings();
		this.setWebChromeClient(new MuWebChromeClient(this));
		this.setWebViewClient(new MuWebViewClient(this));
	}

	@Override
	public void setWebChromeClient(WebChromeClient client) {
		// Other client types are rejected so chromeClient and muClient always match what the
		// WebView uses.
		if (!(client instanceof MuWebChromeClient))
			throw new IllegalArgumentException("Client must be MuWebChromeClient instance!");
		super.setWebChromeClient(client);
		this.chromeClient = (MuWebChromeClient) client;
	}

	@Override
	public void setWebViewClient(WebViewClient client) {
		if (!(client instanceof MuWebViewClient))
			throw new IllegalArgumentException("Client must be MuWebViewClient instance!");
		super.setWebViewClient(client);
		this.muClient = (MuWebViewClient) client;
	}

	public MuWebViewClient getViewClient() {
		return muClient;
	}

	public PluginManager2 getJsBridge() {
		return jsBridge;
	}

	/**
	 * Duplicates are ignored; a real addition clears the cache because a URL judged untrusted
	 * earlier may now match.
	 */
	public void addAllowedHost(String hostOrSuffix) {
		if (!allowedHosts.contains(hostOrSuffix)) {
			allowedHosts.add(hostOrSuffix);
			urlAllowCache.clear();
		}
	}

	/**
	 * A null or empty current URL, as before any load, counts as untrusted and is not cached.
	 */
	public boolean isCurrentUrlTrusted() {
		String url = getUrl();
		if (url == null || url.length() == 0)
			return false;
		Boolean allow = urlAllowCache.get(url);
		if (allow != null) {
			return allow;
		}
		allow = isTrustedUrl(url);
		urlAllowCache.put(url, allow);
		return allow;
	}

	private boolean isTrustedUrl(String url) {
		try {
			// Pages from the bundled assets are trusted without a host check.
			if (url.startsWith("file:///android_asset/")) {
				return true;
			}
			// A URL whose scheme java.net.URL cannot parse lands in the catch and is untrusted;
			// one that parses with no host is also untrusted.
			URL u = new URL(url);
			String host = u.getHost();
			if (host == null || host.length() == 0)
				return false;
			for (int i = 0; i < allowedHosts.size(); i++) {
				String allow = allowedHosts.get(i);
				if (hostMatches(host, allow)) {
					return true;
				}
			}
			return false;
		} catch (MalformedURLException e) {
			Logger2.error("MuWebView", "error!", e);
			return false;
		}
	}

	/**
	 * Example: entry "example.org" becomes suffix ".example.org" (12 chars); host
	 * "shop.example.org" (16) matches from index 4, while "badexample.org" (14) compares
	 * "dexample.org" at index 2 and fails, so the dot boundary is required.
	 */
	private static boolean hostMatches(String host, String hostOrSuffix) {
		if (hostOrSuffix == null || hostOrSuffix.length() == 0)
			return false;
		if (host.equalsIgnoreCase(hostOrSuffix))
			return true;
		String suffix = hostOrSuffix.startsWith(".") ? hostOrSuffix : "." + hostOrSuffix;
		return host.length() > suffix.length()
				&& host.regionMatches(true, host.length() - suffix.length(), suffix, 0, suffix.length());
	}

	private void setupSettings() {
		WebSettings settings = this.getSettings();
		// One directory under the cache dir is shared by the database, app cache and geolocation
		// stores.
		String dbPath = getContext().getCacheDir() + File.separator + "MuWebView";
		// JavaScript in file: pages may not read other file: URLs or other origins; these setters
		// need API 16.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			settings.setAllowUniversalAccessFromFileURLs(false);
			settings.setAllowFileAccessFromFileURLs(false);
		}

		android.webkit.CookieManager cookiemanager = android.webkit.CookieManager.getInstance();
		cookiemanager.setAcceptCookie(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cookiemanager.setAcceptThirdPartyCookies(this, true);
		}
		cookiemanager.removeExpiredCookie();
		android.webkit.CookieSyncManager.getInstance().sync();

		settings.setAllowFileAccess(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDatabasePath(dbPath);
		settings.setDatabaseEnabled(true);

		settings.setDomStorageEnabled(true);

		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(dbPath);
		settings.setAppCacheMaxSize(1024 * 1024 * 5);// 设置缓冲大小，我设的是 5MB

		settings.setGeolocationEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		settings.setGeolocationDatabasePath(dbPath);
		settings.setUserAgentString(DeviceInfo2.getUserAgent());

		// Remote debugging turns on only when DeviceInfo2.isDebuggable() is true, and needs API
		// 19.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (DeviceInfo2.isDebuggable()) {
				setWebContentsDebuggingEnabled(true);
			}
		}
		requestFocus();
	}

	/**
	 * The picker handlers are registered on the bridge object itself.
	 */
	@Override
	public ResultHandler getHandler2() {
		return jsBridge;
	}

	/**
	 * Requires the view to be created with an Activity context; any other context throws
	 * ClassCastException.
	 */
	@Override
	public Activity getActivity() {
		return (Activity) super.getContext();
	}

	/**
	 * getHandler is null until the view is attached to a window, so scripts passed in before then
	 * are dropped silently.
	 */
	@Override
	public void evalJs(String js) {
		Handler handler = getHandler();
		if (handler != null) {
			handler.post(new EvaluateJsTask(this, js));
		}
	}

	@Override
	public void destroy() {
		mDestroyed = true;
		super.destroy();
	}
}
