/*
 * Contract for JavaScript-callable plugins: set up once, run named calls, reset on request.
 */
package app.core;

import org.json.JSONArray;

public interface JsPlugin {
    String execute(String pluginName, PluginContext c, JSONArray args) throws ErrorCodeException2;
    void init(PluginContext context);
    void onReset(PluginContext context);
}
