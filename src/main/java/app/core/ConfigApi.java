package app.core;

import com.obverix.muapp.model.lending.bean.CalculateResultBean;

import java.util.List;

/**
 * Starts the loan-side requests. Each call builds a new task; results arrive only through the
 * callback.
 */
public class ConfigApi {

    /**
     * Whether the trade password is set.
     */
    public static void checkPayPassword(BaseActivity activity, RequestCallback<PayPasswordStatus> callback) {
        new HomeRequestTask(activity, callback).start();
    }

    public static void fetchConfig(BaseActivity activity, RequestCallback<PayPasswordStatus> callback) {
        new HomeRequestTask(activity, callback).start();
    }

    /**
     * Loan parameters for an amount; showProgress picks whether the progress dialog is shown.
     */
    public static void loadLoanInfo(BaseActivity activity, String cashInstAmt, boolean showProgress,
                                    RequestCallback<LoanProductBean> callback) {
        HttpUiTask task = new CashInstallmentTask(activity, callback, cashInstAmt);
        task.setShowProgress(showProgress);
        task.start();
    }

    /**
     * The home page's notice (posted as CreditApi.eventCreditUpdate) and the loan rates it shows.
     */
    public static void fetchNotice(BaseActivity activity, String cashInstAmt, boolean showProgress,
                                   RequestCallback<LoanProductBean> callback) {
        new NoticeQueryTask(activity).start();
        loadLoanInfo(activity, cashInstAmt, showProgress, callback);
    }

    /**
     * The loan parameters also carry the loan purposes.
     */
    public static void loadPurposes(BaseActivity activity, RequestCallback<LoanProductBean> callback) {
        new CashInstallmentTask(activity, callback, "").start();
    }

    /**
     * Coupon values stay null when no coupon is used; showProgress picks whether the progress
     * dialog is shown.
     */
    public static void loadCalculatePlan(BaseActivity activity, String cashInstAmt, String loanPeriod,
                                         String repayType, String awardNo, String awardAmt, String awardType,
                                         String reduceCnt, String reduceSeq, String reduceUnit,
                                         boolean showProgress, RequestCallback<CalculateResultBean> callback) {
        HttpUiTask task = new CalculateTask(activity, callback, cashInstAmt, loanPeriod, awardNo, awardAmt,
                awardType, reduceCnt, reduceSeq, reduceUnit, repayType);
        task.setShowProgress(showProgress);
        task.start();
    }

    public static void loadRepayPlan(BaseActivity activity, List<String> repayTypes,
                                     RequestCallback<LoanRepaymentTypes> callback) {
        new ResponseOwner(activity, callback, repayTypes).start();
    }

    /**
     * The overpaid balance that must be paid out before borrowing again.
     */
    public static void checkLoan(BaseActivity activity, RequestCallback<CashOverPayBean> callback) {
        new FetchItemsTask(activity, callback).start();
    }

    public static void fetchPopupMessage(BaseActivity activity, RequestCallback<CashOverPayBean> callback) {
        new FetchItemsTask(activity, callback).start();
    }

    /**
     * The code goes to the logged-in user's own number, which the server knows; mobile is not sent.
     */
    public static void sendLoanSmsCode(BaseActivity activity, String mobile, RequestCallback<Void> callback) {
        new ConfigFetchTask(activity, callback).start();
    }

    public static void applyLoan(BaseActivity activity, String[] params, PasswordEditText password,
                                 RequestCallback<CalculateResponse> callback) {
        new LoanRequestTask(activity, callback, params, password).start();
    }

    public static void submitOverflowPayment(BaseActivity activity, String cashOverPayAmt, String cardId,
                                             PasswordEditText password, RequestCallback<LoanResultResponse> callback) {
        new OverflowPaymentTask(activity, callback, cashOverPayAmt, cardId, password).start();
    }
}
