/*
 * Bridges JavaScript calls from a web view to native plugins. Construction reads the plugin
 * name-to-class mapping from an assets XML once per process, builds this manager's own entry
 * table, and reads muna.js once into a static javascript: URL. handleJsCall decodes a JSON array
 * of plugin, action, sync flag and args. Sync calls run inline through getPlugin; async ones are
 * posted as PluginExecTask to a main-looper Handler. openPager and closePager schedule plugin
 * resets, script injection and a 30-second load timeout on that same handler, while onRejected,
 * onAccepted and dispatch keep per-event ActionHandler lists whose callbacks are posted there too.
 */
package app.core;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Xml;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 原生插件管理工具类
 */
public class PluginManager2 implements ResultHandler {

    /**
     * Passed to plugins as their PluginContext in init, execute and onReset, and used for script
     * loading and timeout errors.
     */
    MuWebView webView;
    /**
     * Bound to the main looper, so every posted task and the timeout message run on the UI thread.
     */
    private Handler mHandler;

    /**
     * Static, so the config XML is parsed at most once per process. It is set even when reading
     * fails, so a failed read is not retried.
     */
    private static boolean pluginsLoaded = false;

    //key: plugin name, value: class name
    private static HashMap<String, String> pluginConfigs = new HashMap<>();
    /**
     * Per manager, so each manager creates its own plugin instances lazily.
     */
    private HashMap<String, PluginEntry> plugins = new HashMap<>();
    /**
     * Static cache of muna.js prefixed with "javascript:". It stays null until a read succeeds.
     */
    private static String scriptSource;
    /**
     * True between openPager and closePager; the timeout message acts only while it is set.
     */
    private boolean pagerOpen = false;

    private static final int MESSAGE_TIMEOUT = 1;

    /**
     * Handlers are added by onRejected and removed by onAccepted; dispatch posts a callback for
     * each one.
     */
    private HashMap<ActivityResultEvent, ArrayList<ActionHandler>> listeners  = new HashMap<>();

    public PluginManager2(MuWebView webView) {
        this.webView = webView;
        this.mHandler = new PagerHandler(this);
        // Plugin entries are built before the script is read. Both steps reuse the static caches
        // when earlier managers already filled them.
        this.loadPlugins();
        this.loadScript(webView.getContext().getAssets());
    }

    @Override
    public void onRejected(ActionHandler handler, ActivityResultEvent event) {
        // Duplicates are kept, so a handler registered twice is called twice per dispatch.
        // onAccepted removes only one occurrence per call.
        ArrayList<ActionHandler> handlers = listeners.get(event);
        if (handlers == null) {
            handlers = new ArrayList<>();
            listeners.put(event, handlers);
        }
        handlers.add(handler);
    }

    @Override
    public void onAccepted(ActionHandler handler, ActivityResultEvent event) {
        ArrayList<ActionHandler> handlers = listeners.get(event);
        if (handlers != null && handlers.size() > 0) {
            handlers.remove(handler);
        }
    }

    public void dispatch(ActivityResultEvent event, Object... data) {
        ArrayList<ActionHandler> handlers = listeners.get(event);
        if (handlers != null && handlers.size() > 0) {
            // Each handler gets its own posted task, run later in list order. The whole varargs
            // array is passed as data, so dispatch(e, "a", 1) delivers Object[]{"a", 1}.
            for (int i=0; i<handlers.size(); ++i) {
                ActionHandler handler = handlers.get(i);
                mHandler.post(new CallbackTask2(this, handler, event, data));
            }
        }
    }

    /**
     * The weak reference lets the manager be collected while messages are still queued;
     * handleMessage then does nothing.
     */
    private static class PagerHandler extends Handler {
        private WeakReference<PluginManager2> managerRef;

        public PagerHandler(PluginManager2 manager) {
            super(Looper.getMainLooper());
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            PluginManager2 manager = managerRef.get();
            if (manager == null) {
                return;
            }

            switch (msg.what) {
                case MESSAGE_TIMEOUT:
                    // closePager clears the flag and removes pending timeouts. If the page is
                    // still open, loading stops and ERROR_CONNECT is reported with the URL stored
                    // in msg.obj.
                    if (manager.pagerOpen) {
                        manager.webView.stopLoading();
                        manager.webView.getViewClient().onReceivedError(manager.webView,
                                WebViewClient.ERROR_CONNECT,
                                "The connection timeout.", (String) msg.obj);
                    }
                    break;
            }
        }
    }


