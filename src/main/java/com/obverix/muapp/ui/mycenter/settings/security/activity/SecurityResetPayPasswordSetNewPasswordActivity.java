/*
 * Lets the user choose a new six-digit trade password. onCreate configures both password fields
 * for six characters and fetches config through SetNewPasswordHintCallback. A submit click
 * validates the two entries in a fixed order, and only then does dispatchRequest send the password
 * edit view to SecurityRequests.requestPasswordReset with SetNewPasswordSuccessCallback.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.zl.fqbao.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.BaseActivity;
import app.core.ConfigApi;
import app.core.PasswordEditLayout;
import app.core.SecurityRequests;
import app.core.SetNewPasswordHintCallback;
import app.core.SetNewPasswordSuccessCallback;
import app.core.BindingUtils;

/**
 * 重置交易密码设置新密码
 */
public class SecurityResetPayPasswordSetNewPasswordActivity extends BaseActivity {
    @Bind
    public PasswordEditLayout mNewPayPwd;         // 新支付密码
    @Bind
    public PasswordEditLayout mNewPayPwdAgain;    // 确认新支付密码

    /**
     * Because this is a compile-time constant, dispatchRequest can use it as a case label.
     */
    private final int submitRequest = 100;

    @Override
    public String getPageName() {
        return "SecurityResetPayPasswordSetNewPasswordActivity";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_reset_pay_password);
        BindingUtils.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置交易密码");
        mNewPayPwd.setShowPayPwd(true, "请设置您的交易密码");
        // The maximum length of 6 matches the six-digit rule in isSixDigits.
        mNewPayPwd.setTextMaxLength(6);
        mNewPayPwd.getPasswordEdit().setKeyBoardType(1);
        mNewPayPwdAgain.setShowPayPwd(true, "请再次输入您的交易密码");
        mNewPayPwdAgain.setTextMaxLength(6);
        mNewPayPwdAgain.getPasswordEdit().setKeyBoardType(1);
        // Config is fetched on creation, and SetNewPasswordHintCallback handles the answer.
        checkPayPasswordState();
    }

    @OnClick
    public void onClickView(View v) {
        switch (v.getId()) {
            // 提交
            case R.id.reset_pay_password_submit_button:
                submitNewPassword();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order: first field empty, second field empty, mismatch, not six digits,
     * all one digit. The first failure shows its message and stops. For example, 123456 twice
     * passes, while 111111 twice fails only the last check.
     */
    private void submitNewPassword() {
        if (TextUtils.isEmpty(mNewPayPwd.getText())) {
            showToast("请输入新交易密码");
            return;
        } else if (TextUtils.isEmpty(mNewPayPwdAgain.getText())) {
            showToast("请输入确认新交易密码");
            return;
        } else if (!mNewPayPwd.getPasswordEdit().isSameText(mNewPayPwdAgain.getPasswordEdit())) {
            showToast("两次输入的密码不一致");
            return;
        } else if (!isSixDigits(mNewPayPwd.getPassword())) {
            showToast("密码必须由6位数字组成");
            return;
        } else if (!hasDistinctDigits(mNewPayPwd.getPassword())) {
            showToast("密码不能使用重复数字");
            return;
        } else {
            dispatchRequest(submitRequest);
        }
    }

    private void dispatchRequest(int action) {
        switch (action) {
            case submitRequest:
                // 修改交易密码
                SecurityRequests.requestPasswordReset(this, mNewPayPwd.getPasswordEdit(), "01", new SetNewPasswordSuccessCallback(this));
                break;
        }
    }


    /**
     * 判断字符串是否由不相同的数字组成
     */
    private boolean hasDistinctDigits(String ss) {
        // Returns true as soon as any character differs from the first, so the result is true
        // unless the string is one repeated character. For example, 111111 gives false and 111112
        // gives true; null, empty or one-character input gives false.
        if (null != ss && !TextUtils.isEmpty(ss)) {
            if (ss.length() > 0) {
                String tmp1 = ss.substring(0, 1);
                for (int i = 1; i < ss.length(); i++) {
                    String tmp2 = ss.substring(i, i + 1);
                    if (!tmp2.equals(tmp1)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 正则判断字符串是否由6位数字组成
     */
    private boolean isSixDigits(String ss) {
        // matches() requires the whole string to be exactly six digits: 123456 gives true, while
        // 12345 and 1234567 give false.
        Pattern pattern = Pattern.compile("^\\d{6}$");
        Matcher matcher = pattern.matcher(ss);
        boolean result = matcher.matches();

        return result;
    }

    private void checkPayPasswordState() {
        ConfigApi.fetchConfig(this,new SetNewPasswordHintCallback(this));
    }

}
