/*
 * Starts a Zhima authorization for a JavaScript call. zmAuthAction reads the callback name from
 * the arguments and builds a launcher that holds a cancel callback tied to that name. It then
 * registers an activity-result handler on the call's handler, and only after that starts the flow.
 */
package com.obverix.muapp.ui.register.plugin;

import android.app.Activity;

import app.core.AuthStarter;
import app.core.ResultHandler;
import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.ActivityResultEvent;
import app.core.ZhimaActivityResultHandler;
import app.core.ZhimaAuthLauncher;
import app.core.ZhimaCancelCallback;

import org.json.JSONArray;

public class ZMAuthPlugin extends JsErrorPlugin {

    private static final String TAG = "ZHIMA_Demo";
    private AuthStarter presenter;


    /**
     * 调用芝麻授权
     */
    public void zmAuthAction(PluginContext callbackContext, JSONArray args) {
        ResultHandler subContext = callbackContext.getHandler2();
        String successCallbackName = args.optString(0, "");

        final Activity activity = callbackContext.getActivity();

        // Each call replaces the stored launcher with a new one for this request.
        presenter = new ZhimaAuthLauncher(activity, new ZhimaCancelCallback(this,callbackContext,successCallbackName));


        subContext.onRejected(new ZhimaActivityResultHandler(this, subContext), ActivityResultEvent.onActivityResult);

        presenter.startAuth();
    }

}
