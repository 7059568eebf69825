/*
 * Receives the value a WebView script evaluation returns, casts it to String and logs it under the
 * MuWebView tag.
 */
package app.core;

import android.webkit.ValueCallback;

class JsResultCallback implements ValueCallback {
    final EvaluateJsTask task;

    JsResultCallback(EvaluateJsTask task) {
        this.task = task;
    }

    @Override
    public void onReceiveValue(Object var) {
        // The cast expects the String result that evaluateJavascript delivers.
        String result = (String) var;
        onScriptResult(result);
    }

    public void onScriptResult(String result) {
        Logger2.info("MuWebView", "js execute receive:" + result);
    }
}
