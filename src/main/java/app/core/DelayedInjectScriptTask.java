/*
 * Posted by openPager with a 200 ms delay to inject muna.js after plugins reset.
 */
package app.core;

class DelayedInjectScriptTask implements Runnable {
    final PluginManager2 manager;

    DelayedInjectScriptTask(PluginManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.injectScript();
    }
}
