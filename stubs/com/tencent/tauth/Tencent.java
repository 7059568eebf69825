// Stand-in for the QQ connect SDK entry point (com.tencent.tauth.Tencent).
// There is no QQ app to hand the share to: shareToQQ/shareToQzone record the request (its
// parameter bundle) and answer the listener at once. The answer is onCancel() unless a test set
// the next one with completeNext() or failNext(); each set answer is used once. Because every
// request is answered at once, onActivityResult() finds nothing pending and answers false.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    private static final List<Bundle> sharedParams = new ArrayList<Bundle>();
    private static boolean nextComplete;
    private static Object nextResponse;
    private static UiError nextError;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** The next share completes with this response. */
    public static synchronized void completeNext(Object response) {
        nextComplete = true;
        nextResponse = response;
        nextError = null;
    }

    /** The next share fails with this error. */
    public static synchronized void failNext(UiError error) {
        nextComplete = false;
        nextResponse = null;
        nextError = error;
    }

    /** The parameters of every share sent so far, oldest first. */
    public static synchronized List<Bundle> getSharedParams() {
        return new ArrayList<Bundle>(sharedParams);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(params, listener);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private static void answer(Bundle params, IUiListener listener) {
        boolean complete;
        Object response;
        UiError error;
        synchronized (Tencent.class) {
            sharedParams.add(new Bundle(params));
            complete = nextComplete;
            response = nextResponse;
            error = nextError;
            nextComplete = false;
            nextResponse = null;
            nextError = null;
        }
        if (listener == null) {
            return;
        }
        if (complete) {
            listener.onComplete(response);
        } else if (error != null) {
            listener.onError(error);
        } else {
            listener.onCancel();
        }
    }
}
