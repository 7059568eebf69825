/*
 * Chrome client tied to one MuWebView. It answers JavaScript prompt() calls whose default value
 * starts with "MuPlugin:" by passing the rest to the view's plugin bridge, only while the current
 * page is trusted, and it opens file pickers for both the newer Uri[] and older single-Uri upload
 * APIs. Each picker creates a one-shot result handler, gives it to the view's ResultHandler
 * through onRejected before starting the activity with request code 1, and on a failed start calls
 * onAccepted with it and sends null to the page.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MuWebChromeClient extends WebChromeClient {
    public static final String MU_PLUGIN_SCHEME = "MuPlugin:";
    MuWebView webView;

    public MuWebChromeClient(MuWebView view) {
        webView = view;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Returning false leaves ordinary prompts, and any prompt from an untrusted page, to the
        // WebView's default dialog.
        if (defaultValue == null || !defaultValue.startsWith(MU_PLUGIN_SCHEME) || !webView.isCurrentUrlTrusted()) {
            return false;
        }
        // Any Throwable from the bridge becomes the JsResult.CODE_10007 result, so the script's
        // prompt() always returns a value.
        try {
            result.confirm(webView.getJsBridge().handleJsCall(defaultValue.substring(MU_PLUGIN_SCHEME.length())));
        } catch (Throwable e) {
            result.confirm(JsResult.codeResult(JsResult.CODE_10007));
        }
        return true;
    }

    @Override
    @TargetApi(21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        FileChooserResultCallback resultCallback = new FileChooserResultCallback(this, filePathCallback);
        // Registered before startActivityForResult so the handler is in place when the result
        // comes back.
        this.webView.getHandler2().onRejected(resultCallback, ActivityResultEvent.onActivityResult);
        try {
            // Request code 1 must match the check in FileChooserResultCallback.
            this.webView.getActivity().startActivityForResult(fileChooserParams.createIntent(), 1);
        } catch (Exception e) {
            Logger2.warn("MuWebChromeClient", "onShowFileChooser Exception");
            // When no activity can be started, the same onAccepted call the handler makes itself
            // is made here, and null is delivered so the WebView is not left waiting for a
            // selection.
            this.webView.getHandler2().onAccepted(resultCallback, ActivityResultEvent.onActivityResult);
            filePathCallback.onReceiveValue(null);
        }
        // True tells the WebView this client will invoke filePathCallback.
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooserLogic(uploadMsg, null, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooserLogic(uploadMsg, acceptType, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooserLogic(uploadMsg, acceptType, capture);
    }

    private void openFileChooserLogic(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (!TextUtils.isEmpty(acceptType)) {
            i.setType(acceptType);
        } else {
            i.setType("*/*");
        }

        // Same register, start and fallback order as onShowFileChooser, with a single-Uri
        // callback.
        FileUriResultCallback resultCallback = new FileUriResultCallback(this, uploadMsg);
        this.webView.getHandler2().onRejected(resultCallback, ActivityResultEvent.onActivityResult);
        try {
            this.webView.getActivity().startActivityForResult(i, 1);
        } catch (Exception e) {
            Logger2.warn("MuWebChromeClient", "openFileChooserLogic Exception");
            this.webView.getHandler2().onAccepted(resultCallback, ActivityResultEvent.onActivityResult);
            uploadMsg.onReceiveValue(null);
        }
    }

}
