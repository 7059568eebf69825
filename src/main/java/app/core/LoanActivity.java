/*
 * Runs a loan-application screen. It checks the typed amount against the session credit account,
 * loads period counts and repayment methods through ConfigApi, picks defaults, fetches coupons and
 * a trial repayment calculation, and finally packs the choices into LoanApplyParameters for the
 * confirmation screen. onCreate binds views in initViews and then calls requestLoanInfo, which
 * registers for the home-refresh event and queries loan info. The callback objects are built with
 * this activity, so they can reach its package-visible fields and methods. errorMessage is shared
 * state: the validators set it, and showErrorTip displays it once and then clears it.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obverix.muapp.model.lending.bean.LoanApplyParameters;
import com.obverix.muapp.model.lending.bean.LoanPlanBean;
import com.obverix.muapp.model.mycenter.CouponInfo;
import com.zl.fqbao.R;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data flows from periodRatioMap into the sorted lists periodNumbers and periodLabels, and from
 * repayMethodMap (code to display name) into the filtered list repayMethodLabels. The chosen
 * entries end up in selectedPeriod, selectedRepayName and selectedCoupon, which both the trial
 * calculation and the apply step read.
 */
public class LoanActivity extends BaseActivity implements View.OnClickListener {
    public static String               loanNo;
    /**
     * Compared against "1" in refreshCoupons: with that value, coupons are queried even while no
     * period is shown, as long as the amount passes checkAmountRange.
     */
    public static String               periodType;
    public static boolean              isEmployee;
    private View                       interestLayout;
    private TextView                   couponSelectorText;
    /**
     * Custom amount keyboard. While isKeyboardShowing is true, onClick only closes it and re-runs
     * refreshPeriodSelection, and the tapped control's own action is dropped.
     */
    SecureKeyboardHelper               progressHelper;
    //底部申请按钮
    Button                             confirmButton;
    View                               calLayout;
    //优惠券布局
    View                               couponLayout;
    //还款方式提示图片
    private ImageView                  repayMethodTip;
    //期数显示
    TextView                           periodsText;
    ArrayList<String>                  pendingLabels        = new ArrayList<String>();
    //还款方式文字显示
    private TextView                   repayMethodText;
    //清空图片
    ImageView                          clearImage;
    //列表选择框弹窗
    private ListPopupHelper            periodDialog;
    TextView                           topTipsText;
    //真实利息显示
    TextView                           interestText;
    //时间累计多少金额
    TextView                           firstRepayText;
    //期数下面层
    private View                       periodsLayout;
    //查看还款计划
    private TextView                   checkPlanText;
    //虚拟利息
    TextView                           dailyRatioText;
    //利率说明文字
    TextView                           interestHintText;
    //输入全部额按钮
    private TextView                   allText;
    TextView                           dailyRatioNameText;
    //信用额度
    TextView                           totalCreditsText;

    String                             selectedPeriod;
    String                             selectedRepayName;
    //金额框
    EditText                           amountInput;
    /**
     * String form of periodNumbers in the same order, so a given index names the same period in
     * both lists; it is what the period picker shows.
     */
    ArrayList<String>                  periodLabels         = new ArrayList<String>();
    private ArrayList<String>          repayMethodNames     = new ArrayList<String>();
    /**
     * Coupons offered in the coupon dialog. Selection is marked in place through setCheckCoupon,
     * and clearCouponSelection resets every flag.
     */
    List<CouponInfo>                   coupons              = new ArrayList<CouponInfo>();
    private TitleBar                   titleBar;
    /**
     * Period counts sorted ascending by buildPeriodList, so the last element is the largest;
     * refreshPeriodSelection picks it as the default.
     */
    ArrayList<Integer>                 periodNumbers        = new ArrayList<Integer>();
    /**
     * Display names of the repayment methods allowed for the current period, rebuilt by
     * filterRepayMethods each time the period changes or the method row is tapped.
     */
    ArrayList<String>                  repayMethodLabels    = new ArrayList<String>();
    private CouponDialogHelper         couponDialog;
    /**
     * Repayment code (such as "RPT17") mapped to its display name. findRepayMethodKey looks up the
     * code by display name, so the names need to be distinct for the lookup to be unambiguous.
     */
    HashMap<String, String>            repayMethodMap;
    private ListPopupHelper2           repayMethodDialog;
    /**
     * Period count mapped to the ratio text shown with a trailing "%" by showDailyRatio; its keys
     * are the source for buildPeriodList.
     */
    HashMap<Integer, String>           periodRatioMap;
    private CouponInfo                 selectedCoupon;
    /**
     * Written by the validators and showCouponDialog, and read and reset to null by showErrorTip.
     * A null value hides the tip bar instead of showing a message.
     */
    String                             errorMessage;
    /**
     * Static, so it is shared across instances. updateCalcState sets it to null whenever the
     * inputs are not calculable, and showLoanPlan opens the plan dialog only while it is non-null.
     */
    protected static LoanPlanBean      loanPlan;
    private DataListener              loanEventListener    = new BalanceRefreshCallback(this);
    private TextWatcher                mTextWatcher         = new AmountTextWatcher(this);

