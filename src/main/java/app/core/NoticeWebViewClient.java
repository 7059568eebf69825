/*
 * Lets the notice dialog claim each navigation first; only URLs it does not handle fall through to
 * MuWebViewClient's own handling.
 */
package app.core;

import android.webkit.WebView;

class NoticeWebViewClient extends MuWebViewClient {

    final NoticeDialog dialog;

    NoticeWebViewClient(NoticeDialog dialog, MuWebView webView) {
        super(webView);
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (dialog.openUrlInWindow(url)) {
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
