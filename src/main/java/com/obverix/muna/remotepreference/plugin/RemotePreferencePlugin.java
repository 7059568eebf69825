/*
 * Exposes remote configuration lookups to JavaScript. Each method reads a key from the first
 * argument, fetches either the stored value or the stored file path, and wraps it as an OK result.
 * An empty string is the fallback when nothing is stored.
 */
package com.obverix.muna.remotepreference.plugin;

import app.core.JsErrorPlugin;
import app.core.JsResult;
import app.core.PluginContext;
import app.core.RemotePreferenceManager;

import org.json.JSONArray;

/**
 * @className: RemotePreferencePlugin
 * @classDescription: RemotePreference的js插件，用于交换动态配置，文件路径信息
 */
public class RemotePreferencePlugin extends JsErrorPlugin{
    public String getConfig(PluginContext ctx, JSONArray args){

        ctx.getActivity();

        // optString returns an empty string instead of throwing when the argument is absent.
        String key = args.optString(0);
        String defaultValue = "";

        String result = RemotePreferenceManager.getInstance().getString(key, defaultValue);
        return JsResult.okResult(result);
    }

    public String getFileConfig(PluginContext ctx, JSONArray args){

        ctx.getActivity();

        String key = args.optString(0);
        String defaultValue = "";

        // Same lookup as getConfig, but resolved through the file-path store.
        String result = RemotePreferenceManager.getInstance().getFilePath(key, defaultValue);
        return JsResult.okResult(result);
    }
}
