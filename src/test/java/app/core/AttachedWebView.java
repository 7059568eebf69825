package app.core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's WebView has no web engine behind it, so an attached WebView answers getHandler() with
 * null, where a device's answers the UI thread's handler; pages' plugin callbacks are posted
 * through it.
 */
@Implements(WebView.class)
public class AttachedWebView extends ShadowWebView {

    @Implementation
    protected Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
