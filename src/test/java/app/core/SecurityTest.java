package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity;
import com.zl.fqbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C4-C7: the security centre's password and mobile changes. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void freshProcess() throws Exception {
        Drive.freshProcess();
    }

    /** Opens the security centre entry and the screen it starts. */
    private <T extends Activity> T fromSecurityCentre(int entry, Class<T> type) {
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        Drive.click(security.findViewById(entry));
        return Robolectric.buildActivity(type, Drive.started(type)).setup().get();
    }

    private static void typePassword(Activity screen, int field, String password) {
        ((PasswordEditLayout) screen.findViewById(field)).getPasswordEdit().setSrcText(password);
    }

    /** Old password, SMS code to the own mobile, new password twice: the fragments C4 and C5 share. */
    private void changePassword(Activity screen, Store.Account a, String old, String wrongOld, String fresh) {
        typePassword(screen, R.id.modify_password_old_edit, wrongOld);
        Drive.click(screen.findViewById(R.id.modify_password_verify_button));
        Drive.until(() -> Drive.toast() != null);
        assertTrue(Drive.toast(), Drive.toast().contains("密码错误"));
        typePassword(screen, R.id.modify_password_old_edit, old);
        Drive.click(screen.findViewById(R.id.modify_password_verify_button));
        Drive.until(() -> screen.findViewById(R.id.verify_phone_number_next_button) != null);

        assertEquals(a.mobile, ((TextView) screen.findViewById(R.id.verify_phone_number_phone_text)).getText().toString());
        Drive.click(screen.findViewById(R.id.verify_phone_number_get_verify_code_button));
        Drive.until(() -> "发送验证码成功".equals(Drive.toast()));
        ((EditText) screen.findViewById(R.id.verify_phone_number_verify_code_edit)).setText(Backend.store().lastSmsCode(a.mobile));
        Drive.click(screen.findViewById(R.id.verify_phone_number_next_button));
        Drive.until(() -> screen.findViewById(R.id.submit_password_button) != null);

        typePassword(screen, R.id.set_new_password_edit, fresh);
        typePassword(screen, R.id.verify_new_password_edit, new StringBuilder(fresh).reverse().toString());
        Drive.click(screen.findViewById(R.id.submit_password_button));
        assertEquals("两次输入的密码不一致", Drive.toast());
        typePassword(screen, R.id.verify_new_password_edit, fresh);
        Drive.click(screen.findViewById(R.id.submit_password_button));
        Drive.until(screen::isFinishing);
    }

    @Test
    public void loginPasswordIsChangedAfterTheOldOneAndAnSmsCode() {
        Store.Account a = SignedIn.as("13700000001");
        ModifyLoginPwdActivity screen = fromSecurityCentre(R.id.security_login_pwd_modify_text, ModifyLoginPwdActivity.class);
        changePassword(screen, a, SignedIn.PASSWORD, "wrong123", "fresh789");
        assertEquals("修改登录密码成功", Drive.toast());
        assertTrue(a.checkLoginPassword("fresh789"));
        assertFalse(AppSession.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tradePasswordIsChangedAfterTheOldOneAndAnSmsCode() {
        Store.Account a = SignedIn.as("13700000002");
        Backend.store().setTradePassword(a, "135790");
        ModifyPayPwdActivity screen = fromSecurityCentre(R.id.security_pay_pwd_modify_text, ModifyPayPwdActivity.class);
        changePassword(screen, a, "135790", "135791", "246801");
        assertEquals("交易密码修改成功", Drive.toast());
        assertEquals(a.tradePasswordHash, tradeHash(a, "246801"));
        assertTrue(AppSession.getInstance().isLoggedIn());
    }

    private static String tradeHash(Store.Account a, String password) {
        Store.Account probe = new Store.Account();
        probe.userId = a.userId;
        Backend.store().setTradePassword(probe, password);
        return probe.tradePasswordHash;
    }

    @Test
    public void aPageOpensTheTradePasswordChangeAndResetScreens() {
        SignedIn.as("13700000010");
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        shadowOf(app).clearNextStartedActivities();
        H5ContainerTest.call(page.webView, "[\"BasePlugin\",\"modifyPayPwd\",false,[]]");
        assertEquals(ModifyPayPwdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        H5ContainerTest.call(page.webView, "[\"BasePlugin\",\"resetPayPwd\",false,[\"1\"]]");
        Intent reset = shadowOf(app).getNextStartedActivity();
        assertEquals(com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity.class.getName(),
                reset.getComponent().getClassName());
        assertEquals("重置交易密码", reset.getStringExtra("titleName"));
    }

    @Test
    public void tradePasswordResetIsRefusedToAUserWithoutRealName() {
        Store.Account a = SignedIn.as("13700000003");
        a.name = null;
        a.idNo = null;
        new LoginActivity().saveUserInfo(new com.google.gson.Gson().fromJson(
                "{\"success\":true,\"userId\":\"" + a.userId + "\",\"phone\":\"" + a.mobile + "\",\"idCard\":\"\"}", FetchDataResult.class));
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        Drive.click(security.findViewById(R.id.security_pay_pwd_reset_text));
        assertEquals("未实名用户暂不能重置交易密码", Drive.toast());
        Drive.until(() -> false);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** The card list the flow opened: its first card picked, and the holder's details typed for it. */
    private static Activity ownCardDetails(Store.Account a, backend.Cards.Card card, String cardMobile) {
        Activity list = Robolectric.buildActivity(com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardListActivity.class,
                Drive.started(com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardListActivity.class)).setup().get();
        Drive.until(() -> ((android.view.ViewGroup) list.findViewById(R.id.security_bankcard_list_layout)).getChildCount() > 0);
        Drive.click(list.findViewById(R.id.security_select_bankcard_button));
        Activity detail = Robolectric.buildActivity(com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity.class,
                Drive.started(com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity.class)).setup().get();
        ((ClearEditText) detail.findViewById(R.id.security_user_name_edit)).setText(a.name);
        ((ClearEditText) detail.findViewById(R.id.security_user_id_edit)).setText(a.idNo);
        ((ClearEditText) detail.findViewById(R.id.security_bankcard_num_edit)).setText(card.cardNo);
        ((ClearEditText) detail.findViewById(R.id.security_bankcard_phone_num_edit)).setText(cardMobile);
        Drive.until(() -> false);
        return detail;
    }

    @Test
    public void tradePasswordIsResetWithAnSmsCodeAndTheUsersOwnBankCard() {
        Store.Account a = SignedIn.as("13700000004");
        backend.Cards.Card card = backend.Cards.seed(a, "6222021234567890123", "13700000099");
        Activity phone = fromSecurityCentre(R.id.security_pay_pwd_reset_text,
                com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity.class);
        Drive.click(phone.findViewById(R.id.reset_pay_password_get_verify_code_button));
        Drive.until(() -> Backend.store().lastSmsCode(a.mobile) != null);
        ((EditText) phone.findViewById(R.id.reset_pay_password_verify_code_edit)).setText(Backend.store().lastSmsCode(a.mobile));
        Drive.click(phone.findViewById(R.id.reset_pay_password_check_phone_number_submit_button));
        Activity detail = ownCardDetails(a, card, "13700000098");
        Drive.click(detail.findViewById(R.id.security_check_bankcard_submit_button));
        Drive.until(() -> "银行预留手机号不正确".equals(Drive.toast()));
        assertEquals("银行预留手机号不正确", Drive.toast());
        ((ClearEditText) detail.findViewById(R.id.security_bankcard_phone_num_edit)).setText(card.mobile);
        Drive.click(detail.findViewById(R.id.security_check_bankcard_submit_button));
        Activity fresh = Robolectric.buildActivity(com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordSetNewPasswordActivity.class,
                Drive.started(com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordSetNewPasswordActivity.class)).setup().get();
        typePassword(fresh, R.id.reset_pay_passowrd_set_new_pay_password_edit, "864209");
        typePassword(fresh, R.id.reset_pay_passowrd_set_new_pay_password_again_edit, "864209");
        Drive.click(fresh.findViewById(R.id.reset_pay_password_submit_button));
        Drive.until(fresh::isFinishing);
        assertEquals(tradeHash(a, "864209"), a.tradePasswordHash);
    }

    @Test
    public void mobileIsChangedAfterTheOldNumbersCodeTheIdentityAndTheNewNumbersCode() {
        Store.Account a = SignedIn.as("13700000005");
        Backend.store().setTradePassword(a, "135790");
        Backend.store().addAccount("13700000006", "abc123", null, null);
        ModifyPhoneActivity screen = fromSecurityCentre(R.id.security_phone_modify_text, ModifyPhoneActivity.class);
        Drive.click(screen.findViewById(R.id.verify_phone_number_get_verify_code_button));
        Drive.until(() -> Backend.store().lastSmsCode("13700000005") != null);
        ((EditText) screen.findViewById(R.id.verify_phone_number_verify_code_edit)).setText(Backend.store().lastSmsCode("13700000005"));
        Drive.click(screen.findViewById(R.id.verify_phone_number_next_button));
        Drive.until(() -> screen.findViewById(R.id.modify_mobile_check_userinfo_submit_button) != null);

        ((EditText) screen.findViewById(R.id.modify_mobile_user_name_edit)).setText(a.name);
        ((EditText) screen.findViewById(R.id.modify_mobile_user_id_edit)).setText(a.idNo);
        typePassword(screen, R.id.modify_mobile_pay_password_edit, "135791");
        Drive.click(screen.findViewById(R.id.modify_mobile_check_userinfo_submit_button));
        Drive.until(() -> "交易密码错误".equals(Drive.toast()));
        assertEquals("交易密码错误", Drive.toast());
        typePassword(screen, R.id.modify_mobile_pay_password_edit, "135790");
        Drive.click(screen.findViewById(R.id.modify_mobile_check_userinfo_submit_button));
        Drive.until(() -> screen.findViewById(R.id.modify_mobile_submit_button) != null);

        ClearEditText newPhone = (ClearEditText) screen.findViewById(R.id.new_phone_number_edit);
        newPhone.setText("13700000006");
        Drive.click(screen.findViewById(R.id.get_verify_code_button));
        Drive.until(() -> Drive.toast() != null && Drive.toast().contains("006"));
        assertTrue(Drive.toast(), Drive.toast().contains("006"));
        newPhone.setText("13700000007");
        Drive.click(screen.findViewById(R.id.get_verify_code_button));
        Drive.until(() -> "发送验证码成功".equals(Drive.toast()));
        ((EditText) screen.findViewById(R.id.verify_code_edit)).setText(Backend.store().lastSmsCode("13700000007"));
        Drive.click(screen.findViewById(R.id.modify_mobile_submit_button));
        Drive.until(screen::isFinishing);
        assertEquals("修改手机号码成功", Drive.toast());
        assertEquals("13700000007", a.mobile);
        assertEquals(a, Backend.store().account("13700000007"));
        assertFalse(AppSession.getInstance().isLoggedIn());
    }

    @Test
    public void mobileIsChangedThroughTheUsersOwnBankCard() {
        Store.Account a = SignedIn.as("13700000008");
        backend.Cards.Card card = backend.Cards.seed(a, "6222021234567890124", "13700000098");
        ModifyPhoneActivity screen = fromSecurityCentre(R.id.security_phone_modify_text, ModifyPhoneActivity.class);
        Drive.until(() -> screen.hasBankCards);
        View jump = screen.findViewById(R.id.verify_phone_number_jump_bankcard_text);
        assertTrue(jump.isShown());
        Drive.click(jump);
        Activity detail = ownCardDetails(a, card, card.mobile);
        Drive.click(detail.findViewById(R.id.security_check_bankcard_submit_button));
        Activity fresh = Robolectric.buildActivity(com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityModifyMobileSetNewPhoneNumberActivity.class,
                Drive.started(com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityModifyMobileSetNewPhoneNumberActivity.class)).setup().get();
        ((ClearEditText) fresh.findViewById(R.id.modify_mobile_new_phone_number_edit)).setText("13700000009");
        Drive.click(fresh.findViewById(R.id.modify_mobile_get_verify_code_button));
        Drive.until(() -> Backend.store().lastSmsCode("13700000009") != null);
        ((EditText) fresh.findViewById(R.id.modify_mobile_verify_code_edit)).setText(Backend.store().lastSmsCode("13700000009"));
        Drive.click(fresh.findViewById(R.id.modify_mobile_submit_button));
        Drive.until(fresh::isFinishing);
        assertEquals("13700000009", a.mobile);
        assertFalse(AppSession.getInstance().isLoggedIn());
    }

    @Test
    public void aCardWhoseBankIsNotKnownIsListedByItsLastDigits() {
        com.obverix.muapp.model.mycenter.settings.BankCard card = new com.google.gson.Gson().fromJson(
                "{\"cardId\":\"9\",\"cardNo\":\"6222021234567890125\",\"bankOrg\":null}", com.obverix.muapp.model.mycenter.settings.BankCard.class);
        assertEquals("(0125)", ((TextView) new BankCardItemView(app, card).findViewById(R.id.bank_card_info)).getText().toString());
    }
}
