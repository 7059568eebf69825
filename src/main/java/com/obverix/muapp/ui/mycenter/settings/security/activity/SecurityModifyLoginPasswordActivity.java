/*
 * Changes the logged-in user's login password across three step containers, of which showStep
 * keeps one visible. onCreate sends a logged-out user to LoginActivity and finishes; otherwise it
 * opens on step 1 and shows the session's phone number. Each button id is handled in onClickView,
 * which checks the input locally and then calls startRequest. startRequest builds a task with a
 * callback bound to this activity, so what happens after a request lives in those callbacks. The
 * static accessors and changeStep let code outside the class read or set the receivers and switch
 * steps.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import o.ActionReceiver;
import o.BaseActivity;
import o.LoginActivity;
import o.MessageUtil;
import o.ModifyPasswordTask;
import o.PasswordEditView;
import o.PasswordHolder;
import o.PasswordSetCallback;
import o.SendCodeCallback;
import o.SendCodeTask2;
import o.StateReceiver;
import o.ToastUtil;
import o.UserSession;
import o.VerifyCodeCallback;
import o.VerifyCodeTask;
import o.VerifyPasswordCallback;
import o.VerifyPasswordTask;
import o.ViewInjector;

/**
 * 修改登录密码
 */
public class SecurityModifyLoginPasswordActivity extends BaseActivity {
    /**
     * These codes only pick a branch in startRequest and are never passed to a task.
     */
    private final int REQUEST_VERIFY_PASSWORD = 100; //验证原登录密码
    private final int REQUEST_VERIFY_CODE = 101; //验证验证码
    private final int REQUEST_SUBMIT_PASSWORD = 102; //设置密码
    private final int REQUEST_SEND_CODE = 103;  //获取验证码

    LinearLayout mStepOneView;
    LinearLayout mStepTwoView;
    LinearLayout mStepThreeView;

    /**
     * Password fields keep their input in passwordHolder, which the checks read either through
     * getText or as encodedText.
     */
    PasswordEditView mOldPwd;
    TextView mPhoneNum;
    /**
     * These two views are public, so code outside the class can reach them directly.
     */
    public TextView mGetVerifyCode;
    public EditText mVerifyCode;
    PasswordEditView mNewPwd;
    PasswordEditView mNewPwdAgain;

    private StateReceiver mStateReceiver;
    private ActionReceiver mActionReceiver;

    // Static accessors for this activity's private state
    public static ActionReceiver getActionReceiver(SecurityModifyLoginPasswordActivity activity) {
        return activity.mActionReceiver;
    }

    /**
     * Each setter returns the receiver it stores, so a caller can assign it and use it in one
     * expression.
     */
    public static StateReceiver setStateReceiver(SecurityModifyLoginPasswordActivity activity, StateReceiver receiver) {
        activity.mStateReceiver = receiver;
        return receiver;
    }

    public static StateReceiver getStateReceiver(SecurityModifyLoginPasswordActivity activity) {
        return activity.mStateReceiver;
    }

    public static ActionReceiver setActionReceiver(SecurityModifyLoginPasswordActivity activity, ActionReceiver receiver) {
        activity.mActionReceiver = receiver;
        return receiver;
    }

    /**
     * showStep is private, so this is the way for outside code to switch steps; a step outside 1
     * to 3 leaves every container unchanged.
     */
    public static void changeStep(SecurityModifyLoginPasswordActivity activity, int step) {
        activity.showStep(step);
    }

    /**
     * @return 页面名称
     */
    @Override
    public final String getPageName() {
        return "SecurityModifyLoginPasswordActivity";
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.activity_modify_login_password);
        // Binding runs after setContentView, so the ids the binder looks up are in the layout that
        // was just inflated.
        ViewInjector.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session check comes before any view setup, and the return keeps onCreate from
        // reading userInfo for a logged-out session.
        if (!UserSession.getInstance().loggedIn) {
            //用户未登录,跳转到登录页面
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
            return;
        }

        setTitle("修改登录密码");