    public static boolean              submitting           = false;

    @Override
    public String getPageName() {
        return "LoanActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both guards finish before initViews runs, so no view is bound or listener registered
        // when there is no credit account or its first flag is "F".
        if (null == AppSession.getInstance().getCreditAccount()) {
            ToastHelper.showToast(this, "无法获取您的信用额度");
            finish();
            return;
        }
        if ("F".equals(AppSession.getInstance().getCreditAccount().getFirstFlag())) {
            ToastHelper.showToast(this, "您的信用额度已冻结，无法借款");
            finish();
            return;
        }
        // Views must be bound before requestLoanInfo, because that method writes totalCreditsText
        // right away.
        initTitleBar();
        initViews();
        requestLoanInfo();
        checkMaintain("P_BORROW");
    }

    private void requestLoanInfo() {
        // Registered with a listener that onDestroy unregisters; without that pairing the event
        // bus would keep calling a destroyed activity.
        EventBus.getInstance().register(AccountEvents.eventRefreshHome, true,
                loanEventListener);
        if (null != AppSession.getInstance().getCreditAccount()) {
            totalCreditsText
                    .setText(AppSession.getInstance().getCreditAccount().getSecondSecondaryAmount().toString());
        }
        // At this point the amount box is still empty, so the loan-info request is sent with an
        // empty amount string.
        queryCreditState(true);
    }

    final void updateAmountView() {
        // When the first secondary amount is under 1000, the amount is locked to the full second
        // secondary amount. The field loses focus, the clear and "all" controls are hidden, and
        // clicking the field triggers LimitWarningClickListener instead of editing.
        if (isCreditBelowThreshold()) {
            progressHelper.hideKeyboard();
            amountInput.setText(AppSession.getInstance().getCreditAccount().getSecondSecondaryAmount()
                    .toString());
            amountInput.setOnClickListener(new LimitWarningClickListener(this));
            amountInput.setFocusable(false);
            clearImage.setVisibility(View.GONE);
            allText.setVisibility(View.GONE);
            // Runs immediately because a locked amount never passes through the text watcher as
            // user input.
            refreshPeriodSelection();
        } else {
            progressHelper.showKeyboard();
            // Suppresses the system input method so that only progressHelper's keyboard appears
            // when the field gains focus.
            hideSoftKeyboard(amountInput);
            amountInput.requestFocus();
            amountInput.setOnFocusChangeListener(new AmountFocusChangeListener(this));
            amountInput.setOnClickListener(new ShowKeyboardClickListener(this));
        }
    }

    final void refreshPeriodSelection() {
        // The amount must pass checkAmountRange before any period, method or coupon is chosen. The
        // coupon selection is cleared first because a new amount can change which coupons apply.
        if (checkAmountRange()) {
            showErrorTip();
            progressHelper.hideKeyboard();
            clearImage.setVisibility(View.GONE);
            clearCouponSelection();

            if (0 < periodNumbers.size()) {
                // 默认选择最后一个期数
                selectedPeriod = periodLabels.get(periodNumbers.size() - 1);
                periodsText.setText(selectedPeriod + "个月");
                showDailyRatio(periodNumbers.get(periodNumbers.size() - 1));
                refreshRepayMethod();
                refreshCoupons(true, true);
                setCalVisibility(View.VISIBLE);
                confirmButton.setEnabled(true);
            } else if (periodNumbers.size() == 0) {
                // 未得到期数
                queryPeriodPlan(periodsText, false);
                setCalVisibility(View.VISIBLE);
                confirmButton.setEnabled(true);
            } else {
                errorMessage = "试算失败，请稍后再试";
                showErrorTip();
            }
        } else {
            // An invalid amount hides the calc area and the method row, then shows the message
            // left by checkAmountRange. An empty amount leaves errorMessage null, so the tip bar
            // is hidden instead.
            setCalVisibility(View.GONE);
            repayMethodLayout.setVisibility(View.GONE);
            showErrorTip();
            showCouponText("未使用优惠券");
        }
    }

