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
import org.robolectric.shadows.ShadowLooper;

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
        Drive.freshProcess();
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
        Screens.findText(page, "扫一扫").performClick();
        assertEquals(QrcodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the pay code wants a login first
        Screens.findText(page, "立即付款").performClick();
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

    /** The credit state as the app holds it after loading the user's apply info. */
    private static void creditState(int applyStatus) {
        AppSession.getInstance().setApplyData(new com.google.gson.Gson().fromJson(
                "{\"applyInfo\":{\"applyStatus\":\"" + applyStatus + "\",\"url\":\"http://apply-sit.api.lender-test.example/apply.html\"}}",
                CreditData.class));
    }

    private backend.Store.Account signedInWithTradePassword(String mobile) {
        backend.Store.Account account = SignedIn.as(mobile);
        backend.Backend.store().setTradePassword(account, "135790");
        return account;
    }

    private VerifyPayPasswordActivity verify(String password) {
        VerifyPayPasswordActivity verify = Robolectric.buildActivity(VerifyPayPasswordActivity.class).setup().get();
        ((PasswordEditLayout) verify.findViewById(R.id.paycode_verify_pay_password_edit)).getPasswordEdit().setSrcText(password);
        verify.findViewById(R.id.paycode_verify_pay_password_submit_button).performClick();
        return verify;
    }

    private static String decode(android.graphics.drawable.Drawable drawable) {
        final String[] read = new String[1];
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap picture = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        ActivityStarterFactory.create(host).handleActivityResult(81, Activity.RESULT_OK,
                new Intent().putExtra("data", picture), new ImageResultCallback() {
                    @Override
                    public void onSuccess(ImageResult result) {
                        read[0] = result.getResult();
                    }

                    @Override
                    public void onError(String message) {
                        read[0] = "error: " + message;
                    }
                });
        return read[0];
    }

    @Test
    public void theTradePasswordTurnsThePayCodeOnWhichShowsTheIssuedCodeAndGoesOnToPayment() throws Exception {
        backend.Store.Account account = signedInWithTradePassword("13900000011");
        MainActivity main = creditLifeTab();
        View page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_credit_life).getView();
        Ui.waitFor(() -> texts(page).contains("生活分期"));
        creditState(5);
        shadowOf(app).clearNextStartedActivities();
        Screens.findText(page, "立即付款").performClick();
        Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VerifyPayPasswordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        VerifyPayPasswordActivity verify = verify("135790");
        Ui.waitFor(() -> verify.isFinishing());
        assertTrue(backend.PayCode.isOn(account.userId));
        assertEquals(PayCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        final PayCodeActivity payCode = Robolectric.buildActivity(PayCodeActivity.class).setup().get();
        final android.widget.ImageView qr = (android.widget.ImageView) payCode.findViewById(R.id.pay_qrcode_image_view);
        Ui.waitFor(() -> qr.getDrawable() != null);
        String issued = backend.PayCode.issued(account.userId);
        assertEquals(issued, decode(qr.getDrawable()));

        // the merchant charges the code; the status poll finds the order and goes on to payment
        String orderNo = backend.PayCode.pay(issued);
        Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(H5PlusActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").startsWith(ApiUrls.payEntrancePageUrl + "?orderId=" + orderNo));
    }

    @Test
    public void aWrongTradePasswordLeavesThePayCodeOff() throws Exception {
        backend.Store.Account account = signedInWithTradePassword("13900000012");
        VerifyPayPasswordActivity verify = verify("111111");
        Ui.waitFor(() -> ConsumingTest.toast().contains("交易密码错误"));
        assertFalse(verify.isFinishing());
        assertFalse(backend.PayCode.isOn(account.userId));
    }

    @Test
    public void eachCreditStateShowsItsDialogInsteadOfThePayCode() throws Exception {
        SignedIn.as("13900000013");
        MainActivity main = creditLifeTab();
        View page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_credit_life).getView();
        String[][] states = {{"1", "尚未申请"}, {"2", "未完成额度申请"}, {"3", "正在审核"}, {"4", "身份证照片不符合"},
                {"6", "尚未申请成功"}, {"7", "暂时无可用额度"}};
        for (String[] state : states) {
            creditState(Integer.parseInt(state[0]));
            shadowOf(app).clearNextStartedActivities();
            page.findViewById(R.id.credit_life_pay_layout).performClick();
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(state[0], dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(state[1]));
            assertEquals(null, shadowOf(app).getNextStartedActivity());
            dialog.dismiss();
        }
        // the apply dialog's button opens the application
        creditState(1);
        page.findViewById(R.id.credit_life_pay_layout).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.findText(dialog.getWindow().getDecorView(), "立即申请").performClick();
        Intent apply = shadowOf(app).getNextStartedActivity();
        assertEquals(H5PlusActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("http://apply-sit.api.lender-test.example/apply.html", apply.getStringExtra("url"));
    }

    /** The decoration scene's merchant list, its second merchant tapped: the page it asks for. */
    private Intent decorationMerchantPage() throws Exception {
        JumpRouter.getInstance().jumpSimple(Robolectric.buildActivity(Activity.class).setup().get(),
                "mucfcapp://specialCredit?productId=decorate&categoryId=decorate", true);
        Intent shops = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), shops.getComponent().getClassName());
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, shops).setup().get();
        final View root = list.getWindow().getDecorView();
        until(() -> texts(root).contains("东易日盛装饰") && texts(root).contains("业之峰装饰"), root);
        assertFalse(texts(root).contains("美莱医疗美容"));
        View row = Screens.findText(root, "东易日盛装饰");
        android.widget.ListView merchants = ConsumingTest.find(root, android.widget.ListView.class);
        while (row.getParent() != merchants) {
            row = (View) row.getParent();
        }
        row.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the unpaid order's "立即支付" and returns the page it opens. */
    private String pays(View root) {
        shadowOf(app).clearNextStartedActivities();
        Screens.findText(root, "立即支付").performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(H5PlusActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    @Test
    public void aDecorationMerchantPageShowsTheCreditLeftAndTheOrdersByPayment() throws Exception {
        backend.Store.Account a = SignedIn.as("13900000021");
        backend.PayCode.grantCredit(a, "decorate", "50000");
        backend.PayCode.Order unpaid = backend.PayCode.order(a, "501", "全包装修套餐", "12000.00", false);
        backend.PayCode.order(a, "501", "橱柜定制", "8000.00", true);
        backend.PayCode.order(a, "502", "别家的订单", "1000.00", false);
        creditState(5);

        com.obverix.muapp.ui.creditlife.activity.DecorationActivity page = Robolectric.buildActivity(
                com.obverix.muapp.ui.creditlife.activity.DecorationActivity.class, decorationMerchantPage()).setup().get();
        final View root = page.getWindow().getDecorView();
        final TextView credit = (TextView) page.findViewById(R.id.text_credit);
        until(() -> credit.getText().toString().replace(",", "").contains("29000") && texts(root).contains("全包装修套餐"), root);
        assertFalse(texts(root).contains("橱柜定制") || texts(root).contains("别家的订单"));
        assertEquals(ApiUrls.payEntrancePageUrl + "?_hideNav=1&orderId=" + unpaid.orderId + "&transType=4", pays(root));

        page.findViewById(R.id.text_had_pay).performClick();
        until(() -> texts(root).contains("橱柜定制") && !texts(root).contains("全包装修套餐"), root);
    }

    @Test
    public void theContractPhoneSceneShowsItsCreditAndOrders() throws Exception {
        backend.Store.Account a = SignedIn.as("13900000022");
        backend.PayCode.grantCredit(a, "cucc", "10000");
        backend.PayCode.order(a, "701", "iPhone 7 合约机", "4299.00", false);
        backend.PayCode.order(a, "701", "华为 P9 合约机", "2999.00", true);
        creditState(5);
        JumpRouter.getInstance().jumpSimple(Robolectric.buildActivity(Activity.class).setup().get(),
                "mucfcapp://specialCredit?productId=cucc", true);
        Intent scene = shadowOf(app).getNextStartedActivity();
        assertEquals(com.obverix.muapp.ui.creditlife.activity.ContractActivity.class.getName(), scene.getComponent().getClassName());

        Activity contract = Robolectric.buildActivity(com.obverix.muapp.ui.creditlife.activity.ContractActivity.class, scene).setup().get();
        final View root = contract.getWindow().getDecorView();
        final TextView credit = (TextView) contract.findViewById(R.id.text_credit);
        until(() -> credit.getText().toString().replace(",", "").contains("2702") && texts(root).contains("iPhone 7 合约机"), root);
        assertFalse(texts(root).contains("华为 P9 合约机"));
        contract.findViewById(R.id.text_had_pay).performClick();
        until(() -> texts(root).contains("华为 P9 合约机") && !texts(root).contains("iPhone 7 合约机"), root);
    }

    @Test
    public void theMedicalBeautySceneShowsItsCreditAndOrders() throws Exception {
        backend.Store.Account a = SignedIn.as("13900000023");
        backend.PayCode.grantCredit(a, "60", "20000");
        backend.PayCode.Order unpaid = backend.PayCode.order(a, "601", "玻尿酸注射", "3000.00", false);
        backend.PayCode.order(a, "603", "光子嫩肤", "1500.00", true);
        creditState(5);
        Activity yimei = Robolectric.buildActivity(com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity.class).setup().get();
        final View root = yimei.getWindow().getDecorView();
        final TextView credit = (TextView) yimei.findViewById(R.id.text_credit);
        until(() -> credit.getText().toString().replace(",", "").contains("15500") && texts(root).contains("玻尿酸注射"), root);
        assertFalse(texts(root).contains("光子嫩肤"));
        assertEquals(ApiUrls.payEntrancePageUrl + "?_hideNav=1&orderId=" + unpaid.orderId, pays(root));
        yimei.findViewById(R.id.text_had_pay).performClick();
        until(() -> texts(root).contains("光子嫩肤") && !texts(root).contains("玻尿酸注射"), root);
    }

    @Test
    public void decorationMerchantsOfTheSceneOpenTheirPage() throws Exception {
        Intent page = decorationMerchantPage();
        assertEquals(com.obverix.muapp.ui.creditlife.activity.DecorationActivity.class.getName(), page.getComponent().getClassName());
    }

    private static java.util.List<String> names(java.util.List<MerchantInfo> merchants) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (MerchantInfo m : merchants) {
            names.add(m.getMerchantName());
        }
        return names;
    }

    @Test
    public void medicalBeautyMerchantsFilterByCity() throws Exception {
        backend.Backend.store().addBannerItem("0APP_YIMEI_BANNER", "",
                "http://promote-sit.api.lender-test.example/banner/image.png?w=320&h=120", "");
        com.obverix.muapp.ui.creditlife.activity.YimeiShopListActivity list = Robolectric.buildActivity(
                com.obverix.muapp.ui.creditlife.activity.YimeiShopListActivity.class).setup().get();
        // the banner shows in the list's header
        Ui.waitFor(() -> list.cityAdapter != null && list.cityAdapter.getVisibility() == View.VISIBLE);
        // the cities with merchants come first; the list then narrows to the located city's merchants
        Ui.waitFor(() -> list.getItems() != null && names(list.getItems()).equals(java.util.Arrays.asList("美莱医疗美容", "艺星医疗美容")));
        assertEquals("深圳", ((TextView) list.findViewById(R.id.text_city)).getText().toString());

    }
}
