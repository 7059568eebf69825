// Stand-in for the Sina Weibo SDK factory (com.sina.weibo.sdk.api.share.WeiboShareSDK.createWeiboAPI)
// and the API it makes, under the name the app imports it by.
// Weibo counts as installed when the package "com.sina.weibo" is (a test installs it through the
// package manager). sendRequest() then records the request and answers it the way Weibo does: it
// starts the sending activity again with the response extras, which handleWeiboResponse() turns
// into a WeiboResponse for the listener. The answer is 1 (cancelled) unless a test set the next
// one with setNextResponse(). Without Weibo, sendRequest() answers false and nothing is started.
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class WeiboApiFactory {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final String EXTRA_TRANSACTION = "_weibo_transaction";

    private static final List<WeiboSendRequest> sentRequests = new ArrayList<WeiboSendRequest>();
    private static int nextErrCode = 1;

    public static WeiboApi createApi(Context context, String appKey) {
        return new Api(context);
    }

    /** Sets how Weibo answers the next request (the one after goes back to cancelled). */
    public static synchronized void setNextResponse(int errCode) {
        nextErrCode = errCode;
    }

    /** The requests sent to Weibo so far, oldest first. */
    public static synchronized List<WeiboSendRequest> getSentRequests() {
        return new ArrayList<WeiboSendRequest>(sentRequests);
    }

    private static final class Api implements WeiboApi {
        private final Context context;

        Api(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        @Override
        public boolean registerApp() {
            return isWeiboAppInstalled();
        }

        @Override
        public boolean isWeiboAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, WeiboHandler.WeiboResponseListener listener) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            WeiboResponse response = new WeiboResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 1);
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            listener.onResponse(response);
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, WeiboSendRequest request) {
            if (!isWeiboAppInstalled()) {
                return false;
            }
            int errCode;
            synchronized (WeiboApiFactory.class) {
                sentRequests.add(request);
                errCode = nextErrCode;
                nextErrCode = 1;
            }
            Intent answer = new Intent(activity, activity.getClass());
            answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            answer.putExtra(EXTRA_ERR_CODE, errCode);
            answer.putExtra(EXTRA_TRANSACTION, request.transaction);
            activity.startActivity(answer);
            return true;
        }
    }
}