    /**
     * 还款方式
     */
    final void refreshRepayMethod() {
        if (null != repayMethodMap && !repayMethodMap.isEmpty()) {
            // Narrows the method list to the current period before a default is picked.
            filterRepayMethods(selectedPeriod);
            if (repayMethodLabels != null && 0 < repayMethodLabels.size()) {
                // The default is looked up in the full map, but filterRepayMethods keeps the
                // "RPT17" entry whenever the map has one, so a found default is also in the
                // filtered list. If it is absent, the first filtered name is used.
                if (null != findDefaultRepayMethod()) {
                    selectedRepayName = findDefaultRepayMethod();
                } else {
                    selectedRepayName = repayMethodLabels.get(0);
                }
                repayMethodText.setText(selectedRepayName);
                repayMethodLayout.setVisibility(View.VISIBLE);
            }
        } else {
            repayMethodLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The calc panel, the period row and the confirm button always appear and disappear together.
     */
    final void setCalVisibility(int visible) {
        calLayout.setVisibility(visible);
        periodsLayout.setVisibility(visible);
        confirmButton.setVisibility(visible);
    }

    View repayMethodLayout;

    // Initialization
    // =============================================================================================

    private void initTitleBar() {
        titleBar = getTitleBar();
        titleBar.setTitle("借款");

    }

    /**
     * Everything below the amount box starts hidden. The calc area, period row, method row and
     * confirm button only appear once refreshPeriodSelection accepts an amount.
     */
    private void initViews() {
        //期数布局
        periodsLayout = findViewById(R.id.loan_periods_layout);
        //可用额度
        totalCreditsText = (TextView) findViewById(R.id.loan_total_credits);
        amountInput = (EditText) findViewById(R.id.loan_amount_input);
        //设置输入框长度
        AmountInputFilter.limitLength(amountInput);
        //期数
        periodsText = (TextView) findViewById(R.id.loan_periods);
        //虚拟利率
        dailyRatioText = (TextView) findViewById(R.id.loan_daily_ratio);
        //虚拟利率name
        dailyRatioNameText = (TextView) findViewById(R.id.loan_daily_ratio_name);
        //真实利息
        interestText = (TextView) findViewById(R.id.loan_interest);
        //利率提示
        interestHintText = (TextView) findViewById(R.id.loan_interest_hint);
        //时间累计多少金额
        firstRepayText = (TextView) findViewById(R.id.loan_first_repay_amount);
        //还款方式布局
        repayMethodLayout = findViewById(R.id.loan_repay_method_selector_layout);
        //还款方式文字显示
        repayMethodText = (TextView) findViewById(R.id.loan_repay_method_text_view);
        //还款方式提示图片
        repayMethodTip = (ImageView) findViewById(R.id.loan_repay_method_tip);
        repayMethodTip.setOnClickListener(this);
        //查看还款计划
        checkPlanText = (TextView) findViewById(R.id.loan_check_plan);

        calLayout = findViewById(R.id.loan_cal_layout);
        calLayout.setVisibility(View.GONE);
        couponSelectorText = (TextView) findViewById(R.id.loan_coupon_selector);
        // Also clears selectedCoupon, so the screen starts with no coupon.
        showCouponText("未使用优惠券");
        couponLayout = findViewById(R.id.loan_coupon_layout);
        interestLayout = findViewById(R.id.loan_interest_layout);
        confirmButton = (Button) findViewById(R.id.loan_confirm_button);
        topTipsText = (TextView) findViewById(R.id.loan_top_tips);
        allText = (TextView) findViewById(R.id.loan_all_text);
        couponRatioText = (TextView) findViewById(R.id.loan_conpon_ratio);
        clearImage = (ImageView) findViewById(R.id.clear_img);
        clearImage.setVisibility(View.GONE);
        clearImage.setOnClickListener(this);
        periodsLayout.setOnClickListener(this);
        allText.setOnClickListener(this);
        interestLayout.setOnClickListener(this);
        repayMethodLayout.setOnClickListener(this);
        dailyRatioText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        checkPlanText.setOnClickListener(this);
        // The button starts enabled but hidden; its visibility is what gates applying.
        confirmButton.setEnabled(true);
        dailyRatioText.setVisibility(View.GONE);
        dailyRatioNameText.setVisibility(View.GONE);
        amountInput.addTextChangedListener(mTextWatcher);
        periodsLayout.setVisibility(View.GONE);
        repayMethodLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        KeyboardHelper.hideKeyboard(this, amountInput);
    }

    /**
     * 
     * @param couponNo
     *            优惠券码
     * @param selected
     *            是否包扣此选项
     */
    void applyCoupon(String couponNo, boolean selected) {
        if (selected) {
            selectCouponByCode(coupons, couponNo);
            if (null == selectedCoupon) {
                refreshCoupons(false, true);
            }
        } else {
            selectedCoupon = null;
            refreshCoupons(false, true);
        }
        updateCalcState();
    }

    /**
     * 是否可以进行借款试算
     */
    final boolean isCalculable() {
        // Requires an amount, a shown period and a valid repayment choice, then applies the amount
        // range rules. Only the range step sets errorMessage.
        if (TextUtils.isEmpty(amountInput.getText().toString())
                || TextUtils.isEmpty(periodsText.getText()) || !isRepayMethodValid()) {
            return false;
        } else {
            return checkAmountRange();
        }
    }

    /**
     * 检查还款方式
     */
    private boolean isRepayMethodValid() {
        // 没读取到还款方式或已选择还款方式
        return null == repayMethodMap || repayMethodMap.isEmpty()
                || !TextUtils.isEmpty(repayMethodText.getText());
    }

    /**
     * 确定借款时检查
     */
    private boolean checkInputBeforeApply() {
        // The checks run in order, so the first missing field decides which message is shown.
        if (TextUtils.isEmpty(amountInput.getText().toString())) {
            errorMessage = "请输入借款金额";
            return false;
        } else if (TextUtils.isEmpty(periodsText.getText())) {
            errorMessage = "请选择分期数额";
            return false;
        } else if (!isRepayMethodValid()) {
            errorMessage = "请选择还款方式";
            return false;
        } else {
            return checkAmountRange();
        }
    }

    /**
     * 判断期数额区间
     * 
     * @return true-允许借款
     */
    final boolean checkAmountRange() {
        // A malformed amount fails before any number is parsed.
        if (!isAmountFormatValid()) {
            return false;
        }

        BigDecimal max;
        // Without a credit account the cap is 0, so every amount, which must be at least 500,
        // fails with "最多可借0元".
        if (null != AppSession.getInstance().getCreditAccount()) {
            max = AppSession.getInstance().getCreditAccount().getSecondSecondaryAmount();
        } else {
            max = new BigDecimal("0");
        }
        // Parsing relies on isAmountFormatValid having passed; BigDecimal throws
        // NumberFormatException on text it cannot parse.
        BigDecimal amount = new BigDecimal(amountInput.getText().toString());
        // Every case requires at least 500 and at most the second secondary amount; a period of
        // "1" also caps the amount at 10000. For example, period "1", amount 12000 and cap 20000
        // fails on the 10000 limit, while period "6", amount 8000 and cap 5000 fails with
        // "当前最多可借5000元".
        if (null != selectedPeriod && !"".equals(selectedPeriod)) {
            if ("1".equals(selectedPeriod)) {
                if (0 > amount.compareTo(new BigDecimal("500"))) {
                    errorMessage = "单笔最低借款金额为500元";
                    return false;
                } else if (0 < amount.compareTo(new BigDecimal("10000"))) {
                    errorMessage = "1期借款不可超过10000元";
                    return false;
                } else if (0 < amount.compareTo(max)) {
                    errorMessage = "当前最多可借" + max.toString() + "元";
                    return false;
                } else {
                    errorMessage = null;
                    return true;
                }
            } else {
                if (0 > amount.compareTo(new BigDecimal("500"))) {
                    errorMessage = "单笔最低借款金额为500元";
                    return false;
                } else if (0 < amount.compareTo(max)) {
                    errorMessage = "当前最多可借" + max.toString() + "元";
                    return false;
                } else {
                    errorMessage = null;
                    return true;
                }
            }
        } else {
            if (0 > amount.compareTo(new BigDecimal("500"))) {
                errorMessage = "单笔最低借款金额为500元";
                return false;
            } else if (0 < amount.compareTo(max)) {
                errorMessage = "当前最多可借" + max.toString() + "元";
                return false;
            } else {
                errorMessage = null;
                return true;
            }
        }
    }

    /**
     * 可借金额否小于1000元
     * 
     * @return true-小于1000
     */
    private boolean isCreditBelowThreshold() {
        // Uses the first secondary amount, while the range checks use the second secondary amount.
        // For example, 800 returns true and 1000 returns false, because the comparison is strict.
        BigDecimal max;
        if (null != AppSession.getInstance().getCreditAccount()) {
            max = AppSession.getInstance().getCreditAccount().getFirstSecondaryAmount();
        } else {
            max = new BigDecimal("0");
        }
        if (0 > max.compareTo(new BigDecimal("1000"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The checks run in order. Empty text fails with no message. Text made only of dots, such as
     * ".", fails. Digits ending in a dot, such as "12.", fail. Digit-only text starting with 0,
     * such as "0" or "0500", fails; "0.5" is not caught by that pattern because matches() requires
     * the whole string to be digits.
     */
    final boolean isAmountFormatValid() {
        if (TextUtils.isEmpty(amountInput.getText().toString())) {
            errorMessage = null;
            return false;
        } else if (amountInput.getText().toString().matches("^[.]*")) {
            errorMessage = "请输入正确的金额数";
            return false;
        } else if (amountInput.getText().toString().matches("\\d*[.]$")) {
            errorMessage = "请输入正确的金额数";
            return false;
        } else if (amountInput.getText().toString().matches("^[0]+\\d*")) {
            errorMessage = "请输入正确的金额数";
            return false;
        } else {
            // The limit of -1 keeps trailing empty parts. "1.2.3" splits into three parts and
            // fails, "12.345" has three decimals and fails, and "12.34" passes.
            String amounts[] = amountInput.getText().toString().split("\\.", -1);
            if (amounts.length > 2 || (amounts.length > 1 && amounts[1].length() > 2)) {
                errorMessage = "请输入正确的金额数";
                return false;
            }
            errorMessage = null;
            return true;
        }
    }

    final void showErrorTip() {
        if (null != errorMessage) {
            topTipsText.setVisibility(View.VISIBLE);
            topTipsText.setText(errorMessage);
            // A visible tip is hidden again after 3000 ms by HideViewAnimationRunnable.
            new Handler().postDelayed(new HideViewAnimationRunnable(this), 3000);
        } else {
            topTipsText.setVisibility(View.GONE);
            topTipsText.setText("");
        }
        // Cleared after every call so that a stale message is not shown again by a later
        // showErrorTip.
        errorMessage = null;
    }

    final void updateCalcState() {
        if (isCalculable()) {
            calculatePlan(false);
        } else {
            // Clears the static plan so the "check plan" link does not show a plan for inputs that
            // are no longer valid.
            LoanActivity.loanPlan = null;
            hideCal();
        }
    }

    /**
     * verify and check are passed on to queryLoanPlan as usePlanResult and getLoanPlan. Every path
     * that skips the query resets the coupon text and the selected coupon.
     */
    void refreshCoupons(boolean verify, boolean check) {
        if (TextUtils.isEmpty(amountInput.getText().toString())
                || TextUtils.isEmpty(periodsText.getText())) {
            // With no period shown, coupons are still queried when an amount is present and
            // periodType is "1".
            if (!TextUtils.isEmpty(amountInput.getText().toString()) && "1".equals(periodType)) {
                if (checkAmountRange()) {
                    queryLoanPlan(couponSelectorText, verify, check);
                } else {
                    showCouponText("未使用优惠券");
                }
            } else {
                showCouponText("未使用优惠券");
            }
        } else {
            if (checkAmountRange()) {
                queryLoanPlan(couponSelectorText, verify, check);
            } else {
                showCouponText("未使用优惠券");
            }
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.loan);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume.
        initTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(loanEventListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the one startLoanApply uses. Result 101 closes this screen, and
        // RESULT_OK only drops the coupon. Code 200 drops the coupon and fetches coupons again.
        // Code 666 with RESULT_OK takes the coupon returned in the "SELECT_COUPON" extra.
        if (100 == requestCode && 101 == resultCode) {
            finish();
        } else if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            selectedCoupon = null;
            couponSelectorText.setText("");
        } else if (200 == requestCode) {
            selectedCoupon = null;
            couponSelectorText.setText("");
            refreshCoupons(true, true);
        } else if ((666 == requestCode) && (Activity.RESULT_OK == resultCode)) {
            if (null != data.getParcelableExtra("SELECT_COUPON")) {
                selectedCoupon = (CouponInfo) data.getParcelableExtra("SELECT_COUPON");
                // Re-selects by award number so that the matching element of coupons is flagged
                // and becomes selectedCoupon.
                if (coupons != null && selectedCoupon.getAwardNo() != null)
                    selectCouponByCode(coupons, selectedCoupon.getAwardNo());
                if (null != couponDialog)
                    couponDialog.dismissCouponDialog();
            } else {
                selectedCoupon = null;
                refreshCoupons(true, true);
            }
            // The trial is recalculated whether a coupon was picked or cleared.
            updateCalcState();
        }
    }

    /**
     * Clears every coupon's flag and then flags those whose award number equals couponNo. If
     * several match, the last one becomes selectedCoupon; if none match, selectedCoupon keeps its
     * earlier value.
     */
    private void selectCouponByCode(List<CouponInfo> coupons, String couponNo) {
        if (null != coupons && coupons.size() > 0) {
            for (CouponInfo coupon : coupons) {
                coupon.setCheckCoupon(false);
                if (null != coupon && coupon.getAwardNo().equals(couponNo)) {
                    coupon.setCheckCoupon(true);
                    selectedCoupon = coupon;
                }
            }
        }
    }

    TextView couponRatioText;

    @Override
    public void onClick(View v) {
        // Clear and "all" are handled before the keyboard check. Clear returns at once, while
        // "all" falls through, so an open keyboard is also closed.
        if (clearImage == v) {
            amountInput.setText("");
            setCalVisibility(View.GONE);
            repayMethodLayout.setVisibility(View.GONE);
            return;
        } else if (allText == v) {
            if (null != AppSession.getInstance().getCreditAccount()) {
                amountInput.setText(AppSession.getInstance().getCreditAccount()
                        .getSecondSecondaryAmount().toString());
            }
            refreshPeriodSelection();
        }

        // While the custom keyboard is open, any click only closes it and re-validates the amount;
        // the tapped control has to be clicked again.
        if (progressHelper.isKeyboardShowing()) {
            KeyboardHelper.hideKeyboard(this, amountInput);
            progressHelper.hideKeyboard();
            refreshPeriodSelection();
            return;

        } else {
            if (periodsLayout == v) {
                showErrorTip();
                // If periods are already loaded, the picker opens. Otherwise they are requested
                // with confirm true, but only for a valid amount. An empty amount gives a toast
                // asking for the amount first.
                if (0 < periodLabels.size()) {
                    showPeriodDialog(periodsText);
                    KeyboardHelper.hideKeyboard(this, amountInput);
                    progressHelper.hideKeyboard();
                } else {
                    if (checkAmountRange()) {
                        queryPeriodPlan(periodsText, true);
                    } else {
                        if ("".equals(amountInput.getText().toString())) {
                            ToastHelper.showToastLong(this, "请先输入借款金额");
                        }
                    }

                }
            } else if (interestLayout == v) {
                if (TextUtils.isEmpty(amountInput.getText().toString())
                        || TextUtils.isEmpty(periodsText.getText().toString())) {
                    ToastHelper.showToast(this, "请先输入借款金额和分期数");
                } else {
                    showCouponDialog();
                }
            } else if (confirmButton == v) {
                // A failed check shows its message and stops before the apply screen opens.
                if (!checkInputBeforeApply()) {
                    showErrorTip();
                    return;
                }
                startLoanApply();
            } else if (checkPlanText == v) {
                showLoanPlan();
            } else if (repayMethodLayout == v) {
                // The method list is rebuilt for the current period before the picker opens, so it
                // only offers methods valid for that period.
                filterRepayMethods(selectedPeriod);
                showRepayMethodDialog(repayMethodText);
                KeyboardHelper.hideKeyboard(this, amountInput);
            } else if (repayMethodTip == v) {
                showRepayMethodPicker();
            }
        }
    }

    private void showLoanPlan() {
        if (null != loanPlan) {
            new LoanRepayDialog(this).show(loanPlan);
        }
    }

    /**
     * 跳转借款确认页
     */
    private void startLoanApply() {
        // The typed amount goes into CashInstAmt and the repayment code into RepayType. Coupon
        // data goes into these setters: award number into TotalInstFeeAmt, award amount into
        // AwardAmt, award type into ServiceFeeAmt and award name into LoanAmount.
        LoanApplyParameters loanApplyParameters = new LoanApplyParameters();
        Intent intent = new Intent(this, LoanConfirmActivity2.class);
        loanApplyParameters.setCashInstAmt(amountInput.getText().toString());
        loanApplyParameters.setLoanPeriod(selectedPeriod);
        loanApplyParameters.setRepayType(findRepayMethodKey());
        if (null != selectedCoupon) {
            loanApplyParameters.setTotalInstFeeAmt(selectedCoupon.getAwardNo());
            loanApplyParameters.setAwardAmt(selectedCoupon.getAwardAmt() + "");
            loanApplyParameters.setServiceFeeAmt(selectedCoupon.getAwardType());
            loanApplyParameters.setLoanAmount(selectedCoupon.getAwardName());
            // Free-day coupons also pass reduce count, sequence and unit, through LoanTerm,
            // ChannelFeeAmt and MobileNo.
            if (CouponTextUtils.isFreeDay(selectedCoupon)) {
                loanApplyParameters.setLoanTerm(selectedCoupon.getReduceCnt());
                loanApplyParameters.setChannelFeeAmt(selectedCoupon.getReduceSeq());
                loanApplyParameters.setMobileNo(selectedCoupon.getReduceUnit());
            }
        }
        intent.putExtra("LoanApplyParameters", loanApplyParameters);
        // The result comes back in onActivityResult under request code 100.
        startActivityForResult(intent, 100);
    }

    final void showDailyRatio(int period) {
        // Shows the ratio only when the map has an entry for this period. For example, {12:
        // "0.05"} with period 12 shows "0.05%"; a missing key hides both the ratio and its label.
        if (null != periodRatioMap && !periodRatioMap.isEmpty() && null != periodRatioMap.get(period)) {
            dailyRatioText.setText(periodRatioMap.get(period) + "%");
            dailyRatioNameText.setVisibility(View.VISIBLE);
            dailyRatioText.setVisibility(View.VISIBLE);
        } else {
            dailyRatioNameText.setVisibility(View.GONE);
            dailyRatioText.setVisibility(View.GONE);
        }
    }

    final void resetPeriod() {
        selectedPeriod = null;
        periodsText.setText("");
        periodNumbers.clear();
        periodLabels.clear();
    }

    /**
     * HashMap iteration order is unspecified, so the keys are sorted before the labels are built.
     * For example, keys {12, 3, 6} give [3, 6, 12] and ["3", "6", "12"].
     */
    final void buildPeriodList() {
        if (null != periodRatioMap && !periodRatioMap.isEmpty()) {
            Iterator<Integer> it = periodRatioMap.keySet().iterator();
            periodNumbers.clear();
            periodLabels.clear();
            while (it.hasNext()) {
                int key = it.next();
                periodNumbers.add(key);
            }
            Collections.sort(periodNumbers);
            for (int period : periodNumbers) {
                periodLabels.add(period + "");
            }
        } else {
            periodNumbers.clear();
            periodLabels.clear();
        }
    }

    final void buildRepayMethodList() {
        if (null != repayMethodMap && !repayMethodMap.isEmpty()) {
            Iterator<String> it = repayMethodMap.keySet().iterator();
            // The list is filled only when it is empty, so a list already narrowed by
            // filterRepayMethods is kept. When filled, its order follows HashMap iteration.
            if (repayMethodLabels.isEmpty()) {
                repayMethodLabels.clear();
                selectedRepayName = null;
                while (it.hasNext()) {
                    String key = it.next();
                    repayMethodLabels.add(repayMethodMap.get(key));
                }
            }
        } else {
            repayMethodLabels.clear();
            selectedRepayName = null;
            repayMethodText.setText("");
        }
    }

    /**
     * Returns the display name stored under "RPT17", or null when the map is missing, empty or has
     * no such key.
     */
    private String findDefaultRepayMethod() {
        String result = null;
        if (null != repayMethodMap && !repayMethodMap.isEmpty()) {
            for (Map.Entry<String, String> repayMethod : repayMethodMap.entrySet()) {
                if (repayMethod.getKey().equals("RPT17")) {
                    return repayMethod.getValue();
                }
            }
        }
        return result;
    }

    /**
     * Looks up the code for selectedRepayName by matching display values. It returns null when the
     * map is null or empty, "" when no value matches, and otherwise the first matching key; that
     * result is what the trial and the apply step send.
     */
    private String findRepayMethodKey() {
        String type = null;
        if (null != repayMethodMap && !repayMethodMap.isEmpty()) {
            for (Map.Entry<String, String> repayMethod : repayMethodMap.entrySet()) {
                if (repayMethod.getValue().equals(selectedRepayName)) {
                    return repayMethod.getKey();
                }
            }
            return "";
        }
        return type;
    }

    /**
     * A missing period gives a toast and leaves the list untouched. A period with non-digit text
     * also leaves it untouched.
     */
    private void filterRepayMethods(String selectedPeriod) {
        if (null == selectedPeriod || "".equals(selectedPeriod)) {
            ToastHelper.showToast(this, "请先选择借款期数");
            return;
        }
        if (TextUtils.isDigitsOnly(selectedPeriod)) {
            int period = Integer.parseInt(selectedPeriod);
            // Periods up to 12 keep "RPT01", longer ones keep "RPT26", and "RPT17" is kept for any
            // period. For example, "24" yields the names for RPT26 and RPT17, and "6" yields those
            // for RPT01 and RPT17.
            boolean twelveOrFewer = 12 >= period;
            if (null != repayMethodMap && !repayMethodMap.isEmpty()) {
                Iterator<String> it = repayMethodMap.keySet().iterator();
                repayMethodLabels.clear();
                // The previous choice is dropped, so the caller has to pick a method from the new
                // list.
                selectedRepayName = null;
                while (it.hasNext()) {
                    String key = it.next();
                    if (!twelveOrFewer && "RPT26".equals(key)) {
                        repayMethodLabels.add(repayMethodMap.get(key));
                    } else if (twelveOrFewer && "RPT01".equals(key)) {
                        repayMethodLabels.add(repayMethodMap.get(key));
                    } else if ("RPT17".equals(key)) {
                        repayMethodLabels.add(repayMethodMap.get(key));
                    }
                }
            }
        }
    }

    final void hideCal() {
        calLayout.setVisibility(View.GONE);
    }

    /**
     * Updating the text also drops selectedCoupon, so the coupon label and the selection cannot
     * disagree.
     */
    final void showCouponText(String selected) {
        couponSelectorText.setText(selected);
        selectedCoupon = null;
    }

    final void clearCouponSelection() {
        selectedCoupon = null;
        for (CouponInfo coupon : coupons) {
            coupon.setCheckCoupon(false);
        }
    }

    private void showCouponDialog() {
        // With no coupons, the selector shows "无可用优惠券" and a tip explains that none are available,
        // instead of opening an empty dialog.
        if (0 < coupons.size()) {
            couponDialog = new CouponDialogHelper(this);
            couponDialog.setSelectCallback(new InputChangeCallback(this));
            couponDialog.showCouponDialog(coupons);
        } else {
            couponSelectorText.setText("无可用优惠券");
            errorMessage = "您当前没有可用借款优惠券哦";
            showErrorTip();
        }
    }

    private void showPeriodDialog(TextView textView) {
        if (0 < periodLabels.size()) {
            periodDialog = new ListPopupHelper(this);
            // TermPickerListener receives this activity and reacts to the chosen period.
            periodDialog.show(periodLabels, textView, new TermPickerListener(this));
        } else {
            ToastHelper.showToast(this, "没有借款期数");
        }
    }

    private void showRepayMethodDialog(TextView textView) {
        if (0 < repayMethodLabels.size()) {
            repayMethodDialog = new ListPopupHelper2(this);
            repayMethodDialog.showListPopup(repayMethodLabels, textView,
                    new ChoiceSelectListener(this));
        } else {
            ToastHelper.showToast(this, "没有还款方式");
        }
    }

    /**
     * 根据输入金额获取优惠券
     */
    private void queryLoanPlan(TextView textView, boolean usePlanResult, boolean getLoanPlan) {
        // Loads coupons for the current amount and selectedPeriod with the flag "T";
        // CouponLoadCallback writes its result into the given view.
        CouponLoader.loadCouponsCached(this, amountInput.getText().toString(), selectedPeriod, "T",
                usePlanResult, new CouponLoadCallback(this, textView, getLoanPlan));
    }

    private void queryCreditState(boolean showDetail) {
        // Both loan-info queries send the current amount text; they differ only in the
        // detail/confirm flag and in the callback that handles the reply.
        ConfigApi.loadLoanInfo(this, amountInput.getText().toString(), showDetail,
                new DetailLoadCallback(this));
    }

    private void queryPeriodPlan(TextView textView, boolean confirm) {
        ConfigApi.loadLoanInfo(this, amountInput.getText().toString(), confirm,
                new LoanInfoCallback(this));
    }

    private void calculatePlan(boolean refreshInfo) {
        // The placeholder "计算中..." stays until CalculateCallback responds.
        interestText.setText("计算中...");
        String amount;

        amount = amountInput.getText().toString();

        String period = "" + selectedPeriod;
        String repaymentType = findRepayMethodKey();

        String couponCode = null;
        String conponAmount = null;
        String awardType = null;
        String freeInstallmentTerm = null;
        String monthlyInstSerialId = null;
        String freeServiceFeeCycle = null;

        // Coupon arguments are non-null only while a coupon is selected, and the reduce fields
        // only for free-day coupons; otherwise they are sent as null.
        if (null != selectedCoupon) {
            couponCode = "" + selectedCoupon.getAwardNo();
            conponAmount = "" + selectedCoupon.getAwardAmt();
            awardType = "" + selectedCoupon.getAwardType();
            if (CouponTextUtils.isFreeDay(selectedCoupon)) {
                freeInstallmentTerm = selectedCoupon.getReduceCnt();
                monthlyInstSerialId = selectedCoupon.getReduceSeq();
                freeServiceFeeCycle = selectedCoupon.getReduceUnit();
            }
        }

        ConfigApi.loadCalculatePlan(this, amount, period, repaymentType, couponCode, conponAmount,
                awardType, freeInstallmentTerm, monthlyInstSerialId, freeServiceFeeCycle,
                refreshInfo, new CalculateCallback(this));
    }

    /**
     * 显示真实利率
     */
    final void showPlanRatio() {
        // A rate of "0.00" counts as having no prior rate and leaves the ratio text unchanged. The
        // static loanPlan has to be non-null before this is called.
        if (null != loanPlan.getBeforeRate() && !"0.00".equals(loanPlan.getBeforeRate())) {
            dailyRatioText.setText(loanPlan.getBeforeRate() + "%");
        }
    }

    void showPlanDetail(LoanPlanBean result, int periodNum) {
        // Without a selected coupon, neither the interest display nor the coupon text is touched.
        if (null == selectedCoupon) {
            return;
        }

        if (1 == periodNum) {
            interestText.setVisibility(View.VISIBLE);
            interestHintText.setVisibility(View.VISIBLE);
            // An award amount of "0", "0.0" or "0.00" counts as no discount. In that case coupons
            // are fetched again with both flags false instead of showing "已优惠…元".
            if (null != result.getAwardAmt() && !"0.00".equals(result.getAwardAmt())
                    && !"0".equals(result.getAwardAmt()) && !"0.0".equals(result.getAwardAmt())) {
                couponSelectorText.setText("已优惠" + result.getAwardAmt() + "元");
            } else {
                refreshCoupons(false, false);
            }
        } else {
            interestText.setVisibility(View.VISIBLE);
            interestHintText.setVisibility(View.VISIBLE);
            if (null != result.getAwardAmt() && !"0.00".equals(result.getAwardAmt())
                    && !"0".equals(result.getAwardAmt()) && !"0.0".equals(result.getAwardAmt())) {
                couponSelectorText.setText("已优惠" + result.getAwardAmt() + "元");
            } else {
                refreshCoupons(false, false);
            }
        }
        if (null != loanPlan.getBeforeRate()) {
            // Builds strikethrough text from the result's pre-coupon rate; it runs only when the
            // static loanPlan has a before-rate.
            StrikethroughPriceUtil.createStrikethroughText(result.getBeforeRate() + "%", this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getStringExtra("extra_loan_result_action");
        if (!StringUtils.isEmpty(action)) {
            // "result_action_back" closes this screen. "result_action_continue" resets the form
            // for a new loan: coupons are fetched again before the amount is cleared, so that
            // request still carries the old amount, and refreshPeriodSelection then sees an empty
            // amount and hides the calc area.
            switch (action) {
                case "result_action_back":
                    finish();
                    break;
                case "result_action_continue":
                    selectedCoupon = null;
                    couponSelectorText.setText("");
                    refreshCoupons(true, true);
                    amountInput.setText("");
                    refreshPeriodSelection();
                    break;
            }
        }

    }

    /**
     * 还款方式说明
     */
    private void showRepayMethodPicker() {
        // Sends every code in repayMethodMap, not just the codes filtered for the current period,
        // to loadRepayPlan; the reply is handled by LoanRepayPlanCallback.
        ArrayList<String> cashRate = new ArrayList<String>();
        if (null != repayMethodMap && !repayMethodMap.isEmpty()) {
            Set<String> set = repayMethodMap.keySet();
            for (String string : set) {
                cashRate.add(string);
            }
        }
        ConfigApi.loadRepayPlan(this, cashRate, new LoanRepayPlanCallback(this));
    }

    final void showInfoDialog(ArrayList<LoanRepaymentTypes.RepaymentTypeDesc> repaymentTypeDescs) {
        RepaymentTypeDescDialog dialog = new RepaymentTypeDescDialog(this);
        dialog.setData(repaymentTypeDescs).show();
    }

    private void hideSoftKeyboard(EditText editText) {
        // On API level 10 and below, the field's input type is set to TYPE_NULL. On newer levels
        // the window is asked to keep the soft input hidden, and both method names are tried by
        // reflection to turn off the soft input on focus. Each attempt has its own try, so a
        // missing method throws, is swallowed, and does not stop the others.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } catch (Exception e) {

            }
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(
                        "setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {

            }
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {

            }
        }
    }
}
