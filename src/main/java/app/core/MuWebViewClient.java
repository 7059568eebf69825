/*
 * View client for a MuWebView that tells its plugin bridge when a page starts and finishes
 * loading, and answers resource requests in order: the asset loader for its custom prefix, then an
 * optional process-wide interceptor, then default WebView loading.
 */
package app.core;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MuWebViewClient extends WebViewClient {
    private MuWebView webView;

    public MuWebViewClient(MuWebView view) {
        webView = view;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // openPager receives the new URL before the default handling runs.
        webView.getJsBridge().openPager(url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.getJsBridge().closePager();
        super.onPageFinished(view, url);
    }

    public static interface RequestInterceptor {
        public WebResourceResponse interceptRequest(WebView view, String url);
    }

    /**
     * Static, so one interceptor is shared by every MuWebViewClient in the process; null restores
     * default loading.
     */
    public static RequestInterceptor requestInterceptor = null;

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse resource = AssetResourceLoader.loadAssetResponse(view, url);
        if (resource != null) {
            return resource;
        } else {
            if (requestInterceptor != null) {
                return requestInterceptor.interceptRequest(view, url);
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }
    }
}
