/*
 * Posted by openPager to run resetAllPlugins on the manager's main-looper handler.
 */
package app.core;

class ResetPluginsTask implements Runnable {
    final PluginManager2 manager;

    ResetPluginsTask(PluginManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.resetAllPlugins();
    }
}
