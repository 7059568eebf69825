/*
 * Runs the sign-in screen for an existing phone account and picks one of three forms from the
 * flags in the "login" bundle: password login, first login with a code and a new password, or
 * first login that also asks for real name and ID number. onCreate reads the bundle and shows or
 * hides the matching layouts. onClickView validates the visible fields and starts the matching
 * request with its own callback class. Countdown tasks and result callbacks in app.core reach the
 * activity through the public fields and static accessors at the bottom, and saveLoginInfo records
 * the session.
 */
package com.obverix.muapp.ui.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity;
import com.zl.fqbao.R;

import java.util.regex.Pattern;

import app.core.AccountEvents;
import app.core.ApiRequests;
import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BeaconTracker;
import app.core.BindingUtils;
import app.core.CacheManager;
import app.core.ClearEditText;
import app.core.DeviceInfoCollector;
import app.core.EventBus;
import app.core.DataListener;
import app.core.FetchDataResult;
import app.core.LockerManager;
import app.core.LoginActionListener;
import app.core.LoginCheckCallback;
import app.core.LoginClearCallback;
import app.core.LoginCountdownTask;
import app.core.LoginDelayRunnable;
import app.core.LoginResultCallback;
import app.core.LoginResultClearCallback;
import app.core.PasswordEditLayout;
import app.core.StorageFactory;
import app.core.StringUtils;
import app.core.UserInfo;
import app.core.UserRequests;

/**
 * 已经拥有账户，旧用户登录
 */
public class NormalLoginActivity extends BaseActivity {
    /**
     * These fields are filled by BindingUtils.bind during initLayout and are null again after
     * unbinding.
     */
    @Bind
    public ClearEditText mRppCode; //验证码
    @Bind
    TextView mCodeTips;
    @Bind
    TextView mLoginPhone; //手机号码
    @Bind
    PasswordEditLayout mLoginPwd;
    @Bind
    public Button getcode; //获取验证码
    @Bind
    TextView mLoginForgetPwd; // 忘记登录密码
    @Bind
    ClearEditText mName; // 真实姓名
    @Bind
    ClearEditText mId; // 身份证号码
    @Bind
    TextView tips; // 首次登录提示
    @Bind
    View mLineName;
    @Bind
    LinearLayout mLayoutName;
    @Bind
    LinearLayout mLayoutCode;
    @Bind
    LinearLayout mLayoutNum;
    /**
     * Shared with the app.core task and callback classes, which receive this activity in their
     * constructors.
     */
    public Handler handler = new Handler();
    private String phoneNumber;
    private Boolean isIdentified, hasLoginPassword;
    /**
     * 60 is the resting value; onClickView treats any other value as a running countdown and
     * ignores the get-code button.
     */
    private int countdownSeconds = 60;
    /**
     * Field initializers run at construction, so these objects exist before onCreate registers the
     * listener; onDestroy unregisters the same listener.
     */
    private DataListener eventListener = new LoginActionListener(this);
    public Runnable countdownTask = new LoginCountdownTask(this);
    public Runnable resetTask = new LoginDelayRunnable(this);

