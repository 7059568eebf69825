package app.core;

import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketPayPwdActivity;

public class PayPwdCheckCallback extends TaskUiCallback<PayPasswordStatus>  {
    final RedPacketPayPwdActivity activity;

    public PayPwdCheckCallback(RedPacketPayPwdActivity activity){
        this.activity = activity;
    }

    /**
     * Handles a successful pay password status response.
     *
     * @param context The context to which the response is being sent
     * @param response The response that is being sent to the context in callback
     */
    @Override
    public void onSuccess(BaseActivity context, PayPasswordStatus response) {
        checkPayPwd(context, response);
    }
    
    /**
     * 检测当前用户的账号中是否已经设置过支付密码
     */
    public void checkPayPwd(BaseActivity context,PayPasswordStatus data) {
        // data must not be null, because hasPayPassword is called without a check. Without a pay
        // password the user is prompted to set one; otherwise the password field takes focus.
        if (!data.hasPayPassword()) {
            //未设置支付密码时提示设置
            new PayPasswordCallback(null, null, null).onSuccess(context, data);
        } else {
            //支付密码输入框获取焦点
            activity.mWithdrawPayPwd.setFocus(true);
        }
    }
}
