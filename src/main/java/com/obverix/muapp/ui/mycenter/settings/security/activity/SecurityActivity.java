/*
 * Shows the security-center menu and routes each tap to a password, phone or gesture screen.
 * onResume redraws the gesture switch from LockerManager's current state, and onClickView first
 * sends a logged-out user to the login screen and closes this page. Turning the gesture lock off
 * goes through LockerManager's verification, turning it on goes through a SecurityRequests call,
 * and both results arrive in listeners built around this activity.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zl.fqbao.R;

import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.GesturePwdCloseListener;
import app.core.GesturePwdOpenListener;
import app.core.LockerManager;
import app.core.LoginActivity;
import app.core.ModifyLoginPwdActivity;
import app.core.ModifyPayPwdActivity;
import app.core.ModifyPhoneActivity;
import app.core.ResetGesturePwdCallback;
import app.core.SecurityRequests;

/**
 * 安全中心页面
 */
public class SecurityActivity extends BaseActivity {
    @Bind
    public ImageView mImgSetGesturePwd;
    
    @Bind
    TextView mResetGesture;

    @Override
    public String getPageName() {
        return "SecurityActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("安全中心");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on every resume, not only on creation, so a state change made while this page
        // was in the background shows when it returns.
        if (LockerManager.getInstance().isGestureEnabled()) {
            // 手势密码已开启
            mImgSetGesturePwd.setImageResource(R.drawable.switch_on);
            mResetGesture.setVisibility(View.VISIBLE);
        } else {
            mImgSetGesturePwd.setImageResource(R.drawable.switch_off);
            mResetGesture.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_security);
        BindingUtils.bind(this);
    }

    @OnClick
    public void onClickView(View view) {
        Intent intent = new Intent();
        // The login check comes before the switch, so no view's action runs while logged out; the
        // timeout extra goes to LoginActivity, which handles it outside this class.
        if (!AppSession.getInstance().isLoggedIn()) {
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
        } else {
            switch (view.getId()) {
                case R.id.security_set_gesture_password_image:
                    // The switch toggles: an enabled lock leads to closing it, and a disabled one
                    // to opening it.
                    if (LockerManager.getInstance().isGestureEnabled()) {
                        closeGesturePwd();
                    } else {
                        openGesturePwd();
                    }
                    break;
                case R.id.security_reset_gesture_password_text:
                    // Reset is offered only when the lock is enabled, since onResume hides this
                    // text otherwise; this check repeats that rule at click time.
                    if (LockerManager.getInstance().isGestureEnabled()) {
                        LockerManager.getInstance().verifyIfEnabled(this, new ResetGesturePwdCallback(this));
                    }
                    break;
                case R.id.security_login_pwd_modify_text:
                    intent.setClass(this, ModifyLoginPwdActivity.class);
                    startActivity(intent);
                    break;
                case R.id.security_pay_pwd_modify_text:
                    intent.setClass(this, ModifyPayPwdActivity.class);
                    startActivity(intent);
                    break;
                case R.id.security_pay_pwd_reset_text:

                    // Same real-name rule as the plugin's resetPayPwd, but no title extra is
                    // passed here.
                    if(null != AppSession.getInstance().getUserInfo() &&
                            AppSession.getInstance().getUserInfo().isRealNameAuthed()){
                        intent.setClass(this, SecurityResetPayPasswordCheckPhoneActivity.class);
                        startActivity(intent);
                    }else {
                        showToast("未实名用户暂不能重置交易密码");
                    }


                    break;
                case R.id.security_phone_modify_text:
                    intent.setClass(this, ModifyPhoneActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    private void openGesturePwd() {
        // This login check repeats the one in onClickView, its only caller, so it does not change
        // the result there.
        if (!AppSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
        } else {
            SecurityRequests.openGestureSettings(this, false, new GesturePwdOpenListener(this));
        }
    }

    private void closeGesturePwd() {
        LockerManager.getInstance().startVerify(this, new GesturePwdCloseListener(this));
    }
}
