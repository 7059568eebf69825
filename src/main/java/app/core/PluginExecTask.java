/*
 * Runs one asynchronous plugin action on the manager's main-looper handler. It resolves the plugin
 * through getPlugin, which may create it, executes the action with the web view as context and
 * discards the returned string.
 */
package app.core;

import org.json.JSONArray;

/**
 * Async plugin call posted to the main looper. ErrorCodeException2 failures are reported to the page; other runtime failures are logged.
 */
class PluginExecTask implements Runnable {
    final PluginManager2 manager;
    final String pluginName;
    final String actionName;
    final JSONArray args;

    PluginExecTask(PluginManager2 manager, String pluginName, String actionName, JSONArray args) {
        this.manager = manager;
        this.pluginName = pluginName;
        this.actionName = actionName;
        this.args = args;
    }

    @Override
    public void run() {
        try {
            JsPlugin plugin = manager.getPlugin(pluginName);
            plugin.execute(actionName, manager.webView, args);
        } catch (ErrorCodeException2 e) {
            Logger2.error("PluginManager", e);
            // Without args there is no callback id to report the error to.
            if (this.args == null) {
                return;
            }
            try {
                // The callback id is expected as the first argument. optString yields "" when it
                // is absent, so the prefix check below filters that case out.
                String callbackId = this.args.optString(0);
                // Only callbacks with this prefix are told of the failure: the message, the error
                // code and false are sent back to the page.
                if (callbackId != null && callbackId.startsWith("munacallback")) {
                    JsResult.sendMessage(this.manager.webView, callbackId, e.getMessage(), e.getErrorCode(), false);
                }
            } catch (Exception ex) {
                // A failure while reporting is only logged, so the task ends quietly.
                Logger2.error("PluginManager", e);
            }
        } catch (RuntimeException e) {
            Logger2.error("PluginManager", e);
        }
    }
}
