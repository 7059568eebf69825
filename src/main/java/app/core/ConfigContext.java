/*
 * Presents an HttpResult through the DeviceProvider interface. The app id is the result's URL,
 * availability is its validity, and response info comes from HttpClient using the factory's
 * application context.
 */
package app.core;

import android.content.Context;

class ConfigContext implements DeviceProvider {
    final ContextServiceFactory host;
    final HttpResult config;

    ConfigContext(ContextServiceFactory contextServiceFactory, HttpResult httpResult) {
        host = contextServiceFactory;
        config = httpResult;
    }

    @Override
    public String getAppId() {
        return config.getUrl();
    }

    @Override
    public boolean isAvailable() {
        return config.isValid();
    }

    public Context getAppContext() {
        return host.context.getApplicationContext();
    }

    @Override
    public HttpResult getRequestInfo() {
        return config;
    }

    @Override
    public ResponseInfo getResponseInfo() {
        // Fetched from HttpClient on every call rather than stored alongside config.
        return HttpClient.getResponseInfo(getAppContext());
    }
}
