/*
 * Defers one loadDataWithBaseURL call on the host's WebView, capturing all five arguments at
 * construction so the call can be posted and run later.
 */
package app.core;

class LoadDataTask implements Runnable {

    final WebViewHost host;
    final String baseUrl;
    final String data;
    final String mimeType;
    final String encoding;
    final String historyUrl;

    LoadDataTask(WebViewHost host, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.host = host;
        this.baseUrl = baseUrl;
        this.data = data;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.historyUrl = historyUrl;
    }

    @Override
    public void run() {
        // host.webView is read when the task runs, not when it is built.
        host.webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
