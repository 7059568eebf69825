/*
 * Answers a JavaScript call without doing any authorization. pushZmAuth first sends the caller's
 * callback name an OK result with an empty payload, then an ERROR result whose payload carries
 * errCode 1 and a user-cancelled message.
 */
package com.obverix.muapp.ui.register.widget;

import android.app.Activity;

import app.core.ResultHandler;
import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.JsResult;

import org.json.JSONArray;

public class ZmAuthPlugin extends JsErrorPlugin {

    public void pushZmAuth(PluginContext callbackContext, JSONArray args) {
        ResultHandler subContext =callbackContext.getHandler2();
        String successCallbackName = args.optString(0, "");

        Activity activity = callbackContext.getActivity();
        JsResult.sendMessage(callbackContext, successCallbackName, "", JsResult.OK, false);
        JsResult.sendMessage(callbackContext,successCallbackName,
                "{errCode:(1)," +
                        "errMsg:用户取消" +
                        "}",JsResult.ERROR,false);

    }

}
