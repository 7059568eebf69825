package app.core;

import android.app.Activity;

/**
 * Callbacks from the gesture lock screen. In the code shown, onDismiss follows a back press and
 * onExit gets the logout reason.
 */
public interface LogoutListener {
    /**
     * @param activity      当前activity
     * @param logoutOptions 退出选项
     */
    public void onVerify(Activity activity, UserInfo2 logoutOptions);

    /**
     * @param activity 当前退出登录的activity
     * @param reason   退出登录原因
     */
    public void onExit(Activity activity, LogoutType reason);

    /**
     * 手势密码界面关闭时回调
     *
     * @param activity 当前activity
     */
    public void onDismiss(Activity activity);

}