        // The page always opens on step 1 with the other two containers hidden.
        showStep(1);
        mPhoneNum.setText(UserSession.getInstance().userInfo.phone);
        mOldPwd.setShowPayPwd(false, "请输入原登录密码");
        mNewPwd.setShowPayPwd(false, "请输入新登录密码");
        mNewPwdAgain.setShowPayPwd(false, "请输入确认新登录密码");
    }

    //点击事件监听
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.modify_login_password_verify_button://验证原密码
                // Every failed check below shows a toast and returns without sending a request.
                if (TextUtils.isEmpty(mOldPwd.passwordHolder.getText())) {
                    //弹出消息框
                    if (!MessageUtil.isShown("请输入原登录密码")) {
                        ToastUtil.show(this, "请输入原登录密码");
                    }
                    return;
                }
                startRequest(REQUEST_VERIFY_PASSWORD);
                break;
            case R.id.modify_login_password_get_verify_code_button://获取验证码
                // Any earlier code is cleared before a new one is requested.
                mVerifyCode.setText("");
                startRequest(REQUEST_SEND_CODE);
                break;
            case R.id.modify_login_password_verify_phone_number_button://验证手机号
                if (TextUtils.isEmpty(mVerifyCode.getText())) {
                    //弹出消息框
                    if (!MessageUtil.isShown("请输入验证码")) {
                        ToastUtil.show(this, "请输入验证码");
                    }
                    return;
                }
                startRequest(REQUEST_VERIFY_CODE);
                break;
            case R.id.modify_login_password_submit_button://提交
                if (TextUtils.isEmpty(mNewPwd.passwordHolder.getText())) {
                    //弹出消息框
                    if (!MessageUtil.isShown("请输入新登录密码")) {
                        ToastUtil.show(this, "请输入新登录密码");
                    }
                    return;
                }
                if (TextUtils.isEmpty(mNewPwdAgain.passwordHolder.getText())) {
                    //弹出消息框
                    if (!MessageUtil.isShown("请输入确认新登录密码")) {
                        ToastUtil.show(this, "请输入确认新登录密码");
                    }
                    return;
                }

                PasswordHolder newPwdHolder = mNewPwd.passwordHolder;
                PasswordHolder newPwdAgainHolder = mNewPwdAgain.passwordHolder;
                String newPassword;
                // A null or empty encodedText decodes to "", and anything else goes through
                // decodeText; the confirmation field is decoded the same way in the condition
                // below.
                if (newPwdHolder.encodedText != null && !"".equals(newPwdHolder.encodedText)) {
                    newPassword = newPwdHolder.decodeText(newPwdHolder.encodedText);
                } else {
                    newPassword = "";
                }
                // A null decode result for the first field also counts as a mismatch, so the
                // request goes ahead only when both decoded values are non-null and equal.
                if (newPassword == null || !newPassword.equals(newPwdAgainHolder.encodedText != null
                        && !"".equals(newPwdAgainHolder.encodedText)
                        ? newPwdAgainHolder.decodeText(newPwdAgainHolder.encodedText) : "")) {
                    //弹出消息框
                    if (!MessageUtil.isShown("两次输入的密码不一致")) {
                        ToastUtil.show(this, "两次输入的密码不一致");
                    }
                    return;
                }
                PasswordHolder pwdHolder = mNewPwd.passwordHolder;
                String password = pwdHolder.encodedText != null && !"".equals(pwdHolder.encodedText)
                        ? pwdHolder.decodeText(pwdHolder.encodedText) : "";
                // The pattern must match the whole string: 6 to 16 ASCII letters or digits, with
                // two lookaheads that reject all-digit and all-letter input. For example "abc123"
                // passes, "123456" and "abcdef" each fail a lookahead, and "ab12" is too short.
                Pattern pattern = Pattern.compile("(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}");
                Matcher matcher = pattern.matcher(password);
                boolean rs = matcher.matches();
                if (!rs) {
                    //弹出消息框
                    if (!MessageUtil.isShown("密码必须由6-16位数字加字母组成")) {
                        ToastUtil.show(this, "密码必须由6-16位数字加字母组成");
                    }
                    return;
                }
                startRequest(REQUEST_SUBMIT_PASSWORD);
                break;
        }
    }

    /**
     * Each branch pairs a new callback bound to this activity with a task and executes the task; a
     * code with no matching case does nothing.
     */
    private void startRequest(int requestType) {
        switch (requestType) {
            case REQUEST_VERIFY_PASSWORD://验证原密码
                PasswordHolder pwdHolder = mOldPwd.passwordHolder;
                VerifyPasswordCallback verifyPwdCb = new VerifyPasswordCallback(this);
                // The old password is handed to the task as its holder rather than as decoded
                // text.
                VerifyPasswordTask verifyPwdTask = new VerifyPasswordTask(this, verifyPwdCb, pwdHolder, "", "01");
                verifyPwdTask.execute();
                break;
            case REQUEST_VERIFY_CODE: {//验证验证码
                String verifyCode = mVerifyCode.getText().toString();
                VerifyCodeCallback verifyCodeCb = new VerifyCodeCallback(this);
                // The code is read as typed, and onClickView has already rejected it if empty.
                VerifyCodeTask verifyCodeTask = new VerifyCodeTask(this, verifyCodeCb, "", verifyCode);
                verifyCodeTask.execute();
                break;
            }
            case REQUEST_SUBMIT_PASSWORD: {
                PasswordHolder newPwdHolder = mNewPwd.passwordHolder;
                PasswordSetCallback pwdSetCb = new PasswordSetCallback(this);
                // Only the new-password holder is passed, because the match and pattern checks
                // were already done in onClickView.
                ModifyPasswordTask modifyPwdTask = new ModifyPasswordTask(this, pwdSetCb, newPwdHolder, "", "01");
                modifyPwdTask.execute();
                break;
            }
            case REQUEST_SEND_CODE:
                SendCodeCallback sendCodeCb = new SendCodeCallback(this);
                SendCodeTask2 sendCodeTask = new SendCodeTask2(this, sendCodeCb, null);
                sendCodeTask.execute();
                break;
        }
    }

    /**
     * Exactly one container is VISIBLE and the other two are GONE after steps 1, 2 or 3.
     */
    private void showStep(int step) {
        switch (step) {
            case 1:
                mStepOneView.setVisibility(View.VISIBLE);
                mStepTwoView.setVisibility(View.GONE);
                mStepThreeView.setVisibility(View.GONE);
                break;
            case 2:
                mStepOneView.setVisibility(View.GONE);
                mStepTwoView.setVisibility(View.VISIBLE);
                mStepThreeView.setVisibility(View.GONE);
                break;
            case 3:
                mStepOneView.setVisibility(View.GONE);
                mStepTwoView.setVisibility(View.GONE);
                mStepThreeView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a receiver set through setActionReceiver is unregistered, and clearing the field
        // keeps a second call from unregistering it again.
        if (null != mActionReceiver) {
            unregisterReceiver(mActionReceiver);
            mActionReceiver = null;
        }
    }
}