    @Override
    public String getPageName() {
        return "LoginCheckActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(AccountEvents.eventLoginSuccess, true, eventListener);
        EventBus.getInstance().register(AccountEvents.eventRefreshHome, true, eventListener);
        DeviceInfoCollector.initialize(this);
        // The intent must carry a "login" bundle with "phnum". Bundle.getBoolean returns false for
        // a missing flag, so absent flags lead to the unidentified first-login form.
        Bundle b = getIntent().getBundleExtra("login");
        phoneNumber = b.getString("phnum");
        isIdentified = b.getBoolean("isIdentified");
        hasLoginPassword = b.getBoolean("isHasLoginPassword");
        // Splits the number 3-4-4 for display, e.g. 12345678901 becomes "123 4567 8901"; the
        // substrings need at least 11 characters.
        String commitNum = phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " " + phoneNumber.substring(7, 11);
        mLoginPhone.setText(commitNum);
        mLoginPwd.setTextColor(R.color.login_binding_intext);
        mLoginPwd.setHintTextColor(R.color.login_binding_hittext);
        mLoginPwd.setTextMaxLength(16);
        // With an existing password only the phone row, the password field and the forgot-password
        // link stay visible.
        if (hasLoginPassword) {// 用户已有登录密码
            mCodeTips.setVisibility(View.GONE);
            mLayoutCode.setVisibility(View.GONE);
            tips.setVisibility(View.GONE);
            mLineName.setVisibility(View.GONE);
            mLayoutName.setVisibility(View.GONE);
            mLoginForgetPwd.setVisibility(View.VISIBLE);
            mLayoutNum.setBackgroundResource(R.color.title_bg_color);
            mLoginPhone.setTextColor(Color.WHITE);
            mLoginPwd.setShowPayPwd(false, "请输入您的登录密码");
        } else { // 用户没有登录密码
            if (isIdentified) {  //已实名
                mCodeTips.setVisibility(View.VISIBLE);
                mLayoutCode.setVisibility(View.VISIBLE);
                tips.setVisibility(View.VISIBLE);
                mLineName.setVisibility(View.VISIBLE);
                mLayoutName.setVisibility(View.VISIBLE);
                mLoginForgetPwd.setVisibility(View.GONE);
                tips.setText("您已开通示例账户，现为首次登录，请验证信息并设置登录密码");
                mLoginPwd.setShowPayPwd(false, "请设置登录密码,6-16位数字和字母组合");
                mLoginPhone.setTextColor(0xFF313233);
                // Both first-login branches call requestInfo at once, the same request the
                // get-code button sends.
                requestInfo();
            } else { // 未实名
                mCodeTips.setVisibility(View.VISIBLE);
                mLayoutCode.setVisibility(View.VISIBLE);
                tips.setVisibility(View.VISIBLE);
                mLineName.setVisibility(View.GONE);
                mLayoutName.setVisibility(View.GONE);
                mLoginForgetPwd.setVisibility(View.GONE);
                tips.setText("您已开通示例账户，现为首次登录，请设置登录密码");
                mLoginPwd.setShowPayPwd(false, "请设置登录密码,6-16位数字和字母组合");
                mLoginPhone.setTextColor(0xFF313233);
                requestInfo();
            }
        }
    }

    @Override
    protected void initLayout() {
        // onCreate uses the bound views right after super.onCreate, so this layout and the binding
        // must already be in place by then.
        setContentView(R.layout.activity_normal_login);
        getTitleBar().setTitle("登录");
        getTitleBar().hideDivider();
        BindingUtils.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(eventListener);
        DeviceInfoCollector.unregisterBatteryReceiver();
    }

    /**
     * The reply is handled by LoginCheckCallback, which is given this activity.
     */
    private void requestInfo() {
        ApiRequests.requestInfo(this, phoneNumber, new LoginCheckCallback(this));
    }

