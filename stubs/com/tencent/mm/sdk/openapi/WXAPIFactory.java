// Stand-in for the WeChat SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory) and the API it makes.
// WeChat counts as installed when the package "com.tencent.mm" is (a test installs it through the
// package manager). sendReq() then records the request and answers it the way WeChat does: it
// starts the app's "<package>.wxapi.WXEntryActivity" with the response extras, which
// handleIntent() turns back into a SendAuth.Resp / SendMessageToWX.Resp for the handler.
// The answer is ERR_USER_CANCEL (cancelled) unless a test set the next one with setNextResponse().
// Without WeChat, sendReq() answers false and nothing is started.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_AUTH_STATE = "_wxapi_sendauth_resp_state";

    private static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();
    private static int nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    private static String nextAuthCode;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    /** Sets how WeChat answers the next request (the one after goes back to cancelled). */
    public static synchronized void setNextResponse(int errCode, String authCode) {
        nextErrCode = errCode;
        nextAuthCode = authCode;
    }

    /** The requests sent to WeChat so far, oldest first. */
    public static synchronized List<BaseReq> getSentRequests() {
        return new ArrayList<BaseReq>(sentRequests);
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean openWXApp() {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
            if (!isWXAppInstalled() || launch == null) {
                return false;
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled()) {
                return false;
            }
            int errCode;
            String authCode;
            synchronized (WXAPIFactory.class) {
                sentRequests.add(req);
                errCode = nextErrCode;
                authCode = nextAuthCode;
                nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                nextAuthCode = null;
            }
            String pkg = context.getPackageName();
            Intent answer = new Intent();
            answer.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            answer.putExtra(EXTRA_COMMAND_TYPE, req.getType());
            answer.putExtra(EXTRA_ERR_CODE, errCode);
            answer.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                answer.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    answer.putExtra(EXTRA_AUTH_CODE, authCode);
                }
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
                return false;
            }
            BaseResp resp;
            int type = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
            if (type == 1) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                resp = auth;
            } else if (type == 2) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
