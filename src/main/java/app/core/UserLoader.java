/*
 * Holds the data a screen loads about the user (pay code, order status, switch info and two icon
 * drawables) and starts the background requests for it. Each load method wraps the stored Activity
 * in a new HttpUiTask, passing itself and the caller's callback, and starts it at once. Ad and
 * account loads show a progress indicator; user info and status loads do not.
 */
package app.core;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public class UserLoader {

    PayCodeResponse userInfo;

    public void setStatusInfo(OrderResponse statusInfo) {
        this.statusInfo = statusInfo;
    }

    private OrderResponse statusInfo;

    private SwitchResponse adInfo;

    private Activity activity;

    private Drawable normalIcon = null;
    private Drawable pressedIcon = null;

    public PayCodeResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(PayCodeResponse userInfo) {
        this.userInfo = userInfo;
    }

    public void setAdInfo(SwitchResponse adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * This must be set, and to a BaseActivity, before any load call, because each load method
     * casts it.
     */
    public void setActivity(Activity a) {
        this.activity = a;
    }

    public Drawable getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(Drawable d) {
        this.normalIcon = d;
    }

    public Drawable getPressedIcon() {
        return pressedIcon;
    }

    public void setPressedIcon(Drawable d) {
        this.pressedIcon = d;
    }


    public void loadAd(RequestCallback callback) {
        HttpUiTask task = new FetchAdTask(this, (BaseActivity) this.activity, callback);
        task.setShowProgress(true);
        task.start();
    }

    /**
     * showPinpadDialog is handed to SwitchCodeRequest unchanged.
     */
    public void loadAccount(boolean showPinpadDialog, RequestCallback callback) {
        HttpUiTask task = new SwitchCodeRequest(this, (BaseActivity) this.activity, callback, showPinpadDialog);
        task.setShowProgress(true);

        task.start();
    }

    public void loadUserInfo(RequestCallback<PayCodeResponse> callback) {
        HttpUiTask task = new DeviceInfoTask(this, (BaseActivity) this.activity, callback);
        task.setShowProgress(false);
        task.start();
    }

    public void loadStatus(RequestCallback<OrderResponse> callback) {
        HttpUiTask task = new TokenTask(this, (BaseActivity) this.activity, callback);
        task.setShowProgress(false);
        task.start();
    }
}
