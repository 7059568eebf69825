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
import backend.Credit;
import backend.Loan;
import backend.Store;

import static app.core.HomeCreditTest.find;
import static app.core.HomeCreditTest.idle;
import static app.core.HomeCreditTest.texts;
import static app.core.HomeCreditTest.waitFor;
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
        java.lang.reflect.Field fragments = MainActivity.class.getDeclaredField("fragments");
        fragments.setAccessible(true);
        fragments.set(null, null);
        GuideHelper.markGuideShown();
        if (AppSession.getInstance().isLoggedIn()) {
            AccountEvents.logout();
        }
        account = SignedIn.as("1390000" + (1000 + Backend.store().accounts.size()));
        line = Credit.line(Backend.store(), account.userId).grant("20000", "8000");
        Loan.tradePassword(account, TRADE_PASSWORD);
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

    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(10);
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

    /** The text of the latest toast (the app's toasts carry their own view). */
    static String toast() {
        return texts(ShadowToast.getLatestToast().getView()).replace("|", "");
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
        main.findViewById(R.id.home_head_borrow_button).performClick();
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted()) != null);
        assertEquals(LoanActivity.class.getName(), intent[0].getComponent().getClassName());
        final LoanActivity loan = Robolectric.buildActivity(LoanActivity.class, intent[0]).setup().get();
        waitFor(() -> loan.progressHelper != null);
        return loan;
    }

    @Test
    public void borrowingAsksToWithdrawAnOverpaidBalanceFirst() throws Exception {
        line.overPay = new BigDecimal("88.50");
        MainActivity main = home();
        main.findViewById(R.id.home_head_borrow_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(dialogView(), "88.50") != null);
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
        final LoanActivity loan = loanPage();
        enterAmount(loan, "3000");
        waitFor(() -> text(loan, R.id.loan_interest).endsWith("元"));

        assertEquals("24个月", text(loan, R.id.loan_periods));
        assertEquals("等本等息", text(loan, R.id.loan_repay_method_text_view));
        // 0.04% a day is 1.2% a month on the whole 3000 for 24 months; the first instalment adds 3000/24
        assertEquals("864.00元", text(loan, R.id.loan_interest));
        assertTrue(text(loan, R.id.loan_first_repay_amount), text(loan, R.id.loan_first_repay_amount).startsWith("161.00元（"));
        assertEquals("0.04%", text(loan, R.id.loan_daily_ratio));
        Loan.Plan plan = Backend.store().plans.get(LoanActivity.loanNo);
        assertEquals(24, plan.periods);
        assertEquals("RPT17", plan.repayType);

        loan.findViewById(R.id.loan_check_plan).performClick();
        idle(100);
        assertNotNull(texts(popupView()), find(popupView(), "共需还款 3864.00元"));
    }

    @Test
    public void anAmountOutsideTheRangeIsRefusedOnThePage() throws Exception {
        final LoanActivity loan = loanPage();
        enterAmount(loan, "300");
        assertEquals("单笔最低借款金额为500元", text(loan, R.id.loan_top_tips));
        assertEquals(View.GONE, loan.findViewById(R.id.loan_confirm_button).getVisibility());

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
        loan.findViewById(R.id.loan_confirm_button).performClick();
        Intent confirmIntent = nextStarted();
        assertEquals(LoanConfirmActivity2.class.getName(), confirmIntent.getComponent().getClassName());

        final LoanConfirmActivity2 confirm = Robolectric.buildActivity(LoanConfirmActivity2.class, confirmIntent).setup().get();
        waitFor(() -> confirm.purposes.size() > 0);
        confirm.findViewById(R.id.loan_confirm_confirm_button).performClick();
        assertEquals("请选择银行卡", toast());
        confirm.findViewById(R.id.loan_purpose_selector_layout).performClick();
        tap(popupView(), "装修");
        assertEquals("装修", text(confirm, R.id.loan_purpose_selector));
        confirm.findViewById(R.id.loan_bankcard_layout).performClick();
        waitFor(() -> find(popupView(), "1234") != null);
        tap(popupView(), "1234");
        confirm.findViewById(R.id.loan_confirm_confirm_button).performClick();
        Intent verifyIntent = nextStarted();
        assertEquals(VerifyPhoneActivity.class.getName(), verifyIntent.getComponent().getClassName());

        // the SMS step asks for a code as it opens; a wrong code is refused
        final VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, verifyIntent).setup().get();
        waitFor(() -> Backend.store().lastSmsCode(account.mobile) != null);
        ((EditText) verify.findViewById(R.id.verify_phone_edit_text)).setText("000000".equals(Backend.store().lastSmsCode(account.mobile)) ? "111111" : "000000");
        verify.findViewById(R.id.verify_phone_commit_button).performClick();
        waitFor(() -> text(verify, R.id.verify_phone_input_hint).contains("错误"));
        assertEquals("验证码错误，请重新输入", text(verify, R.id.verify_phone_input_hint));
        ((EditText) verify.findViewById(R.id.verify_phone_edit_text)).setText(Backend.store().lastSmsCode(account.mobile));
        verify.findViewById(R.id.verify_phone_commit_button).performClick();
        final Intent[] pwdIntent = new Intent[1];
        waitFor(() -> (pwdIntent[0] = nextStarted()) != null);
        assertEquals(CheckPayPwdActivity.class.getName(), pwdIntent[0].getComponent().getClassName());

        // a wrong trade password, then the right one
        final CheckPayPwdActivity pwd = Robolectric.buildActivity(CheckPayPwdActivity.class, pwdIntent[0]).setup().get();
        PayPwdNumberInput input = (PayPwdNumberInput) pwd.findViewById(R.id.pay_pwd_number_edit_text);
        input.getInputDelegate().setSrcText("135790");
        waitFor(() -> text(pwd, R.id.pay_pwd_input_hint).contains("错误"));
        assertEquals("交易密码错误，还可以输入4次", text(pwd, R.id.pay_pwd_input_hint));
        input.getInputDelegate().setSrcText(TRADE_PASSWORD);
        final Intent[] resultIntent = new Intent[1];
        waitFor(() -> (resultIntent[0] = nextStarted()) != null && resultIntent[0].getComponent().getClassName().endsWith("LoanResultActivity3"));

        LoanResultActivity3 result = Robolectric.buildActivity(LoanResultActivity3.class, resultIntent[0]).setup().get();
        assertEquals("3000.00元借款申请成功", text(result, R.id.loan_result_main_msg));
        assertEquals("招商银行(1234)", text(result, R.id.loan_success_bank_text));
        assertEquals("161.00元", text(result, R.id.loan_success_first_repay_text));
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
        result.findViewById(R.id.loan_result_continue_button).performClick();
        assertEquals("result_action_continue", nextStarted().getStringExtra("extra_loan_result_action"));
    }
}
