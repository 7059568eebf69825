/*
 * Posted by closePager to inject muna.js on the next main-looper turn.
 */
package app.core;

class InjectScriptTask implements Runnable {
    final PluginManager2 manager;

    InjectScriptTask(PluginManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.injectScript();
    }
}
