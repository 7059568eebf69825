/*
 * Runs a script on the web view unless the view is destroyed. On KitKat and later it uses
 * evaluateJavascript with a result callback; earlier versions load a javascript: URL, which
 * returns no result.
 */
package app.core;

import android.os.Build;

class EvaluateJsTask implements Runnable {
    final MuWebView webView;
    final String script;

    EvaluateJsTask(MuWebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public void run() {
        if (webView.mDestroyed) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new JsResultCallback(this));
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }
}
