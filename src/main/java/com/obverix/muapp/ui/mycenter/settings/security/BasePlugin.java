/*
 * Exposes two calls that a JavaScript bridge can make to open pay-password screens from the
 * activity held by the PluginContext. One opens the reset flow only when the session user exists
 * and is real-name verified, and passes a title chosen from the first argument; the other always
 * opens the modify screen.
 */
package com.obverix.muapp.ui.mycenter.settings.security;

import android.app.Activity;
import android.content.Intent;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;

import app.core.AppSession;
import app.core.JsErrorPlugin;
import app.core.ModifyPayPwdActivity;
import app.core.PluginContext;
import app.core.ToastHelper;

import org.json.JSONArray;

/**
 * 交易密码插件
 */
public class BasePlugin extends JsErrorPlugin {

    /**
     * 跳转重置交易密码
     */
    public void resetPayPwd(PluginContext context, JSONArray args) {
        // A missing first argument falls back to "0", which keeps the set title; any other value,
        // such as "1", switches to the reset title.
        String param = args.optString(0, "0");
        String title = "设置交易密码";
        if (!param.equals("0")) {
            title = "重置交易密码";
        }
        Activity activity = context.getActivity();
        Intent intent = new Intent();
        if (null != AppSession.getInstance().getUserInfo() &&
                AppSession.getInstance().getUserInfo().isRealNameAuthed()){
            intent.setClass(activity, SecurityResetPayPasswordCheckPhoneActivity.class);
            intent.putExtra("titleName", title);
            activity.startActivity(intent);
        }else {
            ToastHelper.show(activity, "未实名用户暂不能重置交易密码");
        }
    }

    /**
     * 跳转 修改交易密码
     */
    public void modifyPayPwd(PluginContext context, JSONArray args) {
        Activity activity = context.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, ModifyPayPwdActivity.class);
        activity.startActivity(intent);
    }
}
