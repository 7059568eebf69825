/*
 * Hybrid entry points that open the pay password screens. Resetting is allowed only for a user
 * whose info is loaded and real-name verified, and otherwise shows a toast. Modifying has no such
 * check and ignores its arguments.
 */
package com.obverix.muapp.ui.mycenter.plugin;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityModifyPayPasswordActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;

import o.HybridPlugin;
import o.PluginCall;
import o.UserSession;

import org.json.JSONArray;

public class BasePlugin extends HybridPlugin {
    public void resetPayPwd(PluginCall call, JSONArray jsonArray) {
        // A type of "0", or a missing index 0, gives the set-password title; any other value gives
        // the reset title.
        String type = jsonArray.optString(0, "0");
        String title = type.equals("0") ? "设置交易密码" : "重置交易密码";
        Activity activity = call.getActivity();
        Intent intent = new Intent();
        // A null userInfo falls to the toast branch, the same as an unverified user, instead of
        // opening the screen.
        if (null != UserSession.getInstance().userInfo && UserSession.getInstance().userInfo.realNameVerified) {
            intent.setClass(activity, SecurityResetPayPasswordCheckPhoneActivity.class);
            intent.putExtra(SecurityResetPayPasswordCheckPhoneActivity.EXTRA_TITLE, title);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "未实名用户暂不能重置交易密码", Toast.LENGTH_SHORT).show();
        }
    }

    public void modifyPayPwd(PluginCall call, JSONArray jsonArray) {
        Activity activity = call.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, SecurityModifyPayPasswordActivity.class);
        activity.startActivity(intent);
    }
}
