/*
 * Wraps one GET of the remote preference URL and turns the parsed JSON into the string maps that
 * RemotePreferenceManager stores. execute sends the request through an HttpRequester with an empty
 * parameter map and a RemotePreferenceCallback. The callback first calls applyProperties and then,
 * when confFiles is present, applyFileConfig.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * http方式请求远程配置
 */
@SuppressWarnings("WeakerAccess")
public class RemotePreferenceRequest  {

    private String mUrl;

    public RemotePreferenceRequest(Builder builder) {
        this.mUrl = builder.mUrl;
    }

    /**
     * Holds only the URL; calling build without setUrl gives a request whose URL is null.
     */
    public static class Builder {
        private String mUrl;

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public RemotePreferenceRequest build() {
            return new RemotePreferenceRequest(this);
        }
    }

    public void execute() {
        HttpRequester requester = HttpRequestFactory.createRequester();
        requester.get2(mUrl, new HashMap<>(), new RemotePreferenceCallback(this));
    }

    /**
     * 缓存远程配置
     */
    final void applyProperties(JSONObject properties) {
        // Null or empty properties are treated as the server withdrawing everything, so both
        // values and files are wiped.
        if (null == properties || 0 == properties.length()) {
            RemotePreferenceManager.getInstance().clearCache(); // 清除缓存
            RemotePreferenceManager.getInstance().deleteAllFiles(); // 删除所有配置文件
            return;
        }

        HashMap<String, String> data = new HashMap<>();
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // confFiles is skipped because the callback handles it separately through
            // applyFileConfig; empty keys and the literal key "null" are dropped.
            if ("confFiles".equals(key) || (TextUtils.isEmpty(key) || "null".equals(key))) { // 确保数据的有效性
                continue;
            }

            // optString turns non-string values into text. For example, the number 5 becomes "5",
            // and nested objects become their JSON text.
            String value = properties.optString(key);
            data.put(key, value);
        }

        RemotePreferenceManager.getInstance().updateCache(data);
    }

    /**
     * 缓存在线文件配置文件数据
     */
    final void applyFileConfig(JSONObject resultObject) {

        // An empty file list removes every downloaded file but leaves the values untouched.
        if (null == resultObject || 0 == resultObject.length()) {
            RemotePreferenceManager.getInstance().deleteAllFiles(); // 删除所有配置文件
            return;
        }

        HashMap<String, String> data = new HashMap<>();
        Iterator<String> keys = resultObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (TextUtils.isEmpty(key) || "null".equals(key)) { // 确保数据的有效性
                continue;
            }

            // An empty value is kept, because updateFiles reads it as a request to delete that
            // key's file.
            String value = resultObject.optString(key);
            data.put(key, value);
        }

        RemotePreferenceManager.getInstance().updateFiles(data);
    }

}
