package app.core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Test-side host piece: a WebView engine answers getHandler() with its own main-thread handler,
 * attached or not; the host's WebView, which has no engine, answers none.
 */
@Implements(WebView.class)
public class EngineWebView extends ShadowWebView {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Implementation
    protected Handler getHandler() {
        return handler;
    }
}
