/*
 * Runs the forgot-login-password flow as three panels in one screen: phone number and SMS code,
 * then name and ID number, then the new password entered twice. Each click handler validates its
 * inputs locally and only then passes an action code to dispatchRequest, which sends the matching
 * SecurityRequests call with a callback built around this activity. The static accessors at the
 * bottom let code outside this class set the verified flag, the countdown timer and the visible
 * panel. Device information collection starts in setupViews and its battery receiver is
 * unregistered in onDestroy.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zl.fqbao.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.ButtonCountdownTimer;
import app.core.ClearEditText;
import app.core.DeviceInfoCollector;
import app.core.ForgetLoginPwdVerifyCallback;
import app.core.ForgetLoginPwdStep3Callback;
import app.core.ChangeLoginPwdCallback;
import app.core.PasswordEditLayout;
import app.core.SecurityRequests;
import app.core.SendVerifyCodeCallback;
import app.core.StringUtils;
import app.core.VerifyCodeCountdownTask;

/**
 * 忘记登录密码页面，包括验证手机号、校验姓名及身份证号、设置新登录密码
 */
public class ForgetLoginPwdActivity extends BaseActivity {

    /**
     * Private action codes that only dispatchRequest reads, to pick which request to send.
     */
    private final int ACTION_FETCH_SECURITY = 100;
    private final int ACTION_REQUEST_SECURE_SETTINGS = 101;
    private final int ACTION_SUBMIT_PASSWORD = 102;
    private final int ACTION_REQUEST_USER_INFO = 103;

    @Bind
    public TextView mGetVerifyCode;
    @Bind
    LinearLayout mStepOneView;
    @Bind
    LinearLayout mStepTwoView;
    @Bind
    LinearLayout mStepThreeView;
    @Bind
    ClearEditText mPhoneNum;
    @Bind
    public EditText mVerifyCode;
    @Bind
    ClearEditText mUserName;
    @Bind
    ClearEditText mUserId;

    @Bind
    PasswordEditLayout mNewPwd;
    @Bind
    PasswordEditLayout mNewPwdAgain;

    private ButtonCountdownTimer countdownTimer;
    /**
     * Read only by showStep(2), to choose between the name-and-ID panel and the new-password
     * panel; it is set from outside through setVerified.
     */
    private boolean showStepTwo = false;

