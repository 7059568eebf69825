package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.obverix.muapp.ui.base.activity.H5JumpAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The router: every route it names reaching its screen, secure ones and _needLogin pages sending a logged-out user to login. */
@RunWith(RobolectricTestRunner.class)
public class JumpRouterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent route(String url) {
        assertTrue(url, JumpRouter.getInstance().jumpSimple(host, url, false));
        return shadowOf(host).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void anExternalLinkOpensTheMainScreenThenItsRoute() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mucfcapp://productDetail?productId=P100"));
        H5JumpAppActivity jump = Robolectric.buildActivity(H5JumpAppActivity.class, link).setup().get();
        // the most recent first: the route, started over the main screen
        Intent detail = shadowOf(jump).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), screen(detail));
        assertEquals("P100", detail.getStringExtra("SHOP_ID_KEY_NAME"));
        assertEquals(MainActivity.class.getName(), screen(shadowOf(jump).getNextStartedActivity()));
        assertTrue(jump.isFinishing());
    }

    @Test
    public void eachOpenRouteReachesItsScreen() {
        String[][] routes = {
                {"mucfcapp://index", MainActivity.class.getName()},
                {"mucfcapp://consuming", MainActivity.class.getName()},
                {"mucfcapp://creditLife", MainActivity.class.getName()},
                {"mucfcapp://category", CategoryActivity.class.getName()},
                {"mucfcapp://webview?url=http://m-zl.lender.example/a?x=1&y=2", H5PlusActivity.class.getName()},
                // registration starts from the number the login screen checks
                {"mucfcapp://register?sceneType=S1", LoginActivity.class.getName()},
                {"mucfcapp://findLoginPwd", com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity.class.getName()},
                {"mucfcapp://productList?keyword=phone&categoryId=C9", com.obverix.muapp.ui.search.activity.GoodsSearchListActivity.class.getName()},
                {"mucfcapp://specialCredit?productId=cucc", com.obverix.muapp.ui.creditlife.activity.ContractActivity.class.getName()},
                {"mucfcapp://specialCredit?productId=decorate", ShopListActivity.class.getName()},
                {"mucfcapp://specialCredit?productId=yimei", com.obverix.muapp.ui.creditlife.activity.YimeiShopListActivity.class.getName()},
                {"mucfcapp://specialCredit?productId=yimeiIntro", YimeiCreditIntroActivity.class.getName()},
                {"mucfcapp://specialCredit?productId=edu", EduCreditActivity.class.getName()},
                {"mucfcapp://activityAreaList?activityAreaType=freeCredit&activityAreaId=7", com.obverix.muapp.ui.consuming.activity.TodayInterestFreeActivity.class.getName()},
                {"mucfcapp://activityAreaList?activityAreaType=downPrice&activityAreaId=8", com.obverix.muapp.ui.consuming.activity.TodayInterestFreeActivity.class.getName()},
        };
        for (String[] r : routes) {
            Intent opened = route(r[0]);
            assertEquals(r[0], r[1], screen(opened));
        }
        assertEquals(1, route("mucfcapp://consuming").getIntExtra("fragment_id", -1));
        assertEquals(2, route("mucfcapp://creditLife").getIntExtra("fragment_id", -1));
        // the webview route keeps the unencoded & of the page's own query
        assertEquals("http://m-zl.lender.example/a?x=1&y=2",
                route("mucfcapp://webview?url=http://m-zl.lender.example/a?x=1&y=2").getStringExtra("url"));
        assertEquals("S1", route("mucfcapp://register?sceneType=S1").getStringExtra("sceneType"));
        Intent list = route("mucfcapp://productList?keyword=phone&categoryId=C9");
        assertEquals("phone", list.getStringExtra("keyword"));
        assertEquals("C9", list.getStringExtra("categoryId"));

        Intent dial = route("tel:95188");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95188", dial.getDataString());
        // a native caller's web link opens the container
        assertTrue(JumpRouter.getInstance().jumpSimple(host, "https://m-zl.lender.example/p?q=1", true));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(H5PlusActivity.class.getName(), screen(page));
        assertEquals("https://m-zl.lender.example/p?q=1", page.getStringExtra("url"));
    }

    @Test
    public void secureRoutesAndNeedLoginPagesSendALoggedOutUserToLogin() {
        String[] secure = {"myCredit", "borrowCash", "repayment", "findTradePwd", "centerMyCoupon", "setTransPassword", "redPacket"};
        for (String module : secure) {
            assertEquals(module, LoginActivity.class.getName(), screen(route("mucfcapp://" + module)));
            assertNull(shadowOf(host).getNextStartedActivity());
        }
        assertEquals(LoginActivity.class.getName(), screen(route("https://www.lender-portal.example/act?_needLogin=1")));
        // another site's page is not the router's: the container loads it itself
        assertFalse(JumpRouter.getInstance().jumpSimple(host, "https://other.example/act?_needLogin=1", false));
        assertFalse(JumpRouter.getInstance().jumpSimple(host, "https://www.lender-portal.example/act", false));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aSignedInUserReachesTheSecureRoutes() {
        SignedIn.as("13900000011");
        assertEquals(com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity.class.getName(), screen(route("mucfcapp://centerMyCoupon")));
        assertEquals(com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketActivity.class.getName(), screen(route("mucfcapp://redPacket")));
        Intent repay = route("mucfcapp://repayment");
        assertEquals(H5PlusActivity.class.getName(), screen(repay));
        assertEquals(ApiUrls.billPageUrl, repay.getStringExtra("url"));
        Intent trade = route("mucfcapp://setTransPassword");
        assertEquals(com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity.class.getName(), screen(trade));
        assertEquals("设置交易密码", trade.getStringExtra("titleName"));
        // a _needLogin page is the container's own once signed in
        assertFalse(JumpRouter.getInstance().jumpSimple(host, "https://www.lender-portal.example/act?_needLogin=1", false));
    }
}
