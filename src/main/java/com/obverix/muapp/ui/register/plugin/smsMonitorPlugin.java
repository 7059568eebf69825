/*
 * Listens for incoming SMS broadcasts for a JavaScript call. pushSmsAction wraps the caller's
 * callback name and activity in a receiver callback and registers the receiver on that activity
 * for the SMS-received action. It then attaches an activity-result handler to the call's handler.
 */
package com.obverix.muapp.ui.register.plugin;

import android.app.Activity;
import android.content.IntentFilter;

import app.core.ResultHandler;
import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.ActivityResultEvent;
import app.core.SmsActivityResultHandler;
import app.core.SmsCodeReceiverCallback;
import app.core.SmsCodeReceiver;

import org.json.JSONArray;

/**
 * Each call builds and registers a new SmsCodeReceiver and replaces the field, so repeated calls leave
 * several receivers registered on the activity.
 */
public class smsMonitorPlugin extends JsErrorPlugin {

    private static final String TAG = "smsMonitorPlugin_Damo";
    public SmsCodeReceiver mPluginSmsMonitor;//短信监听

    /**
     * 注册短信监听
     */
    public void pushSmsAction(PluginContext callbackContext, JSONArray args) {
        ResultHandler subContext =callbackContext.getHandler2();
        // A missing first argument gives an empty callback name, not an error.
        String successCallbackName = args.optString(0, "");
        //短信监听
        Activity activity = callbackContext.getActivity();
        mPluginSmsMonitor = new SmsCodeReceiver(new SmsCodeReceiverCallback(this,callbackContext,successCallbackName,activity));

        //设置接收广播的类型
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The filter carries only the SMS-received action, so the receiver gets no other
        // broadcasts through this registration.
        activity.registerReceiver(mPluginSmsMonitor, filter);

        subContext.onRejected(new SmsActivityResultHandler(this, subContext),ActivityResultEvent.onActivityResult);
    }
}
