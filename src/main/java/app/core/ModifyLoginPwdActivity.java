/*
 * Walks a logged-in user through changing the login password as a chain of fragments in one
 * container. The steps are an old password check, then an SMS code check on the account's mobile,
 * then entry of the new password. Each fragment reports back through a listener method here, and
 * that method replaces the container's fragment with the next step. An SMS receiver is registered
 * the first time a code field gets focus and fills that field. It is released on modify success or
 * on destroy. After a password is submitted, the user is logged out to the login screen.
 */
package app.core;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import com.zl.fqbao.R;

import java.util.regex.Pattern;

/**
 * 修改登录密码
 */
public class ModifyLoginPwdActivity extends BaseActivity implements
    InputPhoneNumberFragment.PhoneNumberListener, PasswordInputFragment.OnPasswordInputListener, OldPasswordVerifyFragment.OldPasswordVerifyListener {
    /**
     * This is non-null only while the receiver is registered. The null checks keep it from being
     * registered or unregistered twice.
     */
    private SmsCodeReceiver smsReceiver;
    @Override
    public String getPageName() {
        return "SecurityModifyLoginPwdActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no session, the user is sent to login with a timeout flag, and the screen closes
        // before any layout is set.
        if (!AppSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_security_fragmment_container);
        getTitleBar().setTitle("修改登录密码");
        // On recreation the fragment manager restores whichever step was showing, so the first
        // step is added only on a fresh start.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
            if (fragment == null) {
                fragment = OldPasswordVerifyFragment.newInstance(
                    "请输入原登录密码", ApiUrls.loginPasswordChangeVerifyUrl);
                fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.smsReceiver != null){
            this.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }
    @Override
    public void focusVerifyCode(EditText verifyCodeField) {
        // Later focus events reuse the first receiver, which keeps filling the field it was first
        // given.
        if(this.smsReceiver == null){
            this.smsReceiver = new SmsCodeReceiver();
            this.smsReceiver.setTargetField(verifyCodeField);
            IntentFilter itf = new IntentFilter();
            itf.addAction("android.provider.Telephony.SMS_RECEIVED");
            registerReceiver(this.smsReceiver, itf);
        }
    }
    @Override
    public void onVerifyComplete() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The replace drops the old password fragment, so the back button does not return to it.
        PasswordInputFragment fragment = PasswordInputFragment.newInstance(
            "请输入新登录密码", "请输入确认新登录密码", ApiUrls.loginPasswordChangeModifyUrl);
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onModifySuccess() {
        if(this.smsReceiver != null){
            this.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }
    @Override
    public void onPasswordSubmitted() {
        showToast("修改登录密码成功");
        logoutToLogin();
        finish();
    }

    /**
     * 密码校验:
     * @param password 输入的密码
     * @return 如果密码符合要求,返回null,否则,返回错误信息
     */
    @Override
    public String validatePassword(String password) {
        // The two lookaheads reject input made only of digits or only of letters. The character
        // class and count allow 6 to 16 ASCII letters or digits. Example: abc123 passes, 123456
        // and abcdef fail, and ab12 is too short.
        String regex = "(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}";
        Pattern pattern = Pattern.compile(regex);
        if (pattern.matcher(password).matches()) {
            return null;
        } else {
            return "密码必须由6-16位数字加字母组成";
        }
    }

    @Override
    public void onOldPasswordVerified() {
        FragmentManager fragmentManager=getSupportFragmentManager();
        // The code is sent to the mobile stored in the current session, not to a number the user
        // types.
        String phoneNumber = AppSession.getInstance().getUserInfo().getMobile();
        String phoneSmsUrl = ApiUrls.loginPasswordChangeSmsUrl;
        String phoneVerifyUrl = ApiUrls.loginPasswordChangeAuthUrl;
        Fragment fragment=InputPhoneNumberFragment.newInstance(phoneNumber, phoneSmsUrl, phoneVerifyUrl);
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void initLayout() {

    }
}
