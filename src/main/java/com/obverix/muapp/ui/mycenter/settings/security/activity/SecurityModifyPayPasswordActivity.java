/*
 * Runs a three-step pay-password change. The first panel sends the old password, the second sends
 * a verification code for the phone number shown from the session, and the third takes a new
 * password entered twice. Each button click validates its input locally; if the input passes,
 * sendRequest builds a request with a callback constructed from this activity and executes it.
 * showStep keeps one panel visible at a time. Public static helpers let other classes switch steps
 * and read or replace the two receiver fields, and onDestroy unregisters mReceiver.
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

import java.util.regex.Pattern;

import o.ActionReceiver;
import o.BaseActivity;
import o.CheckOldPwdCallback;
import o.CheckOldPwdRequest;
import o.CheckPhoneCallback;
import o.CheckPhoneRequest;
import o.GetCodeCallback;
import o.GetCodeRequest;
import o.LoginActivity;
import o.MessageUtil;
import o.PasswordEditView;
import o.PasswordHolder;
import o.StateReceiver;
import o.SubmitCallback;
import o.SubmitPwdRequest;
import o.ToastUtil;
import o.UserSession;
import o.ViewInjector;

public class SecurityModifyPayPasswordActivity extends BaseActivity {

    LinearLayout mStepOneView;

    LinearLayout mStepTwoView;

    LinearLayout mStepThreeView;

    PasswordEditView mOldPwd;

    TextView mPhoneNum;

    /**
     * Public, so code outside the class can reach the get-code button and the code input directly.
     */
    public TextView mGetVerifyCode;

    public EditText mVerifyCode;

    PasswordEditView mNewPwd;

    PasswordEditView mNewPwdAgain;

    /**
     * These request codes pick the branch in sendRequest. They are constant variables, which is
     * what allows them to be used as case labels there.
     */
    private final int requestCodeCheckOldPwd = 100;
    private final int requestCodeCheckPhone = 101;
    private final int requestCodeSubmit = 102;
    private final int requestCodeGetCode = 103;

    /**
     * Unregistered and cleared in onDestroy if it has been set.
     */
    private ActionReceiver mReceiver;

    /**
     * Set and read only through the static accessors near the end of the class.
     */
    private StateReceiver mSmsReceiver;

    @Override
    protected final void initView() {
        setContentView(R.layout.activity_modify_pay_password);
        ViewInjector.inject(this);
    }

    @Override
    public final String getPageName() {
        return SecurityModifyPayPasswordActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login is checked before any view is touched. Without a session, the login screen is
        // opened with a timeout extra and this screen is finished, and the return skips all the
        // setup below.
        if (!UserSession.getInstance().loggedIn) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            this.finish();
            return;
        }
        setTitle("修改交易密码");

        // Every visit starts on the old-password panel.
        showStep(1);

        mPhoneNum.setText(UserSession.getInstance().user.phone);

        mOldPwd.setShowPayPwd(false, "请输入原交易密码");
        // The old-password input gets its own keyboard type; the two new-password inputs keep
        // whatever type they already have.
        mOldPwd.setKeyBoardType(4);

        mNewPwd.setShowPayPwd(true, "请输入新交易密码");

        mNewPwdAgain.setShowPayPwd(true, "请输入确认新交易密码");
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.modify_pay_password_check_old_pay_password_button:
                // An empty old password stops here with a prompt. No format check is applied to it
                // before it is sent.
                if (mOldPwd.holder.getText().length() == 0) {
                    String msg = "请输入原交易密码";
                    if (!MessageUtil.shouldShow(msg))
                        ToastUtil.show(this, msg);
                    return;
                }
                sendRequest(requestCodeCheckOldPwd);
                break;
            case R.id.modify_pay_password_get_verify_code_button:
                // The code input is cleared before each new code request, so an earlier code is
                // not left in the field.
                mVerifyCode.setText("");
                sendRequest(requestCodeGetCode);
                break;
            case R.id.modify_pay_password_check_phone_number_button:
                if (mVerifyCode.getText().length() == 0) {
                    String msg = "请输入验证码";
                    if (!MessageUtil.shouldShow(msg))
                        ToastUtil.show(this, msg);
                    return;
                }
                sendRequest(requestCodeCheckPhone);
                break;
            case R.id.modify_pay_password_submit_button:
                // New-password checks run in this order: both filled, both equal, six digits, not
                // all one digit. The first failure stops the submit with its own message.
                if (TextUtils.isEmpty(mNewPwd.holder.getText())) {
                    String msg = "请输入新交易密码";
                    if (!MessageUtil.shouldShow(msg))
                        ToastUtil.show(this, msg);
                    return;
                }
                if (TextUtils.isEmpty(mNewPwdAgain.holder.getText())) {
                    String msg = "请输入确认新交易密码";
                    if (!MessageUtil.shouldShow(msg))
                        ToastUtil.show(this, msg);
                    return;
                }
                // The comparison is made on decrypted text, not on the holder objects.
                String newPwd = plainPassword(mNewPwd.holder);
                if (newPwd == null || !newPwd.equals(plainPassword(mNewPwdAgain.holder))) {
                    String msg = "两次输入的密码不一致";
                    if (!MessageUtil.shouldShow(msg))
                        ToastUtil.show(this, msg);
                    return;
                }
                // The password must be exactly six digits. For example, 123456 matches, while
                // 12345 and 12345a do not.
                if (!Pattern.compile("^\\d{6}$").matcher(plainPassword(mNewPwd.holder)).matches()) {
                    String msg = "密码必须由6位数字组成";
                    if (!MessageUtil.shouldShow(msg))
                        ToastUtil.show(this, msg);
                    return;
                }
                // Rejects only a password made of one repeated digit: 111111 fails, while 111112
                // passes.
                if (!hasDistinctDigits(plainPassword(mNewPwd.holder))) {
                    String msg = "密码不能使用重复数字";
                    if (!MessageUtil.shouldShow(msg))
                        ToastUtil.show(this, msg);
                    return;
                }
                sendRequest(requestCodeSubmit);
                break;
        }
    }

    // Decrypted password text, or "" when nothing has been entered.
    private static String plainPassword(PasswordHolder holder) {
        return holder.encryptedText != null && !"".equals(holder.encryptedText)
                ? holder.decrypt(holder.encryptedText) : "";
    }

    // True when at least one character differs from the first one.
    private static boolean hasDistinctDigits(String pwd) {
        // A null or empty string returns false, and so does a single character, since the loop
        // never runs. Example: for 112111, i=1 matches the first digit and i=2 differs, so the
        // method returns true.
        if (pwd != null && !TextUtils.isEmpty(pwd) && pwd.length() > 0) {
            String first = pwd.substring(0, 1);
            for (int i = 1; i < pwd.length(); i++) {
                if (!pwd.substring(i, i + 1).equals(first)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each request is paired with a new callback constructed from this activity. A code with no
     * matching case does nothing.
     */
    private void sendRequest(int requestCode) {
        switch (requestCode) {
            case requestCodeGetCode:
                GetCodeCallback getCodeCallback = new GetCodeCallback(this);
                GetCodeRequest getCodeRequest = new GetCodeRequest(this, getCodeCallback);
                getCodeRequest.execute();
                break;
            case requestCodeCheckOldPwd:
                PasswordHolder oldPwd = mOldPwd.holder;
                CheckOldPwdCallback checkOldPwdCallback = new CheckOldPwdCallback(this);
                // Both the old-password and the new-password requests send the PasswordHolder
                // itself, together with the same fixed code argument.
                CheckOldPwdRequest checkOldPwdRequest = new CheckOldPwdRequest(this, checkOldPwdCallback, oldPwd, "01");
                checkOldPwdRequest.execute();
                break;
            case requestCodeCheckPhone:
                // The code is read at send time, after onClickView has checked that it is not
                // empty.
                String verifyCode = mVerifyCode.getText().toString();
                CheckPhoneCallback checkPhoneCallback = new CheckPhoneCallback(this);
                CheckPhoneRequest checkPhoneRequest = new CheckPhoneRequest(this, checkPhoneCallback, verifyCode);
                checkPhoneRequest.execute();
                break;
            case requestCodeSubmit:
                PasswordHolder pwd = mNewPwd.holder;
                SubmitCallback submitCallback = new SubmitCallback(this);
                SubmitPwdRequest submitPwdRequest = new SubmitPwdRequest(this, submitCallback, pwd, "01");
                submitPwdRequest.execute();
                break;
            default:
                break;
        }
    }

    /**
     * Makes exactly one panel visible and sets the other two to GONE, so they take no layout
     * space. Any step other than 1 to 3 leaves visibility unchanged.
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
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check skips unregistering when no receiver was ever stored. Clearing the field
        // afterwards drops the reference.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * These static accessors take the activity as a parameter and expose its private receiver
     * fields. Each setter returns the value it stores.
     */
    public static StateReceiver getSmsReceiver(SecurityModifyPayPasswordActivity self) {
        return self.mSmsReceiver;
    }

    public static StateReceiver setSmsReceiver(SecurityModifyPayPasswordActivity self, StateReceiver receiver) {
        self.mSmsReceiver = receiver;
        return receiver;
    }

    /**
     * Public entry point to the private showStep, so code outside the class can move between the
     * panels.
     */
    public static void showStepForActivity(SecurityModifyPayPasswordActivity self, int step) {
        self.showStep(step);
    }

    public static ActionReceiver getReceiver(SecurityModifyPayPasswordActivity self) {
        return self.mReceiver;
    }

    public static ActionReceiver setReceiver(SecurityModifyPayPasswordActivity self, ActionReceiver receiver) {
        self.mReceiver = receiver;
        return receiver;
    }
}
