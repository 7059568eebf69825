package app.core;

import android.net.Uri;
import android.webkit.RoboCookieManager;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The WebView cookie store as a device keeps it: a cookie set with a Domain attribute goes to every
 * host in that domain (the host's own store keys each cookie to the exact host that set it, so the
 * session cookie the server sets for all its module hosts would reach only one). Installed by
 * StandInApp in place of the host's store.
 */
class DeviceCookieManager extends RoboCookieManager {

    private final List<HttpCookie> cookies = new ArrayList<>();

    /**
     * One store per process: the app's WebViewCookieManager holds the store it found first (its
     * factory is set up once per process); each test starts with it empty, as a fresh process would.
     */
    private static final DeviceCookieManager INSTANCE = new DeviceCookieManager();

    static void install() {
        try {
            java.lang.reflect.Field field = org.robolectric.shadows.ShadowCookieManager.class.getDeclaredField("cookieManager");
            field.setAccessible(true);
            INSTANCE.removeAllCookie();
            field.set(null, INSTANCE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String host(String url) {
        String host = Uri.parse(url).getHost();
        return host == null ? url.replaceFirst("^\\.", "") : host;
    }

    @Override
    public synchronized void setCookie(String url, String value) {
        for (HttpCookie cookie : HttpCookie.parse("Set-Cookie:" + value)) {
            if (cookie.getDomain() == null) {
                cookie.setDomain(host(url));
            }
            cookie.setDomain(cookie.getDomain().replaceFirst("^\\.", "").toLowerCase());
            for (Iterator<HttpCookie> it = cookies.iterator(); it.hasNext(); ) {
                HttpCookie old = it.next();
                if (old.getName().equals(cookie.getName()) && old.getDomain().equals(cookie.getDomain())) {
                    it.remove();
                }
            }
            if (cookie.getMaxAge() != 0) {
                cookies.add(cookie);
            }
        }
    }

    @Override
    public synchronized String getCookie(String url) {
        String host = host(url).toLowerCase();
        StringBuilder sb = new StringBuilder();
        for (HttpCookie cookie : cookies) {
            if (!cookie.hasExpired() && (host.equals(cookie.getDomain()) || host.endsWith("." + cookie.getDomain()))) {
                sb.append(sb.length() == 0 ? "" : "; ").append(cookie.getName()).append('=').append(cookie.getValue());
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    @Override
    public synchronized void removeAllCookie() {
        cookies.clear();
    }

    @Override
    public synchronized void removeSessionCookie() {
        cookies.removeIf(c -> c.getMaxAge() < 0);
    }

    @Override
    public synchronized boolean hasCookies() {
        return !cookies.isEmpty();
    }
}
