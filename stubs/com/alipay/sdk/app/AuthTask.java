// Stand-in for the Alipay sign-in SDK (com.alipay.sdk.app.AuthTask).
// There is no Alipay here, so no one signs in: auth() answers the SDK's "cancelled" result
// (resultStatus 6001) unless a test set the next answer with setNextResult(); a set answer is
// used once.
package com.alipay.sdk.app;

import android.app.Activity;

public class AuthTask {

    public static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    private static String nextResult;

    public AuthTask(Activity activity) {
    }

    /** The result string the next auth() returns. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String auth(String authInfo, boolean showLoading) {
        synchronized (AuthTask.class) {
            String result = nextResult == null ? CANCELLED : nextResult;
            nextResult = null;
            return result;
        }
    }
}
