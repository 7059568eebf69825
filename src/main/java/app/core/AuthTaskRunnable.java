/*
 * Performs the Alipay AuthTask with the signed auth string and posts its result string as message
 * 1 to the login activity's mHandler.
 */
package app.core;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

class AuthTaskRunnable implements Runnable {

    final SignedOrderCallback owner;
    final String authInfo;

    AuthTaskRunnable(SignedOrderCallback owner, String authInfo) {
        this.owner = owner;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        AuthTask authTask = new AuthTask(this.owner.activity);
        // auth blocks, which is why SignedOrderCallback starts this runnable on its own thread.
        String authResult = authTask.auth(this.authInfo, true);
        Message message = new Message();
        message.what = 1;
        message.obj = authResult;
        this.owner.activity.mHandler.sendMessage(message);
    }
}
