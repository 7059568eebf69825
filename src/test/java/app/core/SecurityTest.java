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

    private Intent nextStarted(Class<?> type) {
        Intent[] next = new Intent[1];
        Drive.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the security centre entry and the screen it starts. */
    private <T extends Activity> T fromSecurityCentre(int entry, Class<T> type) {
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        Drive.click(security.findViewById(entry));
        return Robolectric.buildActivity(type, nextStarted(type)).setup().get();
    }

    private static void typePassword(Activity screen, int field, String password) {
        ((PasswordEditLayout) screen.findViewById(field)).getPasswordEdit().setSrcText(password);
    }

    /** Old password, SMS code to the own mobile, new password twice: the fragments C4 and C5 share. */
    private void changePassword(Activity screen, Store.Account a, String old, String wrongOld, String fresh) {
        typePassword(screen, R.id.modify_password_old_edit, wrongOld);
        Drive.click(screen.findViewById(R.id.modify_password_verify_button));
        Drive.until(() -> Drive.toast() != null);
        assertTrue(Drive.toast(), Drive.toast().startsWith("原"));
        typePassword(screen, R.id.modify_password_old_edit, old);
        Drive.click(screen.findViewById(R.id.modify_password_verify_button));
        Drive.until(() -> screen.findViewById(R.id.verify_phone_number_next_button) != null);

        assertEquals(a.mobile, ((TextView) screen.findViewById(R.id.verify_phone_number_phone_text)).getText().toString());
        Drive.click(screen.findViewById(R.id.verify_phone_number_get_verify_code_button));
        Drive.until(() -> Backend.store().lastSmsCode(a.mobile) != null);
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
        backend.Loan.tradePassword(a, "135790");
        ModifyPayPwdActivity screen = fromSecurityCentre(R.id.security_pay_pwd_modify_text, ModifyPayPwdActivity.class);
        changePassword(screen, a, "135790", "135791", "246801");
        assertEquals("交易密码修改成功", Drive.toast());
        assertEquals(a.tradePasswordHash, tradeHash(a, "246801"));
        assertTrue(AppSession.getInstance().isLoggedIn());
    }

    private static String tradeHash(Store.Account a, String password) {
        Store.Account probe = new Store.Account();
        probe.userId = a.userId;
        backend.Loan.tradePassword(probe, password);
        return probe.tradePasswordHash;
    }
}
