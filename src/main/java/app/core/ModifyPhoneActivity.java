/*
 * Screen for changing the account's mobile number. It first starts a background fetch of the
 * user's bank cards and shows a phone step that sends and checks an SMS code for the current
 * number. After that check, real-name-verified users confirm their identity before entering the
 * new number, and others go straight to it. The phone step can also hand off to bank card
 * verification: with cards on file it opens the card list in modify-phone mode, and without them
 * it starts adding a card. Submitting a new number updates the stored user name and lock-screen
 * user data, then logs out.
 */
package app.core;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardListActivity;
import com.zl.fqbao.R;

/**
 * 修改手机号码
 */
public class ModifyPhoneActivity extends BaseActivity implements
    InputPhoneNumberFragment.PhoneNumberBankCardListener ,VerifyUserInfoFragment.VerifyUserInfoListener, InputNewPhoneFragment.InputNewPhoneListener
    {
    /**
     * Built at the end of onCreate and given every activity result, so it can finish the add-card
     * flow it starts.
     */
    private BankCardHelper cardPicker;
    /**
     * Set by the fetch callback once at least one card is found. Until then it stays false, so a
     * tap before the fetch returns takes the add-card path.
     */
    boolean hasBankCards;
    private SmsCodeReceiver smsReceiver;
    @Override
    public String getPageName() {
        return "SecurityModifyPhoneActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
            return;
        }
        // Started before the layout is set, so the fetch runs while the first step is being shown.
        loadBankCards();
        setContentView(R.layout.activity_security_fragmment_container);
        getTitleBar().setTitle("修改手机号码");
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
            if (fragment == null) {
                String phoneNumber = AppSession.getInstance().getUserInfo().getMobile();
                // The first argument passes real-name status to the phone step and is false when
                // the session has no user info.
                fragment = InputPhoneNumberFragment.newInstance(AppSession.getInstance().getUserInfo()!=null && AppSession.getInstance().getUserInfo().isRealNameAuthed(), phoneNumber,
                        ApiUrls.mobileChangeSendOldSmsUrl, ApiUrls.mobileChangeVerifyOldUrl);
                fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
            }
        }
        cardPicker = new BankCardHelper(this, new ModifyPhoneBankCardCallback(this));
    }
    private void loadBankCards() {
        SecurityRequests.fetchBankCards(this, new BankCardListsLoadedHandler(this));
    }
    @Override
    public void onBankCardJump() {
        // With cards on file, the card list screen opens with the isModifyPhone extra, and this
        // screen closes. The list's callback sends a picked card to the new-number screen when its
        // modify-phone flag is on.
        if(hasBankCards){
            Intent intent = new Intent();
            intent.setClass(this, SecurityBankCardListActivity.class);
            intent.putExtra("isModifyPhone" , true);
            startActivity(intent);
            finish();
        }else{
            // Without cards, the helper starts adding a card tagged with the changeMobile action,
            // and its result comes back through onActivityResult.
            cardPicker.startAddBankCardWithAction("changeMobile");
        }
    }

    @Override
    public void focusVerifyCode(EditText verifyCodeField) {
        if(this.smsReceiver == null){
            this.smsReceiver = new SmsCodeReceiver();
            this.smsReceiver.setTargetField(verifyCodeField);
            IntentFilter itf = new IntentFilter();
            itf.addAction("android.provider.Telephony.SMS_RECEIVED");
            registerReceiver(this.smsReceiver, itf);
        }
    }

    @Override
    public void onModifySuccess() {
        if(this.smsReceiver != null){
            this.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

    }

    @Override
    public void onVerifyComplete() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BaseFragment fragment = null;
        // Real-name-verified users confirm their identity first, and onUserInfoVerified then moves
        // on to the new-number step.
        if(AppSession.getInstance() !=null && AppSession.getInstance().getUserInfo().isRealNameAuthed()){
            fragment = VerifyUserInfoFragment.newInstance(ApiUrls.mobileChangeVerifyIdNoUrl);
        } else{
            fragment = InputNewPhoneFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onPhoneSubmitted(String phone) {
        showToast("修改手机号码成功");
        // Runs before the logout call, because it reads the user id and avatar from the current
        // session.
        saveUserAndRefresh(phone);
        logoutToLogin();
        finish();
    }

    //对手势数据的跟新
    private void saveUserAndRefresh(String phone){
        // Saves the new number as the stored user name. It also rewrites the per-user first-login
        // flag with its current value, or true if it is absent, keyed by the MD5 of the user id.
        // It then rebuilds the lock-screen user record with the new name, the avatar and a base
        // address that depends on the environment, saves the record and clears the active lock
        // user.
        Storage storage = StorageFactory.getStorage("User");
        storage.putString("userName", phone);
        String userId = AppSession.getInstance().getUserInfo().getUserId();
        boolean firstLogin = storage.getBoolean("firstLogin"+ Md5Util.md5(userId), true);
        storage.putBoolean("firstLogin"+Md5Util.md5(userId), firstLogin);

        String env = MuApplication.getInstance().getEnv();
        // The listed test environment names all share one base. Any other value, including null,
        // gets the production base.
        String baseUrl = "sit".equals(env) ? ".api.lender-test.example" :
            "st".equals(env) || "st1".equals(env) || "st2".equals(env) || "uat".equals(env) ? ".api.lender-test.example" : "https://.api.lender.example";
        UserInfo2.Builder builder = new UserInfo2.Builder();
        builder.setBaseUrl(baseUrl);
        builder.setExtendedTimeUrl(ApiUrls.gestureModifyUrl);
        builder.setOtherInfo("");
        builder.setAvatar(ApiUrls.headImageGetUrl + "?userId=" + AppSession.getInstance().getUserInfo().getAvatarUrl());
        builder.setUserName(phone);
        UserInfo2 userInfo = builder.build();
        LockerManager.getInstance().saveUserInfo(userInfo);
        LockerManager.getInstance().clearActiveUser();

    }
    @Override
    public void onUserInfoVerified() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = InputNewPhoneFragment.newInstance();
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        if(this.smsReceiver != null){
            this.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on after super so the card helper sees results from the add-card flow it started.
        cardPicker.handleActivityResult(requestCode, resultCode, data);
    }
}
