package app.core;

import com.obverix.muapp.model.mycenter.RedPacketWithdrawResult;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketPayPwdActivity;

public class WithdrawResultCallback extends TaskUiCallback<RedPacketWithdrawResult> {
    final RedPacketPayPwdActivity activity;

    public WithdrawResultCallback(RedPacketPayPwdActivity activity){
        this.activity = activity;
    }

    /**
     * Handles a successful withdraw response.
     *
     * @param context       The context to which the response is being sent
     * @param response      The response that is being sent to the context in callback
     */
    @Override
    public void onSuccess(BaseActivity context,  RedPacketWithdrawResult response) {
        handleWithdrawResult(context, response);
    }

    /**
     * The result is shown only for a non-null response; getDrawCashVo is passed on without a
     * check.
     */
    public void handleWithdrawResult(BaseActivity context, RedPacketWithdrawResult response) {
        if (null != response) {
            activity.showWithdrawResult(response.getDrawCashVo());
        }
        // The password layout is hidden in every case, including a null response.
        activity.showPayPasswordLayout(false);
    }
}
