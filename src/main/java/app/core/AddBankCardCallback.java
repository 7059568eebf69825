/*
 * Handles the server's reply to adding a bank card. The reply either sends the user on to a
 * micro-transfer verification screen, or sets an OK result that carries the new card and shows a
 * success toast.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obverix.muapp.model.mycenter.settings.BankCardAdd;

class AddBankCardCallback extends TaskUiCallback {
    final AddBankCardVerifyPhoneNumActivity activity;

    AddBankCardCallback(AddBankCardVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity context, Object calledResultData) {
        handleAddResult(context, (BankCardAdd)calledResultData);
    }

    public void handleAddResult(BaseActivity context, BankCardAdd calledResultData) {
        // Only the card number is forwarded to the verification screen, under the cardNo key. No
        // activity result is set on this branch.
        if (calledResultData.isNeedVerifyAmt()) {
            //未通过代扣验证
            Intent intent = new Intent(activity, BankCardMicroTransferActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cardNo", activity.bankCardId);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("extra_result_bankcard", calledResultData.getBankCard());
            intent.putExtra("extra_bankcard_add_action", activity.addAction);
            activity.setResult(Activity.RESULT_OK, intent);
            ToastHelper.showSuccess(activity, "添加成功");
        }

        // Runs after both branches, so the follow-up in dismissLoading happens whichever way the
        // reply went.
        activity.dismissLoading();
    }
}