    private void loadScript(AssetManager assetManager) {
        synchronized (this) {
            // Each line is appended with a newline, so two lines give "javascript:" + line1 + "\n"
            // + line2 + "\n". If reading fails, scriptSource stays null, so a later manager tries
            // again and injectScript does nothing meanwhile.
            if (scriptSource == null) {
                BufferedReader reader = null;
                StringBuilder sb = new StringBuilder("javascript:");
                try {
                    reader = new BufferedReader(new InputStreamReader(assetManager.open("muna.js")));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append("\n");
                    }
                    scriptSource = sb.toString();
                    Logger2.debug("PluginManager", "read muna.js success!");
                } catch (IOException e) {
                    Logger2.error("PluginManager", "read muna.js error!", e);
                } finally {
                    AppUtils2.closeQuietly(reader);
                }
            }
        }

    }

    /**
     * Loads the cached script as a javascript: URL, and does nothing when reading failed.
     */
    final void injectScript() {
        if (scriptSource == null) {
            return;
        }
        Logger2.debug("PluginManager", "load muna.js success!");
        webView.loadUrl(scriptSource);
    }

    private void loadPlugins() {
        loadPluginConfig();
        // With no config entries the current table is left as it is; otherwise it is rebuilt.
        // Clearing drops any instances already created.
        if (pluginConfigs.size() == 0) {
            return;
        }
        plugins.clear();
        for (String pn: pluginConfigs.keySet()) {

            // Entries get only a name and class name; getPlugin creates the instance on first use.
            PluginEntry pluginEntry = new PluginEntry();
            pluginEntry.setName(pn);
            pluginEntry.setClassName(pluginConfigs.get(pn));
            Logger2.debug("PluginManager", "loaded plugin:" + pn);
            plugins.put(pn, pluginEntry);
        }
    }
    private void loadPluginConfig() {
        synchronized (this) {
            if (pluginsLoaded) {
                return;
            }
            pluginConfigs.clear();
            XmlPullParser xmlParser = Xml.newPullParser();
            InputStream stream = null;
            try {
                stream = AppContext.getApplicationContext().getResources().getAssets().open("data/properties.xml");
                xmlParser.setInput(stream, "UTF-8");
                // The loop starts at -1, which matches no case, so the first pass only advances
                // the parser to its first event.
                int eventType = -1;
                PluginEntry entry = null;
                String namespace = xmlParser.getNamespace();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch ( eventType ) {
                        case XmlPullParser.START_TAG:
                            if ("feature".equals(xmlParser.getName())) {
                                // A feature start tag captures its name and value attributes. The
                                // pair is stored at the matching end tag, and a repeated name
                                // keeps the later class.
                                entry = new PluginEntry();
                                entry.setName(xmlParser.getAttributeValue(namespace, "name"));
                                entry.setClassName(xmlParser.getAttributeValue(namespace, "value"));
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("feature".equals(xmlParser.getName()) && entry != null) {
                                pluginConfigs.put(entry.getName(), entry.getClassName());
                                entry = null;
                            }
                            break;
                    }
                    try {
                        eventType = xmlParser.next();
                    } catch (XmlPullParserException e) {
                        // A parse error is logged and the loop calls next() again.
                        Logger2.error("PluginManager", "parse plugin xml error!", e);
                        continue;
                    } catch (IOException e) {
                        Logger2.error("PluginManager", "parse plugin xml io error!", e);
                    }
                }
            } catch (IOException e) {
                Logger2.error("PluginManager", "open plugin xml failed!", e);
            } catch (XmlPullParserException e1) {
                Logger2.error("PluginManager", "open plugin xml failed!", e1);
            } finally {
                AppUtils2.closeQuietly(stream);
                pluginsLoaded = true;
            }
        }
    }

    /**
     * Input such as ["p","a",true,[...]] runs synchronously and returns the plugin's result. A
     * missing or non-boolean flag reads as false, so the call goes async, and a missing or
     * non-array fourth item gives null args. Async calls return the OK code before the plugin
     * runs, and invalid JSON returns CODE_10006.
     */
    public String handleJsCall(String actionJsonArray) {
        try {
            JSONArray jsonArray = new JSONArray(actionJsonArray);
            String pluginName = jsonArray.optString(0);
            String action = jsonArray.optString(1);
            boolean sync = jsonArray.optBoolean(2);
            JSONArray args = jsonArray.optJSONArray(3);
            Logger2.debug("PluginManager",
                    "current pager is :" + webView.getUrl()
                            + (sync ? ". Sync" : ". Async")
                            + " exec plugin event! plugin name:" + pluginName + ", action:" + action + ", args: " + args);
            if (sync) {
                return execSync(pluginName, action, args);
            } else {
                execAsync(pluginName, action, args);
                return JsResult.codeResult(JsResult.OK);
            }
        } catch (ErrorCodeException2 e) {
            return JsResult.errorResult(e.getErrorCode(), e.getMessage());
        } catch (JSONException e) {
            return JsResult.codeResult(JsResult.CODE_10006);
        }
    }

    /**
     * An unknown name throws CODE_10002. The first call creates the plugin with its no-argument
     * constructor (failure: CODE_10003) and runs init with the web view (failure: CODE_10004). The
     * instance is cached only after init succeeds, so a failed init is retried on the next call.
     */
    final JsPlugin getPlugin(String name) throws ErrorCodeException2 {
        PluginEntry pluginEntry = plugins.get(name);
        if (pluginEntry == null) {
            throw new ErrorCodeException2(JsResult.CODE_10002, "plugin not found");
        } else {
            JsPlugin instance = pluginEntry.getInstance();
            if (null == instance) {
                JsPlugin plugin = null;
                try {
                    plugin = (JsPlugin) Class.forName(pluginEntry.getClassName()).newInstance();
                } catch (Exception e) {
                    throw new ErrorCodeException2(JsResult.CODE_10003, "create plugin failed!", e);
                }
                try {
                    plugin.init(this.webView);
                } catch (Throwable e) {
                    throw new ErrorCodeException2(JsResult.CODE_10004, e);
                }
                pluginEntry.setInstance(plugin);
                instance = plugin;
            }
            return instance;
        }
    }

    /**
     * Plugin errors pass through unchanged; any other exception is wrapped as CODE_10007.
     */
    public String execSync(String pluginName, String action, JSONArray args) throws ErrorCodeException2 {
        try {
            return getPlugin(pluginName).execute(action, this.webView, args);
        } catch (ErrorCodeException2 e) {
            throw e;
        } catch (Exception e) {
            throw new ErrorCodeException2(JsResult.CODE_10007, e);
        }
    }

    /**
     * Returns at once; PluginExecTask reports any failure to the page itself.
     */
    public void execAsync(String pluginName, String action, JSONArray args) {
        mHandler.post(new PluginExecTask(this, pluginName, action, args));
    }

    /**
     * Plugins are reset first, and the script is injected 200 ms later. Any pending timeout is
     * removed before the new 30-second one is sent, so only one timeout, carrying the latest URL,
     * is ever queued.
     */
    public void openPager(String url) {
        Logger2.debug("PluginManager", "open new pager! [" + url + "]");
        mHandler.post(new ResetPluginsTask(this));
        mHandler.postDelayed(new DelayedInjectScriptTask(this), 200);
        pagerOpen = true;
        mHandler.removeMessages(MESSAGE_TIMEOUT);
        Message message = Message.obtain();
        message.what = MESSAGE_TIMEOUT;
        message.obj = url;
        mHandler.sendMessageDelayed(message, 30000);
    }

    /**
     * Injects the script on the next main-looper turn and cancels the load timeout.
     */
    public void closePager() {
        mHandler.post(new InjectScriptTask(this));
        pagerOpen = false;
        mHandler.removeMessages(MESSAGE_TIMEOUT);
    }

    /**
     * Only plugins already created receive onReset. One plugin's failure is logged and the others
     * are still reset.
     */
    final void resetAllPlugins() {
        Logger2.debug("PluginManager", "reset all plugins!");
        if (plugins.size() == 0) {
            return;
        }
        for (String pn: plugins.keySet()) {
            PluginEntry pluginEntry = plugins.get(pn);
            if (pluginEntry.getInstance() != null) {
                try {
                    pluginEntry.getInstance().onReset(webView);
                } catch (Throwable e) {
                    Logger2.error("PluginManager", "plugin：" + pn + " onReset error!", e);
                }
            }
        }
    }
}
