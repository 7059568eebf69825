package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zl.fqbao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.Backend;
import backend.Coupons;
import backend.Credit;
import backend.Loan;
import backend.Store;

import static app.core.Drive.click;
import static app.core.Drive.texts;
import static app.core.Drive.toast;
import static app.core.HomeCreditTest.find;
import static app.core.Ui.idle;
import static app.core.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Borrowing: the pre-check, amount and plan, confirmation, SMS code, trade password and result. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {

    private static final String TRADE_PASSWORD = "246810";
    private final Application app = RuntimeEnvironment.getApplication();
    private Store.Account account;
    private Credit.Line line;

    @Before
    public void signedInWithACreditLine() throws Exception {
        Drive.freshProcess();
        GuideHelper.markGuideShown();
        if (AppSession.getInstance().isLoggedIn()) {
            AccountEvents.logout();
        }
        account = SignedIn.as("1390000" + (1000 + Backend.store().accounts.size()));
        line = Credit.line(Backend.store(), account.userId).grant("20000", "8000");
        Backend.store().setTradePassword(account, TRADE_PASSWORD);
        Loan.oneNets(Backend.store(), account.userId).add(new Loan.OneNet("ON1", "6214830000001234"));
    }

    /** The home page with the member's credit loaded into the session, as a borrower arrives. */
    private MainActivity home() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        waitFor(() -> AppSession.getInstance().getCreditAccount() != null
                && ((TextView) main.findViewById(R.id.home_head_avalid_remainLimit_text)).length() > 0);
        return main;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the view and waits for the screen of that type it opens (other screens opened meanwhile are passed over). */
    private Intent opens(View view, final Class<? extends Activity> screen) throws Exception {
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        return started(screen);
    }

    /** Waits for a screen of that type to be started. */
    private Intent started(final Class<? extends Activity> screen) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next = nextStarted(); next != null && found[0] == null; next = nextStarted()) {
                if (next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertNotNull(screen.getSimpleName() + " not opened", found[0]);
        return found[0];
    }

    /** The view showing this text, or the nearest of its parents that takes taps. */
    private static View tappable(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void tap(View root, String text) {
        tappable(root, text).performClick();
        idle(10);
    }

    /** The content of a showing dialog with this text, or null. */
    private static View dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The content of the latest popup (the app's pickers and plan are PopupWindows), laid out. */
    private View popupView() {
        idle(50);
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup == null ? new View(app) : popup.getContentView().getRootView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types an amount on the loan page and closes its keyboard, which works out terms and plan. */
    private static void enterAmount(final LoanActivity loan, String amount) throws Exception {
        loan.findViewById(R.id.loan_amount_input).performClick();
        ((EditText) loan.findViewById(R.id.loan_amount_input)).setText(amount);
        loan.findViewById(R.id.loan_periods_layout).performClick();
        idle(10);
    }

    private LoanActivity loanPage() throws Exception {
        MainActivity main = home();
        Intent intent = opens(main.findViewById(R.id.home_head_borrow_button), LoanActivity.class);
        final LoanActivity loan = Robolectric.buildActivity(LoanActivity.class, intent).setup().get();
        waitFor(() -> loan.progressHelper != null);
        return loan;
    }

    @Test
    public void borrowingAsksToWithdrawAnOverpaidBalanceFirst() throws Exception {
        line.overPay = new BigDecimal("88.50");
        MainActivity main = home();
        main.findViewById(R.id.home_head_borrow_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(dialogView(), "88.50") != null);
        shadowOf(app).clearNextStartedActivities();
        assertNotNull(find(dialogView(), "您有88.50元的现金余额未提取，请先提取后再借款"));
        tap(dialogView(), "是");
        Intent withdraw = nextStarted();
        assertEquals(OverflowPaymentActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("88.50", withdraw.getStringExtra("overflowAmount"));
    }

    @Test
    public void withoutAUsableLineTheLoanPageCloses() throws Exception {
        line.status = "F";
        home();
        LoanActivity loan = Robolectric.buildActivity(LoanActivity.class, new Intent(app, LoanActivity.class)).setup().get();
        assertTrue(loan.isFinishing());
        assertEquals("您的信用额度已冻结，无法借款", toast());

        AccountEvents.logout();
        LoanActivity none = Robolectric.buildActivity(LoanActivity.class, new Intent(app, LoanActivity.class)).setup().get();
        assertTrue(none.isFinishing());
        assertEquals("无法获取您的信用额度", toast());
    }

    @Test
    public void theAmountPicksTheLongestTermAndShowsTheStandInsPlan() throws Exception {
        Coupons.grant(account, "cash", "借款息费券", "20", "5000", 30);
        Coupons.Coupon fits = Coupons.grant(account, "cash", "借款立减券", "20", "1000", 30);
        final LoanActivity loan = loanPage();
        enterAmount(loan, "3000");
        waitFor(() -> text(loan, R.id.loan_interest).endsWith("元"));

        assertEquals("24个月", text(loan, R.id.loan_periods));
        assertEquals("等本等息", text(loan, R.id.loan_repay_method_text_view));
        // 0.04% a day is 1.2% a month on the whole 3000 for 24 months; the first instalment adds 3000/24
        assertEquals("864.00元", text(loan, R.id.loan_interest));
        assertTrue(text(loan, R.id.loan_first_repay_amount), text(loan, R.id.loan_first_repay_amount).startsWith("161.00元（"));
        assertEquals("0.04%", text(loan, R.id.loan_daily_ratio));
        // one of the member's coupons needs a loan of 5000 or more
        assertEquals("1张可用优惠券", text(loan, R.id.loan_coupon_selector));
        Loan.Plan plan = Backend.store().plans.get(LoanActivity.loanNo);
        assertEquals(24, plan.periods);
        assertEquals("RPT17", plan.repayType);
        // the plan keeps its loan number when it is handed on in a parcel
        android.os.Parcel parcel = android.os.Parcel.obtain();
        LoanActivity.loanPlan.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(LoanActivity.loanNo, com.obverix.muapp.model.lending.bean.LoanPlanBean.CREATOR.createFromParcel(parcel).getLoanNo());

        // the usable coupon, picked, takes its 20 off the first instalment's interest
        loan.findViewById(R.id.loan_interest_layout).performClick();
        tap(popupView(), "使用");
        waitFor(() -> text(loan, R.id.loan_coupon_selector).startsWith("已优惠"));
        assertEquals("已优惠20.00元", text(loan, R.id.loan_coupon_selector));
        assertEquals("844.00元", text(loan, R.id.loan_interest));
        assertEquals(fits.awardNo, Backend.store().plans.get(LoanActivity.loanNo).awardNo);
        loan.findViewById(R.id.loan_check_plan).performClick();
        idle(100);
        assertNotNull(texts(popupView()), find(popupView(), "共需还款 3844.00元"));

        // the repayment types explained by the stand-in
        click(loan.findViewById(R.id.loan_repay_method_tip));
        waitFor(() -> dialogWith("每月还相同的本金") != null);
        assertNotNull(find(dialogWith("每月还相同的本金"), "先息后本"));
    }

    @Test
    public void anAmountOutsideTheRangeIsRefusedOnThePage() throws Exception {
        final LoanActivity loan = loanPage();
        enterAmount(loan, "300");
        assertEquals("单笔最低借款金额为500元", text(loan, R.id.loan_top_tips));
        assertEquals(View.GONE, loan.findViewById(R.id.loan_confirm_button).getVisibility());
        enterAmount(loan, "1.2.3");
        assertEquals("请输入正确的金额数", text(loan, R.id.loan_top_tips));

        line.used = new BigDecimal("500");
        AccountEvents.postAccountVerified();
        waitFor(() -> AppSession.getInstance().getCreditAccount().getSecondSecondaryAmount().intValue() == 7500);
        enterAmount(loan, "7600");
        assertEquals("当前最多可借7500.00元", text(loan, R.id.loan_top_tips));
        assertEquals(0, Backend.store().plans.size());
    }

    /** From the plan to the result page: card and purpose, SMS code, trade password. */
    @Test
    public void aConfirmedLoanWithTheSmsCodeAndTradePasswordIsPaidOut() throws Exception {
        final LoanActivity loan = loanPage();
        enterAmount(loan, "3000");
        waitFor(() -> text(loan, R.id.loan_interest).endsWith("元"));
        Intent confirmIntent = opens(loan.findViewById(R.id.loan_confirm_button), LoanConfirmActivity2.class);

        final LoanConfirmActivity2 confirm = Robolectric.buildActivity(LoanConfirmActivity2.class, confirmIntent).setup().get();
        waitFor(() -> confirm.purposes.size() > 0 && confirm.selectedBankCard != null);
        // the member's OneNet account comes first in the card list
        assertEquals("招商银行", text(confirm, R.id.loan_bankcard_org));
        // the purpose and card rows are tapped where their texts show
        ((View) confirm.findViewById(R.id.loan_purpose_selector).getParent()).performClick();
        tap(popupView(), "装修");
        assertEquals("装修", text(confirm, R.id.loan_purpose_selector));
        ((View) confirm.findViewById(R.id.loan_bankcard_id).getParent()).performClick();
        waitFor(() -> find(popupView(), "招商银行") != null);
        tap(popupView(), "招商银行");
        Intent verifyIntent = opens(confirm.findViewById(R.id.loan_confirm_confirm_button), VerifyPhoneActivity.class);

        // the SMS step asks for a code as it opens; a wrong code is refused
        final VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, verifyIntent).setup().get();
        waitFor(() -> Backend.store().lastSmsCode(account.mobile) != null);
        ((EditText) verify.findViewById(R.id.verify_phone_edit_text)).setText("000000".equals(Backend.store().lastSmsCode(account.mobile)) ? "111111" : "000000");
        verify.findViewById(R.id.verify_phone_commit_button).performClick();
        waitFor(() -> text(verify, R.id.verify_phone_input_hint).contains("错误"));
        assertEquals("验证码错误，请重新输入", text(verify, R.id.verify_phone_input_hint));
        ((EditText) verify.findViewById(R.id.verify_phone_edit_text)).setText(Backend.store().lastSmsCode(account.mobile));
        Intent pwdIntent = opens(verify.findViewById(R.id.verify_phone_commit_button), CheckPayPwdActivity.class);

        // a wrong trade password, then the right one
        final CheckPayPwdActivity pwd = Robolectric.buildActivity(CheckPayPwdActivity.class, pwdIntent).setup().get();
        PayPwdNumberInput input = (PayPwdNumberInput) pwd.findViewById(R.id.pay_pwd_number_edit_text);
        input.getInputDelegate().setSrcText("135790");
        waitFor(() -> text(pwd, R.id.pay_pwd_input_hint).contains("错误"));
        assertEquals("交易密码错误，还可以输入4次", text(pwd, R.id.pay_pwd_input_hint));
        input.getInputDelegate().setSrcText(TRADE_PASSWORD);
        Intent resultIntent = started(LoanResultActivity3.class);

        LoanResultActivity3 result = Robolectric.buildActivity(LoanResultActivity3.class, resultIntent).setup().get();
        assertEquals("3000.00元借款申请成功", text(result, R.id.loan_result_main_msg));
        assertEquals("招商银行(1234)", text(result, R.id.loan_success_bank_text));
        assertEquals("161.00元", text(result, R.id.loan_success_first_repay_text));
        // the banner the stand-in holds for the result page loads
        waitFor(() -> result.findViewById(R.id.loan_success_banner).hasOnClickListeners());
        // the stand-in paid it out to the OneNet account: the credit is used and the instalments are bills
        assertEquals(new BigDecimal("3000.00"), line.used);
        assertEquals(24, line.bills.size());
        Loan.Plan paid = null;
        for (Loan.Plan p : Backend.store().plans.values()) {
            if (p.granted) {
                paid = p;
            }
        }
        assertEquals("ON1", paid.cardId);
        assertEquals("装修", paid.purpose);

        // borrow again: back on the loan page with an empty form
        assertEquals("result_action_continue", opens(result.findViewById(R.id.loan_result_continue_button), LoanActivity.class)
                .getStringExtra("extra_loan_result_action"));
    }

    /** An H5 page of the app, as a repayment or bank page opens in it, and its JS bridge. */
    private static String callPlugin(H5PlusActivity page, String call) {
        return ((MuWebView) page.findViewById(R.id.mu_webview)).getJsBridge().handleJsCall(call);
    }

    private LoanConfirmActivity2 confirmPage() throws Exception {
        Intent intent = new Intent(app, LoanConfirmActivity2.class)
                .putExtra("LoanApplyParameters", new com.obverix.muapp.model.lending.bean.LoanApplyParameters());
        final LoanConfirmActivity2 confirm = Robolectric.buildActivity(LoanConfirmActivity2.class, intent).setup().get();
        waitFor(() -> confirm.accountInfo != null && confirm.purposes.size() > 0);
        return confirm;
    }

    @Test
    public void aOneNetAccountOpenedOnTheBanksPageComesBackToTheCardPicker() throws Exception {
        Loan.oneNets(Backend.store(), account.userId).clear();
        home();
        confirmPage().findViewById(R.id.loan_confirm_confirm_button).performClick();
        assertEquals("请选择银行卡", toast());

        // a member with a bound card
        backend.Cards.seed(account, "6222020000001234", account.mobile);
        final LoanConfirmActivity2 confirm = confirmPage();
        waitFor(() -> confirm.selectedBankCard != null);
        confirm.findViewById(R.id.loan_bankcard_layout).performClick();
        waitFor(() -> find(popupView(), "一网通") != null);
        tap(popupView(), "一网通");
        Intent bankPage = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(ApiUrls.cmbPageUrl, bankPage.getStringExtra("url"));

        // the bank's page fails first, then opens the account and reports success
        H5PlusActivity page = Robolectric.buildActivity(H5PlusActivity.class, bankPage).setup().get();
        callPlugin(page, "[\"CMBOneNetCreateAccountResultPlugin\",\"createAccountResultAction\",true,[\"\",\"1\"]]");
        assertEquals(103, shadowOf(page).getResultCode());
        Loan.oneNets(Backend.store(), account.userId).add(new Loan.OneNet("ON9", "6214830000009876"));
        callPlugin(page, "[\"CMBOneNetCreateAccountResultPlugin\",\"createAccountResultAction\",true,[\"\",\"0\"]]");
        assertEquals(104, shadowOf(page).getResultCode());

        // back on the confirm screen the cards are loaded again, the new account with them
        shadowOf(confirm).receiveResult(bankPage, 104, null);
        waitFor(() -> confirm.bankCards.size() == 2);
        confirm.findViewById(R.id.loan_bankcard_layout).performClick();
        waitFor(() -> find(popupView(), "招商银行") != null);
        tap(popupView(), "招商银行");
        assertEquals("招商银行", text(confirm, R.id.loan_bankcard_org));
        assertEquals("ON9", confirm.selectedBankCard.getCardId());
    }

    @Test
    public void aLockedTradePasswordStopsTheLoanWithTheServersNotice() throws Exception {
        Backend.store().tradePasswordFailures.put(account.userId, 5);
        home();
        Intent intent = new Intent(app, CheckPayPwdActivity.class)
                .putExtra("LoanApplyParameters", new com.obverix.muapp.model.lending.bean.LoanApplyParameters());
        PasswordInputLauncher.getInstance().launch(Robolectric.buildActivity(MainActivity.class).get(), new LoanApplyCallback(), intent.getExtras(), 233);
        final CheckPayPwdActivity pwd = Robolectric.buildActivity(CheckPayPwdActivity.class, intent).setup().get();
        ((PayPwdNumberInput) pwd.findViewById(R.id.pay_pwd_number_edit_text)).getInputDelegate().setSrcText(TRADE_PASSWORD);
        waitFor(() -> dialogWith("锁定") != null);
        assertNotNull(find(dialogWith("锁定"), "交易密码错误次数过多，已被锁定，请找回交易密码"));
        assertEquals(BigDecimal.ZERO, line.used);
    }

    @Test
    public void theRepaymentPageShowsTheTransferAccountWhichCopies() throws Exception {
        H5PlusActivity page = Robolectric.buildActivity(H5PlusActivity.class,
                new Intent(app, H5PlusActivity.class).putExtra("url", ApiUrls.billLatestPageUrl)).setup().get();
        callPlugin(page, "[\"TransferPaymentPlugin\",\"transferPaymentAction\",true,[\"\",\"6225880012345678\",\"示例消费金融有限公司\",\"招商银行深圳分行\"]]");
        Intent opened = nextStarted();
        assertEquals(com.obverix.muapp.ui.lending.activity.TransferDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(com.obverix.muapp.ui.lending.activity.TransferDetailActivity.class, opened).setup().get();
        assertEquals("6225 8800 1234 5678", text(detail, R.id.account_no_text));
        assertEquals("示例消费金融有限公司", text(detail, R.id.account_name_text));
        detail.findViewById(R.id.account_no_text).performLongClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("6225880012345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anAlipayPaymentFromAPageIsUnpaidUnlessTheWalletPays() throws Exception {
        final H5PlusActivity page = Robolectric.buildActivity(H5PlusActivity.class,
                new Intent(app, H5PlusActivity.class).putExtra("url", ApiUrls.billLatestPageUrl)).setup().get();
        final org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.mu_webview));
        callPlugin(page, "[\"AliPayPlugin\",\"alipayAction\",true,[\"cb1\",\"out_trade_no=R1&total_fee=523.40\"]]");
        waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("cb1"));
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("6001"));

        com.alipay.sdk.app.PayTask.setNextResult("resultStatus={9000};memo={};result={out_trade_no=R2}");
        callPlugin(page, "[\"AliPayPlugin\",\"alipayAction\",true,[\"cb2\",\"out_trade_no=R2&total_fee=523.40\"]]");
        waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("cb2"));
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("9000"));
    }

    @Test
    public void anOverpaidBalanceIsWithdrawnToABankCardWithTheTradePassword() throws Exception {
        line.overPay = new BigDecimal("88.50");
        backend.Cards.seed(account, "6222020000001234", account.mobile);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("fragment_id", 3)).setup().get();
        waitFor(() -> text(main, R.id.my_center_over_flow_number).length() > 0);
        assertEquals("有88.50元可提取", text(main, R.id.my_center_over_flow_number));
        Intent intent = opens(main.findViewById(R.id.my_center_over_flow_layout), OverflowPaymentActivity.class);

        final OverflowPaymentActivity pay = Robolectric.buildActivity(OverflowPaymentActivity.class, intent).setup().get();
        waitFor(() -> text(pay, R.id.overflow_bankcard).length() > 0);
        assertEquals("工商银行 尾号1234", text(pay, R.id.overflow_bankcard));
        PasswordEditText password = ((PasswordEditLayout) pay.findViewById(R.id.overflow_password)).getPasswordEdit();
        password.setSrcText("135790");
        pay.findViewById(R.id.overflow_submit_button).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && toast().contains("交易密码"));
        assertEquals("交易密码错误，还可以输入4次", toast());
        assertEquals(new BigDecimal("88.50"), line.overPay);

        password.setSrcText(TRADE_PASSWORD);
        pay.findViewById(R.id.overflow_submit_button).performClick();
        final Intent[] done = new Intent[1];
        waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(pay).getNextStartedActivityForResult();
            done[0] = next == null ? done[0] : next.intent;
            return done[0] != null && done[0].getComponent().getClassName().endsWith("OverflowSuccessedActivity");
        });
        assertEquals(OverflowSuccessedActivity.class.getName(), done[0].getComponent().getClassName());
        Activity result = Robolectric.buildActivity(OverflowSuccessedActivity.class, done[0]).setup().get();
        assertTrue(texts(result.getWindow().getDecorView()), find(result.getWindow().getDecorView(), "88.50元现金余额将会发放到您的工商银行（尾号1234)卡上") != null);
        assertEquals(0, line.overPay.signum());
        assertEquals("88.50", Backend.store().overPayWithdrawals.get(0)[2]);
    }

    @Test
    public void anOverpaidBalanceGoesToTheDefaultCardItShows() throws Exception {
        line.overPay = new BigDecimal("88.50");
        // the first card bound is the default until the user makes the second one it
        backend.Cards.seed(account, "6222020000001234", account.mobile).defaultFlag = false;
        backend.Cards.Card chosen = backend.Cards.seed(account, "6222020000005678", account.mobile);
        chosen.defaultFlag = true;
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("fragment_id", 3)).setup().get();
        waitFor(() -> text(main, R.id.my_center_over_flow_number).length() > 0);
        Intent intent = opens(main.findViewById(R.id.my_center_over_flow_layout), OverflowPaymentActivity.class);
        final OverflowPaymentActivity pay = Robolectric.buildActivity(OverflowPaymentActivity.class, intent).setup().get();
        waitFor(() -> text(pay, R.id.overflow_bankcard).length() > 0);
        assertEquals("工商银行 尾号5678", text(pay, R.id.overflow_bankcard));
        ((PasswordEditLayout) pay.findViewById(R.id.overflow_password)).getPasswordEdit().setSrcText(TRADE_PASSWORD);
        pay.findViewById(R.id.overflow_submit_button).performClick();
        waitFor(() -> !Backend.store().overPayWithdrawals.isEmpty());
        assertEquals(chosen.cardId, Backend.store().overPayWithdrawals.get(0)[1]);
    }

    @Test
    public void withoutATradePasswordThePasswordStepOffersToSetOne() throws Exception {
        account.tradePasswordHash = null;
        home();
        Intent intent = new Intent(app, CheckPayPwdActivity.class)
                .putExtra("LoanApplyParameters", new com.obverix.muapp.model.lending.bean.LoanApplyParameters());
        final CheckPayPwdActivity pwd = Robolectric.buildActivity(CheckPayPwdActivity.class, intent).setup().get();
        waitFor(() -> dialogWith("尚未设置") != null);
        View dialog = dialogWith("尚未设置");
        assertEquals("去设置", ((TextView) dialog.findViewById(R.id.base_message_positive_button)).getText().toString());
        assertEquals(com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity.class.getName(),
                opens(dialog.findViewById(R.id.base_message_positive_button), com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity.class)
                        .getComponent().getClassName());
    }
}
