/*
 * Handles the result of checking a new phone number for InputNewPhoneFragment: when
 * parseModifyFlags reports the number as registered it shows a message, otherwise it starts the
 * resend countdown and moves focus to the code field.
 */
package app.core;

import com.zl.fqbao.R;

class ModifyPhoneCheckCallback extends TaskUiCallback {
    final InputNewPhoneFragment host;

    ModifyPhoneCheckCallback(InputNewPhoneFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        onPhoneChecked(activity, (String) data);
    }

    public void onPhoneChecked(BaseActivity activity, String data) {
        // The message embeds the input from index 8 on, e.g. the last three characters of an
        // 11-character number.
        if (host.parseModifyFlags(data)) {
            host.showToast(host.getResources().getString(R.string.security_modify_phone_registered,
                    host.newPhoneEdit.getInputText().substring(8)));
            return;
        }

        // 60 000 ms in total, ticking every 1000 ms.
        host.countDownTimer = new ButtonCountdownTimer(60 * 1000, 1000, host.getVerifyCodeButton);
        host.countDownTimer.start();
        host.showToast("发送验证码成功");
        host.verifyCodeEdit.setFocusable(true);
        host.verifyCodeEdit.requestFocus();
        host.listener.focusVerifyCode(host.verifyCodeEdit);
    }
}
