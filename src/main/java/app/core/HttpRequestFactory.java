/*
 * Holds the process-wide DeviceInfoProvider and cookie setup used to create HTTP requesters. The
 * static block runs on first use of the class. It creates the provider from the application
 * context and installs a WebViewCookieManager as the JVM-wide default CookieHandler, which
 * getCookieHandler then returns.
 */
package app.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.webkit.CookieManager;

import com.squareup.okhttp.OkHttpClient;

import java.net.CookieHandler;

public class HttpRequestFactory {
    private static DeviceInfoProvider factory;
    private String TAG = "HttpRequestFactory";

    static {
        init(AppContext.getApplicationContext());
    }

    private static void init(Context context) {
        factory = new DeviceInfoProvider(context);
        CookieHandler.setDefault(new WebViewCookieManager(context));
    }

    public static HttpRequester createRequester() {
        return new OkHttpRequestImpl(factory);
    }

    public static CookieHandler getCookieHandler() {
        return CookieHandler.getDefault();
    }

    public static void clearCookies() {
        CookieManager.getInstance().removeAllCookie();
    }

    @NonNull
    public static OkHttpClient getClient() {
        // When no shared client exists yet, an OkHttpRequestImpl is built and discarded, and the
        // shared client is read again to supply the result.
        OkHttpClient client = OkHttpRequestImpl.getSharedClient();
        if (client == null) {
            if (factory != null) {
                new OkHttpRequestImpl(factory);
            }
            client = OkHttpRequestImpl.getSharedClient();
        }
        return client;
    }

}