    @OnClick
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.getcode_button://获取验证码
                // Only the resting value 60 lets a tap through; while the count is anything else,
                // e.g. 45, the tap returns without a request.
                if (countdownSeconds != 60) return;//倒计时过程不产生动作
                requestInfo();
                break;
            case R.id.login_commit_button:
                // Password login checks only that the field is not empty; ID, name and code go out
                // as empty strings.
                if (hasLoginPassword) {
                    if (mLoginPwd.getPassword().equals("")) {
                        showToast("请输入密码");
                        return;
                    }
                    // 已有登录密码，密码登录
                    UserRequests.startRequest(this, phoneNumber, "", "", "", mLoginPwd.getPasswordEdit(), "01", new LoginResultCallback(this));
                } else {
                    // The checks run in screen order and stop at the first failure with a toast,
                    // so each tap shows at most one message.
                    if (isIdentified) { // 已实名并无登录密码，验证码登录并设置登录密码
                        if (mRppCode.getText().equals("")) {
                            showToast("请输入验证码");
                            return;
                        }
                        if (mName.getText().equals("")) {
                            showToast("请输入真实姓名");
                            return;
                        }
                        if (mId.getText().equals("")) {
                            showToast("请输入身份证号码");
                            return;
                        }
                        if (!StringUtils.isValidIdCard(mId.getText())) {
                            showToast("身份证号码不正确，请输入正确身份证号码");
                            return;
                        }
                        if (mLoginPwd.getPassword().equals("")) {
                            showToast("请输入密码");
                            return;
                        }
                        // Short input is caught here before isValidPassword, which would also
                        // reject it; both give the same message.
                        if (mLoginPwd.getPassword().length() < 6) {
                            showToast("请设置登录密码,6-16位数字和字母组合");
                            return;
                        }
                        if (!isValidPassword(mLoginPwd.getPassword())) {
                            showToast("请设置登录密码,6-16位数字和字母组合");
                            return;
                        }
                        // This path sends ID number, name and code with the password and uses
                        // LoginResultClearCallback. The unidentified path below sends only the
                        // code and uses LoginClearCallback.
                        UserRequests.startRequest(this, phoneNumber, mId.getText(), mName.getText(), mRppCode.getText(), mLoginPwd.getPasswordEdit(), "01", new LoginResultClearCallback(this));
                    } else {  //未实名
                        if (mRppCode.getText().equals("")) {
                            showToast("请输入验证码");
                            return;
                        }
                        if (mLoginPwd.getPassword().equals("")) {
                            showToast("请输入密码");
                            return;
                        }
                        if (mLoginPwd.getPassword().length() < 6) {
                            showToast("请设置登录密码,6-16位数字和字母组合");
                            return;
                        }
                        if (!isValidPassword(mLoginPwd.getPassword())) {
                            showToast("请设置登录密码,6-16位数字和字母组合");
                            return;
                        }
                        UserRequests.startRequest(this, phoneNumber, "", "", mRppCode.getText(), mLoginPwd.getPasswordEdit(), "01", new LoginClearCallback(this));
                    }
                }
                break;
            case R.id.forget_pwd_text: // "忘记登录密码"
                startActivity(new Intent(this, ForgetLoginPwdActivity.class));
                break;
        }
    }

    /**
     * Reached only through applyLoginResult. It builds the session's UserInfo, posts the login
     * event, makes the user id current for LockerManager and stores the phone number encrypted
     * under "userName" in the "User" storage. The tracker gets the phone as its user id and the
     * user id as its session id.
     */
    private void saveLoginInfo(FetchDataResult result) {
        AppSession.getInstance().setUserInfo(new UserInfo(result.getVip(),
                result.getAvatarUrl(),
                result.getNickname(), result.getPhone(), result.getAddress(),
                result.getIdCard(), result.getUserId()));

        AccountEvents.postLogin();
        LockerManager.getInstance().setActiveUser(result.getUserId());

        StorageFactory.getStorage("User").putEncryptedString("userName", phoneNumber, true);

        BeaconTracker.getInstance().setUserId(result.getPhone());
        BeaconTracker.getInstance().setSessionId(result.getUserId());

        CacheManager.getInstance().setUserId(result.getUserId());
    }
    /**
     * matches() requires the whole string to be 6 to 16 ASCII letters or digits, and the two
     * lookaheads reject all-digit or all-letter strings: "abc123" passes, "123456" and "abcdefg"
     * fail.
     */
    private boolean isValidPassword(String password) {//判断密码是否合法
        String pwdReg = "(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}";
        return Pattern.compile(pwdReg).matcher(password).matches();
    }

    // Static access for the countdown and login callbacks in app.core.

    public static int getCountdown(NormalLoginActivity activity) {
        // The field is private, so setCountdown and decrementCountdown below are how outside
        // classes change it.
        return activity.countdownSeconds;
    }

    public static void setCountdown(NormalLoginActivity activity, int seconds) {
        activity.countdownSeconds = seconds;
    }

    public static void decrementCountdown(NormalLoginActivity activity) {
        // No lower bound is enforced here, so the caller decides when counting stops.
        activity.countdownSeconds--;
    }

    /**
     * Gives the result callbacks access to the private saveLoginInfo.
     */
    public static void applyLoginResult(NormalLoginActivity activity, FetchDataResult result) {
        activity.saveLoginInfo(result);
    }
}
