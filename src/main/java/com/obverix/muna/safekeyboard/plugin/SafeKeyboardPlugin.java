/*
 * Manages secure keyboard instances for web pages, keyed by the id the page passes, so each input
 * keeps its own text. showKeyboard creates or reuses an instance and scales the page coordinates
 * by display density. It offsets them by the WebView's screen position and attaches a listener
 * that sends every input change to the given JS callback. The other calls look up the same
 * instance by id to clear it, return its plain text, or return it encrypted with a caller key. The
 * map is created in init and emptied in onReset, so init must run before any call.
 */
package com.obverix.muna.safekeyboard.plugin;

import android.app.Activity;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Iterator;

import app.core.Logger2;
import app.core.JsErrorPlugin;
import app.core.JsResult;
import app.core.PluginContext;
import app.core.SecureInputDelegate;

import org.json.JSONArray;

/**
 * 安全软键盘插件，可以管理多个安全软键盘的实例，可以完成编辑框，将软键盘的输入返回设定的js回调，
 * 清除输入，返回输入的明文密文等功能。
 */
public class SafeKeyboardPlugin extends JsErrorPlugin {

    private static final String TAG = "SafeKeyboardPlugin";
    /**
     * Maps page-supplied ids to keyboards. Entries are created lazily by getSafeKeyboardInstance
     * and removed only on reset.
     */
    private HashMap<String, SecureInputDelegate> mKeyboardHashMap;

    /**
     * 默认ctx初始化mKeyboardHashMap
     * @param pluginContext
     */
    @Override
    public void init(PluginContext pluginContext) {
        super.init(pluginContext);
        // Every method dereferences this map, so it must exist before any JS call arrives.
        mKeyboardHashMap = new HashMap<>();
    }

    public void showKeyboard(PluginContext ctx, JSONArray args) {

        // 获取参数
        String callbackId = args.optString(0);
        String id = args.optString(1);

        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = ctx.getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Page values are scaled to pixels, so x=100 at density 3.0 becomes 300.0.
        float x = args.optInt(2) * metrics.density;
        float y = args.optInt(3) * metrics.density;
        float width = args.optInt(4) * metrics.density;
        float height = args.optInt(5) * metrics.density;

        // These fallbacks apply only when the arguments are absent; the short lookup overload uses
        // the same values.
        int maxLength = args.optInt(6, -1);// 最大长度，默认 -1
        int checkStyle = args.optInt(7, 0);// 字符校验规则，默认 0

        // Without an id the method returns before any reply, so the callback is never answered.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        SecureInputDelegate keyboard = getSafeKeyboardInstance(ctx, id, maxLength,
                checkStyle, true);
        ResultCallback keyboardCallback;
        keyboardCallback = new ResultCallback(ctx, callbackId);
        // Each call replaces the listener, so only the callback from the latest showKeyboard
        // receives changes.
        keyboard.setChangeListener(keyboardCallback);
        // When the context is a WebView, its on-screen origin is added, so a view at (0, 200)
        // turns y=300 into 500.
        if (ctx instanceof WebView) {
            int[] loc = new int[2];
            ((WebView) ctx).getLocationOnScreen(loc);
            x += loc[0];
            y += loc[1];

            RectF bounds = new RectF(x, y, x + width, y + height);
            Logger2.info(TAG, "scroll_y:" + ((WebView) ctx).getScrollY());
            keyboard.showKeyboard((View) ctx, bounds);
        } else {
            // With no WebView, no anchor view is passed and the rectangle keeps the scaled page
            // values only.
            keyboard.showKeyboard(null, new RectF(x, y, x + width, y + height));
        }
    }

    public void clearInput(PluginContext ctx, JSONArray args) {
        // 获取参数
        String callbackId = args.optString(0);
        String id = args.optString(1);

        if (TextUtils.isEmpty(id)) {
            return;
        }

        // An unknown id creates and caches a new instance with default limits and isCreate false.
        SecureInputDelegate instance = getSafeKeyboardInstance(ctx, id);
        // Detaching first means later input changes no longer reach the earlier showKeyboard
        // callback.
        instance.setChangeListener(null);
        instance.setSrcText("");
        JsResult.sendMessage(ctx, callbackId, "", JsResult.OK, false);
    }

    public void getClearText(PluginContext ctx, JSONArray args) {
        // 获取参数
        String callbackId = args.optString(0);
        String id = args.optString(1);

        if (TextUtils.isEmpty(id)) {
            return;
        }

        SecureInputDelegate instance = getSafeKeyboardInstance(ctx, id);
        JsResult.sendMessage(ctx, callbackId, instance.getPlainText(), JsResult.OK, false);
    }

    public void getEncryptText(PluginContext ctx, JSONArray args) {
        // 获取参数
        String callbackId = args.optString(0);
        String id = args.optString(1);
        String key = args.optString(2);

        if (TextUtils.isEmpty(id)) {
            return;
        }

        SecureInputDelegate instance = getSafeKeyboardInstance(ctx, id);
        try {
            // Any exception from encryption is reported through jsonError instead of a result.
            JsResult.sendMessage(ctx, callbackId, instance.encryptWithKey(key), JsResult.OK, false);
        } catch (Exception e) {
            jsonError(ctx, callbackId);
        }
    }

    /**
     * 获取安全软键盘实例。
     */
    private SecureInputDelegate getSafeKeyboardInstance(PluginContext ctx, String id) {
        return getSafeKeyboardInstance(ctx, id, -1, 0, false);
    }

    /**
     * get keyboard instance, creating and caching it when absent
     *
     * @param id keyboard identity
     * @param maxLength maxLength of text, -1 for default
     * @param checkStyle check style about keyboard input
     * @return instance object
     */
    private SecureInputDelegate getSafeKeyboardInstance(PluginContext ctx, final String id,
                                                        int maxLength, int checkStyle, boolean isCreate) {

        // 获取实例
        SecureInputDelegate keyboard;
        // A null value is never stored, because every put uses a freshly created instance.
        if (!mKeyboardHashMap.containsKey(id)) {
            keyboard = new SecureInputDelegate(ctx.getActivity(), id, maxLength, checkStyle, isCreate, null);
            mKeyboardHashMap.put(id, keyboard);
        } else {
            keyboard = mKeyboardHashMap.get(id);
        }
        return keyboard;
    }

    /**
     * 在ctx完成reset，就删除
     * @param pluginContext
     */
    @Override
    public void onReset(PluginContext pluginContext) {
        // Each cached keyboard is dismissed before the map is cleared, so none stays on screen
        // after the reset.
        Iterator it = mKeyboardHashMap.keySet().iterator();
        while (it.hasNext()) {
            SecureInputDelegate instance = mKeyboardHashMap.get(it.next());
            instance.dismissKeyboard();
        }
        mKeyboardHashMap.clear();
    }

    /**
     * Forwards each input change to the JS callback. The error-code argument is ignored and only
     * msg is sent.
     */
    private class ResultCallback implements SecureInputDelegate.OnInputChangeListener {
        PluginContext host;
        String callbackId;

        public ResultCallback(PluginContext host, String callback) {
            this.host = host;
            this.callbackId = callback;
        }

        @Override
        public void onInputChanged(String erroCode, String msg) {

            try {
                JsResult.sendMessage(host, callbackId, msg, JsResult.OK, true);
            } catch (Exception e) {
                jsonError(host, callbackId);
            }
        }
    }
}
