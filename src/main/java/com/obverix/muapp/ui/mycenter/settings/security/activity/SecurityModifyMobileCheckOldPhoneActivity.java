/*
 * First step of changing the phone number: it shows the session's current number and checks an SMS
 * code sent for it. onCreate sends a logged-out user to LoginActivity and finishes; otherwise it
 * starts a user-info load. The buttons go through onClickView to startRequest, which runs
 * send-code or check-code tasks with callbacks bound to this activity. jumpToNextStep chooses the
 * next screen from the session's bankCardBound flag. markBankCardBound sets a separate local flag
 * that only decides where the bank-card link leads.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zl.fqbao.R;

import o.ActionReceiver;
import o.BaseActivity;
import o.CheckVerifyCodeCallback;
import o.CheckVerifyCodeTask;
import o.LoadUserInfoTask;
import o.LoginActivity;
import o.MessageUtil;
import o.SendCodeCallback2;
import o.SendCodeTask;
import o.StateReceiver;
import o.ToastUtil;
import o.UserInfoCallback;
import o.UserSession;
import o.ViewInjector;

/**
 * 修改手机号(验证原手机号)
 */
public class SecurityModifyMobileCheckOldPhoneActivity extends BaseActivity {
    /**
     * These codes only pick a branch in startRequest; the values match those of the login-password
     * page but carry different meanings.
     */
    private final int REQUEST_SEND_CODE = 100; //获取验证码
    private final int REQUEST_VERIFY_CODE = 101; //验证验证码
    private final int REQUEST_LOAD_USER_INFO = 102;  //加载用户信息

    TextView mPhoneNum;
    public TextView mGetVerifyCode;
    public EditText mVerifyCode;
    TextView mJumpBankCard;

    private StateReceiver mStateReceiver;
    private ActionReceiver mActionReceiver;

    /**
     * Set only by markBankCardBound and never reset; it is read only when the bank-card link is
     * clicked.
     */
    private boolean mBankCardBound = false; //绑定银行卡标记

    // Static accessors for this activity's private state
    public static StateReceiver getStateReceiver(SecurityModifyMobileCheckOldPhoneActivity activity) {
        return activity.mStateReceiver;
    }

    public static ActionReceiver getActionReceiver(SecurityModifyMobileCheckOldPhoneActivity activity) {
        return activity.mActionReceiver;
    }

    public static StateReceiver setStateReceiver(SecurityModifyMobileCheckOldPhoneActivity activity, StateReceiver receiver) {
        activity.mStateReceiver = receiver;
        return receiver;
    }

    public static ActionReceiver setActionReceiver(SecurityModifyMobileCheckOldPhoneActivity activity, ActionReceiver receiver) {
        activity.mActionReceiver = receiver;
        return receiver;
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.activity_modify_mobile_check_old_phone_num);
        ViewInjector.bind(this);
    }

    /**
     * @return 页面名称
     */
    @Override
    public final String getPageName() {
        return "SecurityModifyMobileCheckOldPhoneActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the login-password page, the title is set before the session check.
        setTitle("修改手机号码");

        if (!UserSession.getInstance().loggedIn) {
            //用户未登录,跳转到登录页面
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
            return;
        }

        mPhoneNum.setText(UserSession.getInstance().userInfo.phone);

        // User info is reloaded on every creation, and onResume reads the session's copy of it.
        startRequest(REQUEST_LOAD_USER_INFO);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This is checked again on every resume, so the link follows the session's current
        // bankCardBound value; a null userInfo hides it.
        if (null != UserSession.getInstance().userInfo && UserSession.getInstance().userInfo.bankCardBound) {
            mJumpBankCard.setVisibility(View.VISIBLE);
        } else {
            mJumpBankCard.setVisibility(View.GONE);
        }
    }

    //点击事件监听
    public void onClickView(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.modify_mobile_get_verify_code_button://获取验证码
                mVerifyCode.setText("");
                startRequest(REQUEST_SEND_CODE);
                break;
            case R.id.modify_mobile_jump_bankcard_text:
                intent = new Intent();
                // A true local flag leads to the card list, and otherwise to adding a card; both
                // are told they were opened from the phone change.
                if (mBankCardBound) {
                    intent.setClass(this, SecurityBankCardListActivity.class);
                } else {
                    intent.setClass(this, SecurityAddBankCardActivity.class);
                }
                intent.putExtra("isModifyPhone", true);
                startActivity(intent);
                // This page finishes itself, so going back from the bank-card screen does not
                // return here.
                finish();
                break;
            case R.id.modify_mobile_check_old_phone_number_submit_button:
                if (TextUtils.isEmpty(mVerifyCode.getText())) {
                    //弹出消息框
                    if (!MessageUtil.isShown("请输入验证码")) {
                        ToastUtil.show(this, "请输入验证码");
                    }
                    return;
                }
                // Only a non-empty code is sent for checking.
                startRequest(REQUEST_VERIFY_CODE);
                break;
        }
    }

    private void startRequest(int requestType) {
        switch (requestType) {
            case REQUEST_SEND_CODE:
                SendCodeCallback2 sendCodeCb = new SendCodeCallback2(this);
                // Unlike the login-password page, this send-code task takes no extra argument.
                SendCodeTask sendCodeTask = new SendCodeTask(this, sendCodeCb);
                sendCodeTask.execute();
                break;
            case REQUEST_VERIFY_CODE: {//验证验证码
                String verifyCode = mVerifyCode.getText().toString();
                CheckVerifyCodeCallback checkVerifyCodeCb = new CheckVerifyCodeCallback(this);
                CheckVerifyCodeTask checkVerifyCodeTask = new CheckVerifyCodeTask(this, checkVerifyCodeCb, verifyCode);
                checkVerifyCodeTask.execute();
                break;
            }
            case REQUEST_LOAD_USER_INFO:
                UserInfoCallback userInfoCb = new UserInfoCallback(this);
                LoadUserInfoTask loadInfoTask = new LoadUserInfoTask(this, userInfoCb);
                loadInfoTask.execute();
                break;
        }
    }

    /**
     * Opens the next screen and finishes this one; a bound card routes through the user-info check
     * page, and otherwise goes straight to entering the new number.
     */
    public static void jumpToNextStep(SecurityModifyMobileCheckOldPhoneActivity activity) {
        Intent intent = new Intent();
        if (null != UserSession.getInstance() && UserSession.getInstance().userInfo.bankCardBound) {
            intent.setClass(activity, SecurityModifyMobileCheckUserInfoActivity.class);
        } else {
            intent.setClass(activity, SecurityModifyMobileSetNewPhoneNumberActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Always returns true, so a caller can set the flag inside an expression.
     */
    public static boolean markBankCardBound(SecurityModifyMobileCheckOldPhoneActivity activity) {
        activity.mBankCardBound = true;
        return true;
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
