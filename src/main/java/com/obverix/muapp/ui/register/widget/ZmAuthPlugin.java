package com.obverix.muapp.ui.register.widget;

import android.app.Activity;

import app.core.CallbackRegistry;
import app.core.JsErrorPlugin;
import app.core.PluginCallback;
import app.core.PluginResult;

import org.json.JSONArray;

public class ZmAuthPlugin extends JsErrorPlugin {

    public void pushZmAuth(PluginCallback callbackContext, JSONArray args) {
        CallbackRegistry subContext =callbackContext.getHandler2();
        String successCallbackName = args.optString(0, "");

        Activity activity = callbackContext.getActivity();
        // Both results go to the same callback name, success first with an empty payload, then an
        // error with errCode 1.
        PluginResult.sendMessage(callbackContext, successCallbackName, "", PluginResult.OK, false);
        PluginResult.sendMessage(callbackContext,successCallbackName,
                "{errCode:(1)," +
                        "errMsg:用户取消" +
                        "}",PluginResult.ERROR,false);

    }

}
