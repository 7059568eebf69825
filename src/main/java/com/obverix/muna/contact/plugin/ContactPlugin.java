/*
 * Gives the web side three contact-book calls: pick a contact, look up a name by phone number, and
 * count contacts. Each call reads its callback id from argument 0. It then asks for READ_CONTACTS
 * through PermissionHelper and hands over a task object that carries the plugin, the context and
 * that id. The picker also registers a result listener on the context's handler first.
 */
package com.obverix.muna.contact.plugin;

import android.Manifest;
import android.app.Activity;

import app.core.ActivityResultEvent;
import app.core.ActivityResultHandler4;
import app.core.ContactHelper;
import app.core.CountTask;
import app.core.JsErrorPlugin;
import app.core.NameTask;
import app.core.PermissionHelper;
import app.core.PickTask;
import app.core.PluginContext;
import app.core.ResultHandler;

import org.json.JSONArray;

/**
 * 手机联系人插件
 */
public class ContactPlugin extends JsErrorPlugin {

    private static final String PHONE_NAME = "phoneName";
    private static final String PHONE_NO = "phoneNo";

    /**
     * 获取通讯录联机人
     */
    public void selectContact(PluginContext pluginContext, JSONArray msg) {
        ResultHandler handler = pluginContext.getHandler2();
        String callbackId=msg.optString(0);
        ContactHelper contactHelper = new ContactHelper(pluginContext.getActivity());

        // Registered before PermissionHelper.request is called, and given the same ContactHelper
        // and callback id as the PickTask, so both objects share one helper for the pick.
        handler.onRejected(new ActivityResultHandler4(this,contactHelper,pluginContext,callbackId,handler), ActivityResultEvent.onActivityResult);
        PermissionHelper.request(
                new String[]{Manifest.permission.READ_CONTACTS},
                new PickTask(this,contactHelper,pluginContext,callbackId)
        );
    }

    public void getNameByNo(PluginContext pluginContext, JSONArray msg){
        pluginContext.getHandler2();
        String callbackId=msg.optString(0);
        // Argument 1 is the phone number; optString yields an empty string when it is missing, and
        // that value is passed on unchecked.
        String phoneNo=msg.optString(1);
        Activity activity=pluginContext.getActivity();
        PermissionHelper.request(
                new String[]{Manifest.permission.READ_CONTACTS},
                new NameTask(this,activity,phoneNo,pluginContext,callbackId)
        );

    }

    /**
     * 获取电话本联系人数量
     */
    public void getContactCount(PluginContext pluginContext, JSONArray msg) {
        Activity activity = pluginContext.getActivity();
        String callbackId = msg.optString(0);
        PermissionHelper.request(
                new String[]{Manifest.permission.READ_CONTACTS},
                new CountTask(this,activity,pluginContext,callbackId)
        );
    }



}
