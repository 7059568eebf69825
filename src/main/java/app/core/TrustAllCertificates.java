package app.core;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Both check methods return without throwing, so every chain passes. getAcceptedIssuers returns
 * null.
 */
final class TrustAllCertificates implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        // no implementation required
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        // no implementation required
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
