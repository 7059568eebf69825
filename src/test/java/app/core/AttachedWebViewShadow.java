package app.core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's WebView as a device has it in one respect Robolectric's leaves out: once attached to a window its
 * getHandler() is the UI thread's handler (Robolectric's stand-in web engine answers null), which the bridge posts
 * its answers to the page on.
 */
@Implements(WebView.class)
public class AttachedWebViewShadow extends ShadowWebView {

    @RealObject
    private WebView real;

    @Implementation
    protected Handler getHandler() {
        return real.isAttachedToWindow() ? new Handler(Looper.getMainLooper()) : null;
    }
}
