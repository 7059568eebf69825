/*
 * Stores each non-null URI reported by the cookie manager into the owning sender, where
 * loadSessionId later uses it to look up cookies. A null report keeps the previous URI.
 */
package app.core;

import java.net.URI;

class CookieUriHandler implements WebViewCookieManager.CookieListener {

    final DataSender owner;

    CookieUriHandler(DataSender dataSender) {
        owner = dataSender;
    }

    @Override
    public void onResponseReceived(URI uri) {
        if (null != uri) {
            owner.uri = uri;
        }
    }
}
