package com.obverix.muapp.ui.register.plugin;

import android.app.Activity;
import android.content.IntentFilter;

import app.core.CallbackRegistry;
import app.core.JsErrorPlugin;
import app.core.PluginCallback;
import app.core.PluginEvent;
import app.core.SmsActivityResultHandler;
import app.core.SmsCodeReceiverCallback;
import app.core.SmsMonitor;

import org.json.JSONArray;

/**
 * Each call builds and registers a new SmsMonitor and replaces the field, so repeated calls leave
 * several receivers registered on the activity.
 */
public class smsMonitorPlugin extends JsErrorPlugin {

    private static final String TAG = "smsMonitorPlugin_Damo";
    public SmsMonitor mPluginSmsMonitor;//短信监听

    /**
     * 注册短信监听
     */
    public void pushSmsAction(PluginCallback callbackContext, JSONArray args) {
        CallbackRegistry subContext =callbackContext.getHandler2();
        // A missing first argument gives an empty callback name.
        String successCallbackName = args.optString(0, "");
        //短信监听
        Activity activity = callbackContext.getActivity();
        mPluginSmsMonitor = new SmsMonitor(new SmsCodeReceiverCallback(this,callbackContext,successCallbackName,activity));

        //设置接收广播的类型
        IntentFilter filter = new IntentFilter();
        // This is the platform broadcast action for incoming SMS.
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The receiver is tied to this activity's context and stays registered until it is
        // unregistered.
        activity.registerReceiver(mPluginSmsMonitor, filter);

        subContext.onRejected(new SmsActivityResultHandler(this, subContext),PluginEvent.onActivityResult);
    }
}
