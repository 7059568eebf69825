package app.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.obverix.muapp.ui.base.activity.QrcodeActivity;
import com.zl.fqbao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static app.core.ConsumingTest.texts;
import static app.core.ConsumingTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit-life tab: its page, the QR scan, the pay code, the merchant scenes and the intro pages. */
@RunWith(RobolectricTestRunner.class)
public class CreditLifeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() throws Exception {
        java.lang.reflect.Field fragments = MainActivity.class.getDeclaredField("fragments");
        fragments.setAccessible(true);
        fragments.set(null, null);
    }

    private MainActivity creditLifeTab() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("fragment_id", 2)).setup().get();
    }

    @Test
    public void creditLifePageShowsItsScenesAndOpensTheScanner() throws Exception {
        MainActivity main = creditLifeTab();
        final View page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_credit_life).getView();
        until(() -> texts(page).contains("生活分期"), page);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app).clearNextStartedActivities();
        page.findViewById(R.id.credit_life_scan_layout).performClick();
        assertEquals(QrcodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the pay code wants a login first
        page.findViewById(R.id.credit_life_pay_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the scanner, which asks the camera for a picture, and hands it back the given one. */
    private QrcodeActivity scan(Bitmap picture) {
        ActivityController<QrcodeActivity> controller = Robolectric.buildActivity(QrcodeActivity.class).setup();
        QrcodeActivity scanner = controller.get();
        ShadowActivity.IntentForResult asked = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        shadowOf(scanner).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        return scanner;
    }

    @Test
    public void aScannedAppLinkIsRouted() {
        QrcodeActivity scanner = scan(QrCodeGenerator.encodeQrcode("mucfcapp://productDetail?productId=1001"));
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), routed.getComponent().getClassName());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aScannedTextThatIsNoLinkIsShown() {
        QrcodeActivity scanner = scan(QrCodeGenerator.encodeQrcode("收款人 张三 6214830000001234"));
        assertEquals("收款人 张三 6214830000001234", ((TextView) scanner.findViewById(R.id.qrcode_textview)).getText().toString());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void introPagesShowTheirTitles() {
        JumpRouter.getInstance().jumpSimple(Robolectric.buildActivity(Activity.class).setup().get(), "mucfcapp://specialCredit?productId=yimeiIntro", true);
        Intent yimei = shadowOf(app).getNextStartedActivity();
        assertEquals(YimeiCreditIntroActivity.class.getName(), yimei.getComponent().getClassName());
        Activity intro = Robolectric.buildActivity(YimeiCreditIntroActivity.class, yimei).setup().get();
        assertTrue(texts(intro.getWindow().getDecorView()).contains("医美分期"));

        JumpRouter.getInstance().jumpSimple(Robolectric.buildActivity(Activity.class).setup().get(), "mucfcapp://specialCredit?productId=edu", true);
        Intent edu = shadowOf(app).getNextStartedActivity();
        assertEquals(EduCreditActivity.class.getName(), edu.getComponent().getClassName());
        Activity eduPage = Robolectric.buildActivity(EduCreditActivity.class, edu).setup().get();
        assertTrue(texts(eduPage.getWindow().getDecorView()).contains("教育分期"));
    }
}
