/*
 * Serves three calls from an in-app web page: opening the login screen to sign in, opening it to
 * register, and reading the signed-in user's details. Each call takes the page's callback id from
 * the first argument. Login and registration answer later, through listeners attached to the
 * plugin context's handler for activity results. User info is answered at once through
 * JsResult.sendJson. Login first asks LockerManager whether a lock is pending and, if so, shows
 * the locker instead of the login screen.
 */
package com.obverix.muapp.ui.login.plugin;

import android.app.Activity;
import android.content.Intent;

import app.core.AccountEvents;
import app.core.AppSession;
import app.core.ActivityResultEvent;
import app.core.EventBus;
import app.core.JsErrorPlugin;
import app.core.JsResult;
import app.core.LogoutListener;
import app.core.LockerManager;
import app.core.LoginActivity;
import app.core.LoginActivityResultListener;
import app.core.PluginContext;
import app.core.RegisterActivityResultListener;
import app.core.RegisterDoneListener;
import app.core.ResultHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册和登录
 */

public class LoginRegisterPlugin extends JsErrorPlugin {

    //login页面的请求码
    public int LOGIN_SUCCSESS = 110;
    // 跳转用户登入业务请求码
    public int LOGIN = 101;
    // 跳转用户注册业务请求码
    public int REGISTER = 102;

    /**
     * 登录 h5接口
     * @param pluginContext
     * @param args
     */
    public void pushLogin(PluginContext pluginContext, JSONArray args) {
        final ResultHandler handler = pluginContext.getHandler2();
        // The first argument is the page's callback id; when it is missing, the empty string is
        // used and handed to whichever listener replies.
        final String id = args.optString(0, "");
        final Activity context = pluginContext.getActivity();

        // With a lock pending, the login screen is not opened: the locker is shown with
        // LockerManager's own listener, and the reply waits for the login-success event through
        // RegisterDoneListener, which carries this id.
        if( LockerManager.getInstance().isLockPending() ) {
            final LogoutListener lockerCallback2 = LockerManager.getInstance().getListener();
            LockerManager.getInstance().showLocker(pluginContext.getActivity(),lockerCallback2);

            EventBus.getInstance().register( AccountEvents.eventLoginSuccess, true,
                    new RegisterDoneListener(this,pluginContext,id) );
        } else {
            // The listener is attached before startActivityForResult so that the result returned
            // for request code LOGIN (101) reaches it and is answered under this id.
            handler.onRejected(new LoginActivityResultListener(this, handler, pluginContext, id),
                    ActivityResultEvent.onActivityResult);
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            // 清除目标页面之上的页面
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivityForResult(intent, LOGIN);
        }
    }

    /**
     * 注册 h5接口
     * @param pluginContext
     * @param args
     */
    public void pushRegister(PluginContext pluginContext, JSONArray args) {
        final ResultHandler handler = pluginContext.getHandler2();
        final String id = args.optString(0, "");
        final Activity context = pluginContext.getActivity();

        // As with login, the listener is attached before the login screen starts: registration
        // begins there with the number it checks, and that screen finishes with LOGIN_SUCCSESS.
        handler.onRejected(new RegisterActivityResultListener(this, handler, pluginContext, id),
                ActivityResultEvent.onActivityResult);
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // 清除目标页面之上的页面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code REGISTER (102) is what tells this start of the login screen apart from
        // pushLogin's 101.
        context.startActivityForResult(intent, REGISTER);
    }

    /**
     * 获取用户信息 h5接口
     * @param pluginContext
     * @param args
     */
    public void getUserInfo(PluginContext pluginContext, JSONArray args) {
        final String id = args.optString(0, "");
        pluginContext.getActivity();
        // Without a session, the page gets an ERROR result with errCode "10" and a message asking
        // the user to log in.
        if (AppSession.getInstance().isLoggedIn()) {
            JSONObject jsOut = new JSONObject();
            try {
                jsOut.put("userId", AppSession.getInstance().getUserInfo().getUserId());
                // applyStep and the credit fields are only written when the session holds apply
                // info or a credit account, so the page must treat them as optional.
                if ( null != AppSession.getInstance().getApplyInfo()) {
                    jsOut.put("applyStep", AppSession.getInstance().getApplyInfo().getApplyInfo().getStatus());
                }
                if (null != AppSession.getInstance().getCreditAccount()) {
                    // availableCredits is the credit account's first secondary amount, and
                    // totalCredits is its first primary amount.
                    jsOut.put("availableCredits", AppSession.getInstance().getCreditAccount().getFirstSecondaryAmount());
                    jsOut.put("totalCredits", AppSession.getInstance().getCreditAccount().getFirstPrimaryAmount());
                }
            } catch (JSONException e) {
                jsonError(pluginContext, args.optString(0, ""));
            }
            JsResult.sendJson(pluginContext, id, jsOut, JsResult.OK, false);
        } else {
            JSONObject jsOut = new JSONObject();
            try {
                jsOut.put("errCode", "10");
                jsOut.put("errMsg", "请登录");
                JsResult.sendJson(pluginContext, id, jsOut, JsResult.ERROR, false);
            } catch (JSONException e) {
                jsonError(pluginContext, id );
            }
        }
    }
}