    @Override
    public String getPageName() {
        return "ForgetLoginPwdActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("忘记登录密码");
        setupViews();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_forget_login_pwd);
        // setupViews dereferences the bound fields, so the binding here has to be done before
        // onCreate calls setupViews.
        BindingUtils.bind(this);
    }

    private void setupViews() {
        showStep(1);
        // The group sizes 3, 4 and 4 add up to the 11-digit length passed first.
        mPhoneNum.setFormatPattern(11, new int[]{3, 4, 4});
        mNewPwd.setShowPayPwd(false, "请输入新登录密码");
        mNewPwdAgain.setShowPayPwd(false, "请输入确认新登录密码");

        // 初始化设备信息采集
        DeviceInfoCollector.initialize(this);
    }

    @OnClick
    public void onClickView(View view) {
        switch (view.getId()) {
            // This first looks up user info for the phone number; SendVerifyCodeCallback receives
            // the result, not this method.
            case R.id.forget_pwd_get_verify_code:
                if (TextUtils.isEmpty(mPhoneNum.getText())) {
                    showToast("请输入手机号码");
                } else if (!StringUtils.isValidPhone(mPhoneNum.getText())) {
                    showToast("请输入有效的手机号码");
                } else {
                    dispatchRequest(ACTION_REQUEST_USER_INFO);
                }
                break;
            case R.id.forget_pwd_auth:
                checkPhoneAndVerify();
                break;
            case R.id.forget_pwd_check_user:
                checkUserInfo();
                break;
            case R.id.forget_pwd_submit:
                checkPasswordInput();
                break;
        }
    }

    private void checkPhoneAndVerify() {
        if (TextUtils.isEmpty(mPhoneNum.getText())) {
            showToast("请输入手机号码");
        } else if (!StringUtils.isValidPhone(mPhoneNum.getText())) {
            showToast("请输入有效的手机号码");
        } else if (TextUtils.isEmpty(mVerifyCode.getText())) {
            showToast("请输入验证码");
        } else {
            dispatchRequest(ACTION_FETCH_SECURITY);
        }
    }

    private void checkUserInfo() {
        if (TextUtils.isEmpty(mUserName.getText())) {
            showToast("请输入姓名");
        } else if (TextUtils.isEmpty(mUserId.getText())) {
            showToast("请输入身份证号码");
        } else {
            dispatchRequest(ACTION_REQUEST_SECURE_SETTINGS);
        }
    }

    private void checkPasswordInput() {
        if (mNewPwd.getText().length() == 0) {
            showToast("请输入新登录密码");
        } else if (mNewPwdAgain.getText().length() == 0) {
            showToast("请输入确认新登录密码");
        } else if (!mNewPwd.getPasswordEdit().isSameText(mNewPwdAgain.getPasswordEdit())) {
            showToast("前后密码不一致，请重新输入");
        } else if (mNewPwd.getText().length() < 6 || !isValidPassword(mNewPwd.getPassword())) {
            showToast("请设置同时含有字母和数字的6-16位密码");
        } else {
            dispatchRequest(ACTION_SUBMIT_PASSWORD);
        }
    }



    private void dispatchRequest(int action) {
        switch (action) {
            case ACTION_REQUEST_USER_INFO:
                requestUserInfo();
                break;
            case ACTION_FETCH_SECURITY:
                SecurityRequests.fetchSecurityInfo(this, mPhoneNum.getText().toString(), mVerifyCode.getText().toString(),
                        new ForgetLoginPwdVerifyCallback(this));
                break;
            case ACTION_REQUEST_SECURE_SETTINGS:
                SecurityRequests.requestSecureSettings(this, mUserName.getText().toString(), mUserId.getText().toString(),
                        new ForgetLoginPwdStep3Callback(this));
                break;
            case ACTION_SUBMIT_PASSWORD:
                // The new password is passed as its edit widget, not as a string, together with
                // the literal "01".
                SecurityRequests.submitPasswordWithBlackBox(this, mNewPwd.getPasswordEdit(),
                        "01", new ChangeLoginPwdCallback(this));
                break;
        }
    }

    /**
     * These are public, so code outside this class can post or remove verifyCodeRunnable on this
     * handler; the runnable is built with a reference to this activity.
     */
    public Handler handler = new Handler();
    public Runnable verifyCodeRunnable = new VerifyCodeCountdownTask(this);

    /**
     * Shows one panel and hides the other two. Step 2 does not always show the second panel: with
     * showStepTwo false it shows the password panel, the same result as step 3. Any other step
     * number changes nothing.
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
                if (showStepTwo) {
                    mStepTwoView.setVisibility(View.VISIBLE);
                    mStepThreeView.setVisibility(View.GONE);
                } else {
                    mStepTwoView.setVisibility(View.GONE);
                    mStepThreeView.setVisibility(View.VISIBLE);
                }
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
        // Pairs with the DeviceInfoCollector.initialize call in setupViews.
        DeviceInfoCollector.unregisterBatteryReceiver();
    }

    private boolean isValidPassword(String password) {
        // The two lookaheads reject inputs made only of digits or only of letters, and matches()
        // requires the whole string to be 6 to 16 ASCII letters or digits. For example, "abc123"
        // passes, "123456" and "abcdef" fail, and "abc12!" fails on the symbol.
        String strPattern = "(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(password);
        return m.matches();
    }

    private void requestUserInfo() {
        SecurityRequests.fetchUserInfo(this, mPhoneNum.getText().toString(),
                new SendVerifyCodeCallback(this));
    }

    /**
     * These static accessors let code outside this class read or replace the countdown timer, set
     * showStepTwo and switch panels. setVerified has to be called before setStep(2) for the panel
     * it picks to take effect.
     */
    public static ButtonCountdownTimer getCountdownTimer(ForgetLoginPwdActivity activity) {
        return activity.countdownTimer;
    }

    public static void setCountdownTimer(ForgetLoginPwdActivity activity, ButtonCountdownTimer timer) {
        activity.countdownTimer = timer;
    }

    public static void setVerified(ForgetLoginPwdActivity activity, boolean verified) {
        activity.showStepTwo = verified;
    }

    public static void setStep(ForgetLoginPwdActivity activity, int step) {
        activity.showStep(step);
    }
}
