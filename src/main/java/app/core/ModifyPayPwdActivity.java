/*
 * Runs the same three-step fragment flow as the login password change, but for the trade (pay)
 * password. The steps are an old password check, an SMS check against the account's mobile, and a
 * new password entered in pay-password mode. Unlike the login flow, a submitted password only
 * shows a toast and closes the screen, with no logout. validatePassword accepts exactly six digits
 * that are not all the same digit. The SMS receiver is registered on the first focus of a code
 * field and released on modify success or on destroy.
 */
package app.core;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.EditText;

import com.zl.fqbao.R;

import java.util.regex.Pattern;

/**
 * 修改支付密码信息
 * */
public class ModifyPayPwdActivity extends BaseActivity implements
    OldPasswordVerifyFragment.OldPasswordVerifyListener, InputPhoneNumberFragment.PhoneNumberListener, PasswordInputFragment.OnPasswordInputListener{
    /**
     * Non-null only while registered with the activity.
     */
    private SmsCodeReceiver smsReceiver;
    @Override
    public String getPageName() {
        return "SecurityModifyPayPwdActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a session, the user goes to login with a timeout flag, and nothing else in
        // onCreate runs.
        if (!AppSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_security_fragmment_container);
        getTitleBar().setTitle("修改交易密码");
        // A saved state means the fragment manager has already restored the current step, so the
        // first step is added only on a fresh start.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
            if (fragment == null) {
                fragment = OldPasswordVerifyFragment.newInstance("请输入原交易密码", ApiUrls.tradePasswordChangeVerifyUrl);
                fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
            }
        }
    }


    @Override
    public void onOldPasswordVerified() {
        FragmentManager fragmentManager=getSupportFragmentManager();
        String phoneNumber = AppSession.getInstance().getUserInfo().getMobile();
        String phoneSmsUrl = ApiUrls.tradePasswordChangeSmsUrl;
        String phoneVerifyUrl = ApiUrls.tradePasswordChangeAuthUrl;
        Fragment fragment=InputPhoneNumberFragment.newInstance(phoneNumber, phoneSmsUrl, phoneVerifyUrl);
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void initLayout() {

    }

    @Override
    public void focusVerifyCode(EditText verifyCodeField) {
        // Registers at most one receiver, no matter how many times a code field gets focus. It is
        // released in onModifySuccess, or in onDestroy.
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
        PasswordInputFragment fragment = PasswordInputFragment.newInstance(
            "请输入新交易密码", "请输入确认新交易密码", ApiUrls.tradePasswordChangeModifyUrl);
        // Set on the new fragment before it is committed; the login password flow leaves this mode
        // unset.
        fragment.setPayPwdMode(true);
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
    protected void onDestroy() {
        // The receiver is unregistered and cleared before the call to super.
        if(this.smsReceiver != null){
            this.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPasswordSubmitted() {
        showToast("交易密码修改成功");
        finish();
    }

    /**
     * 密码校验:
     * @param password 输入的密码
     * @return 如果密码符合要求,返回null,否则,返回错误信息
     */
    @Override
    public String validatePassword(String password) {
        // The digit and length check runs first, so the repeat check only ever sees six-digit
        // strings. Example: 12345a fails the first check, 111111 fails the second, and 112233
        // passes.
        if (!isSixDigits(password)) {
            return "密码必须由6位数字组成";
        } else if (!hasNonRepeatedDigits(password)) {
            return "密码不能使用重复数字";
        } else {
            return null;
        }
    }


    private boolean isSixDigits (String money) {
        // The pattern must match the whole string. In Java, \d without flags matches only ASCII
        // 0-9.
        String regex = "^\\d{6}$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(money).matches();
    }

    /**
     * Returns true as soon as any character differs from the first one. So only a single character
     * repeated, or null or empty input, gives false. Example: for 111112 the loop returns true at
     * the last index.
     */
    private boolean hasNonRepeatedDigits (String money) {
        if (!TextUtils.isEmpty(money)) {
            char current = money.charAt(0);
            for (int i=0; i<=money.length() - 1; i++) {
                if (current != money.charAt(i)) {
                    return true;
                }
            }
        }
        return false;
    }
}
