package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zl.fqbao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import backend.Backend;
import backend.Coupons;
import backend.Credit;
import backend.Store;

import static app.core.Drive.texts;
import static app.core.Ui.idle;
import static app.core.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: credit state and limits, the apply buttons, the product feed, bills and notices. */
@RunWith(RobolectricTestRunner.class)
public class HomeCreditTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The stand-in's home page as seeded, put back after a test that adds sections to it. */
    private final JsonArray seededHome = Backend.store().pages.get("homepage");

    @Before
    public void freshProcess() throws Exception {
        Drive.freshProcess();
        GuideHelper.markGuideShown();
        // the app's session is process-wide: each test starts logged out
        if (AppSession.getInstance().isLoggedIn()) {
            AccountEvents.logout();
        }
    }

    @After
    public void seededPages() {
        Backend.store().pages.put("homepage", seededHome);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    private static String card(MainActivity main) {
        ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.home_head_viewflipper);
        return flipper.getDisplayedChild() + ":" + texts(flipper.getCurrentView());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** A copy of the page's first section (the COMMON card's products) as a section of another type and title. */
    private static JsonObject section(JsonArray page, int type, String title) {
        JsonObject s = page.get(0).getAsJsonObject().deepCopy();
        s.addProperty("type", type);
        s.addProperty("layout", type);
        s.addProperty("title", title);
        return s;
    }

    @Test
    public void loggedOutHomeShowsTheLoginCardAndTheFeedWhoseItemsOpenTheirPages() throws Exception {
        JsonArray page = seededHome.deepCopy();
        page.add(section(page, 2, "快捷入口"));
        // a category of all six products: its picture and a grid of two rows
        JsonObject category = section(page, 3, "品类精选");
        category.getAsJsonArray("items").addAll(page.get(1).getAsJsonObject().getAsJsonArray("items"));
        page.add(category);
        // tabs of the two seeded sections' products
        JsonObject tabbed = section(page, 4, "分类选购");
        JsonArray tabs = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("title", i == 0 ? "数码" : "家电");
            tab.add("items", page.get(i).getAsJsonObject().get("items"));
            tabs.add(tab);
        }
        tabbed.add("items", tabs);
        page.add(tabbed);
        Backend.store().pages.put("homepage", page);
        final MainActivity main = home();
        final ListView list = (ListView) main.findViewById(android.R.id.list);
        waitFor(() -> list.getChildCount() > 0 && find(list, "戴森") != null);

        assertTrue(card(main), card(main).startsWith("0:"));
        assertTrue(card(main).contains("登录"));
        // the COMMON section is the card above the list, the others are rows
        assertNotNull(find(main.findViewById(R.id.layout_common), "iPhone 7"));
        ((View) find(main.findViewById(R.id.layout_common), "iPhone 7").getParent()).performClick();
        assertEquals(1001L, Long.parseLong(String.valueOf(nextStarted().getExtras().get("SHOP_ID_KEY_NAME"))));
        View item = find(list, "戴森");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent opened = nextStarted();
        assertEquals(ShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1004L, Long.parseLong(String.valueOf(opened.getExtras().get("SHOP_ID_KEY_NAME"))));
        // a section's "more" opens the product list
        ((View) find(list, "更多").getParent()).performClick();
        assertEquals(com.obverix.muapp.ui.search.activity.GoodsSearchListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // further down, the quick list (type 2) shows its items, the category (type 3) its title,
        // its first product's picture, which opens the product, and the others in its grid
        list.setSelection(2);
        waitFor(() -> Drive.reachable(find(list, "品类精选")));
        assertTrue(Drive.reachable(find(list, "华为 P9")));
        GridView grid = (GridView) list.findViewById(R.id.sellers_grid);
        assertEquals(5, grid.getChildCount());
        assertTrue(Drive.reachable(grid.getChildAt(4)));
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals(1006L, Long.parseLong(String.valueOf(nextStarted().getExtras().get("SHOP_ID_KEY_NAME"))));
        Drive.click(list.findViewById(R.id.shop_item_category_image));
        assertEquals(1001L, Long.parseLong(String.valueOf(nextStarted().getExtras().get("SHOP_ID_KEY_NAME"))));
        // the tabbed section (type 4) shows its first tab's products; its second tab shows that tab's
        list.setSelection(3);
        waitFor(() -> Drive.reachable(find(list, "家电")));
        GridView tabGrid = (GridView) list.findViewById(R.id.horizantal_tab_category_grid);
        assertTrue(texts(tabGrid).contains("小米电视"));
        Drive.click(find(list, "家电"));
        waitFor(() -> texts(tabGrid).contains("戴森"));
        assertFalse(texts(tabGrid).contains("小米电视"));
        assertTrue(Drive.reachable(tabGrid.getChildAt(2)));

        // the latest bill needs a login
        main.findViewById(R.id.home_repay_layout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInWithACreditLineSeesLimitsBillsCouponsAndTheNoticeOnce() throws Exception {
        Store.Account a = SignedIn.as("13800000001");
        Credit.Line line = Credit.line(Backend.store(), a.userId).grant("20000", "8000");
        line.used = new java.math.BigDecimal("1500");
        line.bills.add(new Credit.Bill("523.40", 3));
        line.bills.add(new Credit.Bill("900.00", 20));
        Coupons.grant(a, "cash", "息费券", "50", "0", 30);
        Backend.store().notice = "<p>春节期间放款时间调整</p>";

        final MainActivity main = home();
        waitFor(() -> text(main, R.id.home_head_cycleremain_text).contains("日利率")
                && text(main, R.id.home_couponsnum_text).length() > 0);

        assertEquals("2:", card(main).substring(0, 2));
        assertEquals("18500.00", text(main, R.id.home_head_avalid_remainLimit_text));
        // the cash that can still be borrowed, with the daily rate of the shortest term
        assertEquals("6500.00  日利率0.05%", text(main, R.id.home_head_cycleremain_text));
        assertEquals(View.GONE, main.findViewById(R.id.home_head_avalid_credit_freeze_layout).getVisibility());
        assertEquals("7日内待还523.40元", text(main, R.id.home_nearbill_text));
        assertEquals("1张未使用", text(main, R.id.home_couponsnum_text));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NoticeDialog && notice.isShowing());
        notice.dismiss();
        long noticesShown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NoticeDialog).count();

        // a second bill due within the week: the two are shown merged; the notice is not shown again
        line.bills.add(new Credit.Bill("100.00", 5));
        AccountEvents.postAccountVerified();
        waitFor(() -> text(main, R.id.home_nearbill_text).startsWith("合并"));
        assertEquals("合并应还623.40元", text(main, R.id.home_nearbill_text));
        assertEquals(noticesShown, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NoticeDialog).count());

        main.findViewById(R.id.home_repay_layout).performClick();
        Intent bill = nextStarted();
        assertEquals(H5PlusActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(ApiUrls.billLatestPageUrl, bill.getStringExtra("url"));
    }

    @Test
    public void eachApplicationStateShowsItsOwnCardAndTheApplyButtonsFollowIt() throws Exception {
        Store.Account a = SignedIn.as("13800000002");
        final Credit.Line line = Credit.line(Backend.store(), a.userId);
        // a phone's screen is in touch mode; out of it (the host's default) the list selects its
        // first row and scrolls it to the top, past the head with the card and its buttons
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        final MainActivity main = home();
        waitFor(() -> card(main).startsWith("1:"));

        // not applied: the help mark explains credit, the apply button opens the application's entrance page
        assertTrue(card(main), card(main).contains("申请额度"));
        main.findViewById(R.id.home_head_no_credit_mark_image).performClick();
        assertEquals(ApiUrls.acct003PageUrl, nextStarted().getStringExtra("url"));
        // a special-credit link sets the scene: the next apply goes to its page, once
        JumpRouter.getInstance().jumpSimple(main,
                "mucfcapp://specialCredit?productId=homeOwners&sceneType=SC1&categoryId=S9&applyUrl=modules/muapp/apply/special.html%3Fx%3D1", true);
        main.findViewById(R.id.home_head_apply_credit_button).performClick();
        assertEquals(ApiUrls.buildWebPageUrl("modules/muapp/apply/special.html?x=1") + "&sceneType=SC1",
                nextStarted().getStringExtra("url"));
        Drive.click(main.findViewById(R.id.home_head_apply_credit_button));
        Intent entrance = nextStarted();
        assertEquals(H5PlusActivity.class.getName(), entrance.getComponent().getClassName());
        assertTrue(entrance.getStringExtra("url").contains("apply/entrance.html"));

        // the application page moves on and tells the app to reload (UpdateApplyInfoPlugin)
        line.applyStatus = 2;
        H5PlusActivity page = Robolectric.buildActivity(H5PlusActivity.class, entrance).setup().get();
        ((MuWebView) page.findViewById(R.id.mu_webview)).getJsBridge()
                .handleJsCall("[\"UpdateApplyInfoPlugin\",\"updateApplyInfo\",true,[]]");
        waitFor(() -> card(main).startsWith("3:"));
        assertEquals("3:您的额度申请尚未完成继续申请", card(main));
        main.findViewById(R.id.home_head_applying_info_button).performClick();
        assertTrue(nextStarted().getStringExtra("url").contains("apply/entrance.html"));

        // under review: no button
        line.applyStatus = 3;
        AccountEvents.postAccountVerified();
        waitFor(() -> card(main).contains("审核中"));
        assertEquals("3:额度申请审核中，请耐心等待", card(main));

        // refused: no button either
        line.applyStatus = 7;
        AccountEvents.postAccountVerified();
        waitFor(() -> card(main).contains("未通过"));
        assertEquals("3:很抱歉，您的额度申请未通过", card(main));

        // granted and then frozen: the credit card with the frozen notice instead of the amounts
        line.grant("5000", "5000").status = "F";
        AccountEvents.postAccountVerified();
        waitFor(() -> card(main).startsWith("2:"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_head_avalid_credit_freeze_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.home_head_avalid_credit_normal_layout).getVisibility());
        assertEquals(app.getString(R.string.home_credit_frozen_info), text(main, R.id.home_head_avalid_credit_freeze_info_text));
    }

    @Test
    public void aFailedCreditRequestShowsTheRetryCardWhichReloads() throws Exception {
        Store.Account a = SignedIn.as("13800000003");
        Credit.line(Backend.store(), a.userId).grant("3000", "3000");
        Backend.store().maintainTitle = "系统维护";
        Backend.store().maintainContent = "系统维护中";
        final MainActivity main = home();
        waitFor(() -> card(main).startsWith("3:"));
        assertTrue(card(main), card(main).contains(app.getString(R.string.home_apply_step_load_fail_info)));

        Backend.store().maintainContent = null;
        main.findViewById(R.id.home_head_applying_info_button).performClick();
        waitFor(() -> card(main).startsWith("2:"));
        assertEquals("3000.00", text(main, R.id.home_head_avalid_remainLimit_text));
    }

    @Test
    public void creditDetailsShowTheLinesAndTheSpecialCreditsWithApplyForOne() throws Exception {
        Store.Account a = SignedIn.as("13800000004");
        Credit.Line line = Credit.line(Backend.store(), a.userId).grant("20000", "8000");
        line.used = new java.math.BigDecimal("2000");
        line.specials.add(new Credit.Special("装修专项额度", "ZX", "50000", "50000"));
        line.specials.add(new Credit.Special("教育专项额度", "JY", "30000", "12000"));
        Credit.Special travel = new Credit.Special("旅游专项额度", "LY", "10000", "10000");
        travel.status = "N";
        line.specials.add(travel);
        final MainActivity main = home();
        waitFor(() -> card(main).startsWith("2:"));

        main.findViewById(R.id.home_head_avalid_info_layout).performClick();
        Intent opened = nextStarted();
        assertEquals(com.obverix.muapp.ui.mycenter.credit.activity.MyCenterCreditInfoActivity.class.getName(),
                opened.getComponent().getClassName());
        final Activity details = Robolectric.buildActivity(
                com.obverix.muapp.ui.mycenter.credit.activity.MyCenterCreditInfoActivity.class, opened).setup().get();
        final ListView list = (ListView) details.findViewById(R.id.credit_info_special_list);
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View head = list.getAdapter().getView(0, null, list);
        assertEquals("￥20000.00 ", ((TextView) head.findViewById(R.id.credit_info_toatal_credit_use_rule)).getText().toString());
        assertEquals("￥18000.00 ", ((TextView) head.findViewById(R.id.credit_info_available_credit)).getText().toString());
        assertEquals("￥6000.00 ", ((TextView) head.findViewById(R.id.credit_info_cash_credit)).getText().toString());
        // two special credits at first, all three after "more"
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, rows.getCount());
        assertTrue(texts(rows.getView(1, null, list)), texts(rows.getView(1, null, list)).contains("可用￥12000.00"));
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.credit_info_special_credit_more).performClick();
        assertEquals(3, rows.getCount());
        assertTrue(texts(rows.getView(2, null, list)).contains("立即申请"));

        // the usage rules page
        head.findViewById(R.id.credit_info_toatal_credit_use_rule).performClick();
        assertEquals(ApiUrls.acct003PageUrl, nextStarted().getStringExtra("url"));
    }

    @Test
    public void afterLoginMyCenterShowsTheServersPopUpWhoseButtonFollowsItsLink() throws Exception {
        Store.Account a = SignedIn.as("13800000005");
        Credit.line(Backend.store(), a.userId).addPopup("额度提升", "恭喜您获得提额资格", "", "去看看", "mucfcapp://myCredit");
        MuApplication.getInstance().setForeground(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("fragment_id", 3)).setup().get();
        waitFor(() -> Ui.shown(MessageDialog2.class) != null);
        Dialog popup = Ui.shown(MessageDialog2.class);
        assertTrue(popup.isShowing());
        assertTrue(texts(popup.getWindow().getDecorView()), texts(popup.getWindow().getDecorView()).contains("恭喜您获得提额资格"));
        shadowOf(app).clearNextStartedActivities();
        popup.findViewById(R.id.okBtn).performClick();
        assertFalse(popup.isShowing());
        assertEquals(com.obverix.muapp.ui.mycenter.credit.activity.MyCenterCreditInfoActivity.class.getName(),
                nextStarted().getComponent().getClassName());
        // the message is shown once
        assertTrue(Credit.line(Backend.store(), a.userId).popups.isEmpty());
    }

    @Test
    public void aHolidayThemeLinksTheTitleAndTheMascotToItsPage() throws Exception {
        String page = "http://m-zl-sit.lender-test.example/act/spring.html";
        Backend.store().addBannerItem("0APP_HOLIDAY_BANNER", "",
                "http://promote-sit.api.lender-test.example/banner/image.png?w=64&h=64&rgb=F34556", page);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity first = home();
        waitFor(ThemeManager::isActiveTheme);
        assertFalse(first.findViewById(R.id.home_drag_mascot).isEnabled());

        // the next start of the home page wears the theme
        freshProcess();
        MainActivity main = home();
        idle(100);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_products);
        shadowOf(app).clearNextStartedActivities();
        home.getTitleBar().findViewById(R.id.titleMiddleArea).performClick();
        assertEquals(page, nextStarted().getStringExtra("url"));
        View mascot = main.findViewById(R.id.home_drag_mascot);
        assertTrue(mascot.isEnabled());
        mascot.performClick();
        assertEquals(page, nextStarted().getStringExtra("url"));
    }
}
