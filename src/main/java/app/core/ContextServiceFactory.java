/*
 * Builds service proxies bound to an Android Context, wrapping each HttpResult in a ConfigContext
 * adapter.
 */
package app.core;

import android.content.Context;

public class ContextServiceFactory extends ServiceFactoryBase {

    Context context;

    public ContextServiceFactory(Context context) {
        this.context = context;
    }

    private DeviceProvider createAdapter(HttpResult result) {
        return new ConfigContext(this, result);
    }

    /**
     * Each call creates a new adapter and a new ServiceProxy for the requested class.
     */
    @Override
    public <T> T create(Class<T> cls, HttpResult result) {
        ServiceProxy proxy = new ServiceProxy(createAdapter(result));
        return proxy.createService(cls);
    }
}
