// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask).
// There is no Alipay here, so a payment is never made: pay() answers the SDK's "cancelled" result
// (resultStatus 6001) unless a test set the next answer with setNextResult(); a set answer is
// used once.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** The result string the next pay() returns. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            String result = nextResult == null ? CANCELLED : nextResult;
            nextResult = null;
            return result;
        }
    }
}
