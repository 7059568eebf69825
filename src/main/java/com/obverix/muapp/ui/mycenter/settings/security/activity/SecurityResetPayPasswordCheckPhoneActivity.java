/*
 * Checks the logged-in user's phone by SMS code as the step before resetting the trade password.
 * onCreate sends users who are not logged in to LoginActivity; otherwise it sets the title, starts
 * a bank-card request, shows the masked mobile and creates the BankCardHelper. Every server call
 * goes through dispatchRequest, keyed by an action constant, with its own app.core callback.
 * Static helpers let outside code set bankCardFlow, the receiver and the timer, and trigger
 * navigateNext.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zl.fqbao.R;

import app.core.AppSession;
import app.core.BankCardHelper;
import app.core.BaseActivity;
import app.core.ButtonCountdownTimer;
import app.core.BindingUtils;
import app.core.CardSelectNavigator;
import app.core.LoginActivity;
import app.core.RequestCallback;
import app.core.ResetPayBankCallback;
import app.core.ResetVerifyCallback;
import app.core.SecurityRequests;
import app.core.SendVerifyCodeCallback2;
import app.core.SmsCodeReceiver;

/**
 * 重置交易密码验证用户手机号
 */
public class SecurityResetPayPasswordCheckPhoneActivity extends BaseActivity {
    @Bind
    TextView mPhoneNum;            // 绑定的手机号码
    @Bind
    public TextView mGetVerifyCode;     // 获取短信验证码
    @Bind
    public EditText mVerifyCode;        // 短信验证码Code

    //定义动作值常量
    private final int sendCodeAction = 100;
    /**
     * Final int fields initialised with literals are compile-time constants, which lets
     * dispatchRequest use them as case labels; the three values must stay distinct.
     */
    private final int checkCodeAction = 101;
    private final int loadPhoneAction = 102;
    private AppSession currentUser;
    /**
     * Set only through setBankCardFlow; it decides where navigateNext goes and is false until set.
     */
    private boolean bankCardFlow = false;
    /**
     * Default title, replaced in initTitle when the intent carries extras.
     */
    private String title = "设置交易密码";

    private BankCardHelper presenter;

    private SmsCodeReceiver receiver;
    private ButtonCountdownTimer dataCallback;

    @Override
    public String getPageName() {
        return "SecurityResetPayPasswordCheckPhoneActivity";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_reset_pay_password_check_phone_number);
        BindingUtils.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(SecurityResetPayPasswordCheckPhoneActivity.this, LoginActivity.class);
            // LoginActivity gets the timeout flag, and finish removes this screen so that Back
            // does not return to it.
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
        } else {
            initTitle();
            loadPhoneNumber();
            // The helper is created only for logged-in users, after the bank-card request has been
            // dispatched.
            presenter = new BankCardHelper(this, new CardSelectNavigator(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the helper that navigateNext uses to start adding a card.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    //设置title
    private void initTitle() {
        // No extras keeps 设置交易密码; extras without titleName give 重置交易密码; extras with titleName use
        // that value.
        if(null!=this.getIntent().getExtras()){
            title = getIntent().getExtras().getString("titleName","重置交易密码");
        }
        setTitle(title);
    }

    /**
     * 加载手机号数据
     */
    private void loadPhoneNumber() {
        // Sends the bank-card request through dispatchRequest, then fills in the masked mobile
        // from the session.
        dispatchRequest(loadPhoneAction);
        currentUser = AppSession.getInstance();
        if (null != currentUser) {
            mPhoneNum.setText(currentUser.getUserInfo().getMaskedMobile());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 重置交易密码验证用户手机号Activity中各按钮的点击事件处理
     */
    @OnClick
    public void onClickView(View v) {
        // There is no default branch, so other view ids fall through the switch with no effect.
        switch (v.getId()) {
            // 获取短信验证码
            case R.id.reset_pay_password_get_verify_code_button:
                //重置输入框
                mVerifyCode.setText("");
                dispatchRequest(sendCodeAction);
                break;
            // 验证手机号
            case R.id.reset_pay_password_check_phone_number_submit_button:
                // An empty code only shows a toast; the check request is sent only when text is
                // present.
                if (TextUtils.isEmpty(mVerifyCode.getText())) {
                    showToast("请输入验证码");
                } else {
                    dispatchRequest(checkCodeAction);
                }
                break;
        }
    }


    private void dispatchRequest(int action) {
        switch (action) {
            case sendCodeAction:
                // The number argument is whatever text mPhoneNum currently shows, which
                // loadPhoneNumber set from the session.
                SecurityRequests.requestBind(this, mPhoneNum.getText().toString(), new SendVerifyCodeCallback2(this));
                break;
            case checkCodeAction:
                // Sends the typed code; ResetVerifyCallback receives the result.
                SecurityRequests.requestCancel(this, mVerifyCode.getText().toString(), new ResetVerifyCallback(this));
                break;
            case loadPhoneAction:
                // ResetPayBankCallback handles the bank-card response.
                SecurityRequests.fetchBankCards((BaseActivity) this, (RequestCallback) new ResetPayBankCallback(this));
                break;
        }
    }

    private void navigateNext() {
        // When true, the bank card list opens and this screen finishes so Back skips it; otherwise
        // the helper starts adding a card with the action "restTradePassword".
        if (bankCardFlow) {
            Intent intent = new Intent();
            intent.setClass(this, SecurityBankCardListActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            presenter.startAddBankCardWithAction("restTradePassword");
        }
    }

    /**
     * These static helpers let outside code set the flag, receiver and timer and trigger
     * navigation.
     */
    public static void setBankCardFlow(SecurityResetPayPasswordCheckPhoneActivity activity, boolean bankCardFlow) {
        activity.bankCardFlow = bankCardFlow;
    }

    public static SmsCodeReceiver getReceiver(SecurityResetPayPasswordCheckPhoneActivity activity) {
        return activity.receiver;
    }

    public static void setReceiver(SecurityResetPayPasswordCheckPhoneActivity activity, SmsCodeReceiver receiver) {
        activity.receiver = receiver;
    }

    public static ButtonCountdownTimer getDataCallback(SecurityResetPayPasswordCheckPhoneActivity activity) {
        return activity.dataCallback;
    }

    public static void setDataCallback(SecurityResetPayPasswordCheckPhoneActivity activity, ButtonCountdownTimer timer) {
        activity.dataCallback = timer;
    }

    public static void proceedNext(SecurityResetPayPasswordCheckPhoneActivity activity) {
        activity.navigateNext();
    }
}
