/*
 * Lets java.net cookie handling read from and write to the WebView cookie store, so HTTP clients
 * using this manager share cookies with WebViews. get turns the stored cookie string for a URL
 * into a single Cookie header. put first notifies an optional listener, then copies every
 * Set-Cookie and Set-Cookie2 value from a response into the store. Construction empties the
 * WebView store, so cookies from earlier sessions are not reused.
 */
package app.core;

import android.content.Context;
import android.webkit.CookieSyncManager;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewCookieManager extends CookieManager {
    private static final String TAG = WebViewCookieManager.class.getSimpleName();

    private android.webkit.CookieManager webCookieManager;

    // Listener interface for hook points.
    public interface CookieListener {

        void onResponseReceived(URI uri);
    }

    // Notified of each response, if set
    private CookieListener listener;

    public void setListener(CookieListener listener) {
        this.listener = listener;
    }

    public WebViewCookieManager(Context context) {
        // The superclass gets a null store and an origin-server policy, but get and put are
        // overridden here and do not consult either.
        super(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieSyncManager.createInstance(context);

        webCookieManager = android.webkit.CookieManager.getInstance();
        webCookieManager.setAcceptCookie(true);
        // Clears every WebView cookie and syncs, so each new instance starts with an empty store.
        webCookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
        Logger2.debug(TAG, "enter get,uri=" + uri);
        // Unlike put, which returns quietly, get rejects null arguments with an exception.
        if (uri == null || requestHeaders == null) {
            throw new IllegalArgumentException("Argument is null");
        }

        String url = uri.toString();
        Map<String, List<String>> cookieMap = new HashMap<String, List<String>>();
        String cookie = webCookieManager.getCookie(url);

        Logger2.debug(TAG, "get cookie,found=" + (cookie != null));
        if (cookie != null) {
            // The WebView returns every cookie for the URL as one string, which is sent as a
            // single Cookie header value. With no cookies, the returned map is empty.
            cookieMap.put("Cookie", Arrays.asList(cookie));
        }
        return cookieMap;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) {
        Logger2.debug(TAG, "enter put,uri=" + uri);
        if (uri == null || responseHeaders == null) {
            return;
        }

        String url = uri.toString();

        // Let the external listener know.
        if (null != listener) {
            // The listener hears of each response with non-null arguments before any cookie is
            // stored, including responses that carry no cookie headers.
            listener.onResponseReceived(uri);
        }

        for (String headerKey : responseHeaders.keySet()) {
            // ignore headers which aren't cookie related
            if (headerKey == null || !(headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie"))) {
                continue;
            }

            // process each of the headers
            for (String headerValue : responseHeaders.get(headerKey)) {
                // Each value is stored against the full request URL; the WebView store applies its
                // own domain and path matching.
                webCookieManager.setCookie(url, headerValue);
                Logger2.debug(TAG, "set cookie,url=" + url);

            }
        }
    }

    @Override
    public void setCookiePolicy(CookiePolicy cookiePolicy) {
        super.setCookiePolicy(cookiePolicy);
    }

    @Override
    public CookieStore getCookieStore() {
        // Cookies live only in the WebView store, so no java.net CookieStore is exposed.
        throw new UnsupportedOperationException();
    }

}
