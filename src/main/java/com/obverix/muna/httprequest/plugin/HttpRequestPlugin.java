/*
 * Runs HTTP requests on behalf of the web side. The public request reads callback id, method, URL
 * and an optional parameter object from the argument array and flattens the parameters into a
 * PairList. It then asks ListenerRegistry.buildParams for a prepared answer. If one with non-empty
 * data comes back, it is sent to the callback as code 200, and a network request follows only when
 * needKeepOn is 1. Otherwise the private overload enqueues the network call with an
 * HttpRequestCallback bound to the same callback id.
 */
package com.obverix.muna.httprequest.plugin;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import app.core.Logger2;
import app.core.HttpRequestCallback;
import app.core.HttpRequestFactory;
import app.core.JsErrorPlugin;
import app.core.JsResult;
import app.core.PairList;
import app.core.PluginContext;
import app.core.ListenerRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP请求插件
 */
public class HttpRequestPlugin extends JsErrorPlugin {

    private static final String TAG = "HttpRequestPlugin";

    private static final String HTTP_RESPONSE_CODE = "code";
    private static final String HTTP_RESPONSE_STRING = "response";


    public void request(PluginContext pluginContext, final JSONArray args) {

        final String callbackId = args.optString(0);
        final String method = args.optString(1);
        final String url = args.optString(2);
        JSONObject paramObj = args.optJSONObject(3);

        Logger2.debug(TAG, args.toString());
        // Argument 3 may arrive as a JSON string instead of an object, so it is parsed here. An
        // empty value or the text "null" (what optString returns for JSON null) means no
        // parameters, and unparsable text ends the call with a JSON error.
        if (paramObj == null) {
            String paramStr = args.optString(3);
            try {
                if (TextUtils.isEmpty(paramStr) || paramStr.equals("null")) {
                    paramObj = null;
                } else {
                    paramObj = new JSONObject(paramStr);
                }

            } catch (JSONException e) {
                jsonError(pluginContext, callbackId);
                return;
            }

        }
        PairList params = null;
        if (paramObj != null) {
            Iterator<String> keys = paramObj.keys();
            params = new PairList();
            while (keys.hasNext()) {
                String key = keys.next();
                Object obj = paramObj.opt(key);
                if (obj == null || obj.equals(JSONObject.NULL) || obj.equals("null")) {
                    continue;
                }
                // Array values are sent as repeated key[] pairs; for example
                // {"ids":[1,2],"a":"x","b":null} becomes ids[]=1, ids[]=2, a=x, with b skipped by
                // the check above.
                if (obj instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) obj).length(); i++) {
                        params.addPair(key + "[]", ((JSONArray) obj).optString(i));
                    }
                } else {
                    params.addPair(key, paramObj.optString(key));
                }
            }
        }

        Activity activity = pluginContext.getActivity();
        ListenerRegistry scanManager = ListenerRegistry.getInstance();
        HashMap<String, String> resultMap = scanManager.buildParams(url, params, activity);
        Logger2.info(TAG, "h5 url:" + url);
        if (null == resultMap || resultMap.size() <= 0) {
            request(pluginContext, callbackId, method, url, params);
        } else {
            final String response = resultMap.get("data");
            final boolean needKeepOn = Integer.parseInt(resultMap.get("needKeepOn")) == 1 ? true : false;
            if (TextUtils.isEmpty(response)) {
                request(pluginContext, callbackId, method, url, params);
            } else {
                try {
                    JSONObject resultObj = new JSONObject();
                    resultObj.put(HTTP_RESPONSE_CODE, 200);
                    resultObj.put(HTTP_RESPONSE_STRING, response);
                    // needKeepOn is passed to sendJson and also decides the follow-up request
                    // below, so both steps use the same flag.
                    JsResult.sendJson(pluginContext, callbackId, resultObj, JsResult.OK, needKeepOn);
                } catch (JSONException e) {
                    jsonError(pluginContext, callbackId);
                }
                if (needKeepOn) {
                    request(pluginContext, callbackId, method, url, params);
                }
            }
        }

    }

    private void request(final PluginContext pluginContext,
                         final String callbackId, String method, String url,
                         PairList params) {

        HttpRequestCallback httpRequestCallback = new HttpRequestCallback(this, pluginContext, callbackId, url, params);
        // Only a method equal to POST in any letter case uses enqueue2; GET, the empty string from
        // a missing argument, or any other text goes through enqueueRaw.
        if (method != null && method.equalsIgnoreCase("POST")) {
            HttpRequestFactory.createRequester().enqueue2(url, params, httpRequestCallback);
        } else {
            HttpRequestFactory.createRequester().enqueueRaw(url, params, httpRequestCallback);
        }
    }
}
