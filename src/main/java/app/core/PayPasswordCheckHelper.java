/*
 * Asks the server whether a payment password exists and routes the answer to PayPasswordCallback
 * with the given message, cancel text and field.
 */
package app.core;

/**
 * 支付密码检测
 */
public class PayPasswordCheckHelper {

    /**
     * 支付密码是否已经设置，可设置，取消
     */
    public static void checkPayPassword(BaseActivity activity, String message, String cancelText, PasswordEditLayout listener) {
        ConfigApi.checkPayPassword(activity, new PayPasswordCallback(listener, message, cancelText));
    }
}
