/*
 * Shows the page for product code XF_HOSPITAL_BEAUTY: a login prompt when signed out, otherwise
 * the credit limit, an apply button whose text and action follow the application state, and unpaid
 * and paid order tabs. Each resume runs refreshPage, which for a logged-in user starts an
 * order-count request; callback and listener objects built with this activity then continue the
 * loading through the public static accessors, which read or write its private fields and run its
 * private steps. applyState, set in applyCreditResponse, decides the branches of updateApplyButton
 * and updateMoreLink.
 */
package com.obverix.muapp.ui.creditlife.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zl.fqbao.R;

import java.util.ArrayList;

import app.core.AdapterLinearLayout;
import app.core.ApplyState;
import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.CloseClickListener3;
import app.core.CreditApplyInfo;
import app.core.CreditCancelListener;
import app.core.CreditData;
import app.core.CreditDataCallback;
import app.core.CreditInfoCallback;
import app.core.CreditLinkClickListener;
import app.core.CreditRetryListener;
import app.core.CreditScrollListener;
import app.core.CreditStatusCallback;
import app.core.ApplyInfoHolder;
import app.core.MuApplication;
import app.core.ObservableScrollView;
import app.core.OrderListAdapter2;
import app.core.PayOrder;
import app.core.PlainScrollView;
import app.core.ServiceTasks;
import app.core.StringUtils;
import app.core.TaskLauncher;
import app.core.TitleBar;
import app.core.YimeiCreditBackClickListener;
import app.core.YimeiCreditClickListener2;
import app.core.YimeiCreditCloseClickListener;
import app.core.YimeiCreditConfirmClickListener;
import app.core.YimeiCreditExitClickListener;
import app.core.YimeiCreditFinishClickListener;
import app.core.YimeiCreditGuardedSubmitListener;
import app.core.YimeiCreditLoadCallback;
import app.core.YimeiCreditNextClickListener;
import app.core.YimeiCreditSubmitClickListener;

/**
 * The two tab headers get this activity as their click listener and onGeneralClick switches on
 * their ids; every other clickable view gets its own listener object constructed with this
 * activity.
 */
public class YimeiCreditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared in showCreditInfo with the flag of the first entry in the session's credit list; a
     * match shows the limit as frozen.
     */
    private String frozenFlag = "F";

    /**
     * Written only through setRefreshing; no method in this class reads it.
     */
    private Boolean refreshing = false;


    // 页面title
    private TitleBar titleBar;
    @Bind
    TextView mTextCredit;

    @Bind
    LinearLayout mCreditLayout;

    @Bind
    TextView mTextMore;

    @Bind
    LinearLayout mLayoutOrder;

    @Bind
    TextView mTextNoPay;

    @Bind
    TextView mTextHadPay;

    @Bind
    AdapterLinearLayout mListOrder;

    @Bind
    TextView mTextNoPayLine;

    @Bind
    TextView mTextHadPayLine;

    @Bind
    LinearLayout mApplyLayout;

    @Bind
    LinearLayout mApplyTipsLayout;

    @Bind
    public TextView mTextStartApply;

    @Bind
    LinearLayout mLayoutNoOrder;

    @Bind
    LinearLayout mLayoutTabPaystate;

    @Bind
    TextView mNoOrderTips;

    @Bind
    TextView mSubTitle;

    @Bind
    TextView mMerchantDesc;

    @Bind
    TextView mYimeiMarket;

    private OrderListAdapter2 orderAdapter;

    /**
     * Set in applyCreditResponse, possibly to null; supplies the button text and the more-link
     * text.
     */
    private CreditData.ApplyInfo creditInfo;

    private PlainScrollView refreshLayout;

    private ObservableScrollView scrollView;

    /**
     * Replaced only through setCreditAccount; a "Y" from getHasCreditsLimit makes refreshOrderList
     * reopen the last selected tab.
     */
    private CreditApplyInfo creditAccount;

    /**
     * Both lists are filled only through setUnpaidOrders and setPaidOrders; refreshOrderList reads
     * their sizes directly when the account lacks a "Y" limit flag, so both must be set before it
     * runs.
     */
    private ArrayList<PayOrder> unpaidOrders;

    private ArrayList<PayOrder> paidOrders;

    /**
     * Tab ids compared with currentTab, which starts on the unpaid tab and is updated by
     * showUnpaidTab and showPaidTab.
     */
    private int tabUnpaid = 0;
    private int tabPaid = 1;

    private int currentTab = tabUnpaid;

    // 申请状态
    private ApplyState applyState;

    /**
     * The static methods below take the activity explicitly so objects holding it can run its
     * private steps and read or replace its private fields; each setter returns the value it just
     * stored.
     */
    public static void invokeUpdateMoreLink(YimeiCreditActivity yimeiCreditActivity) {
        yimeiCreditActivity.updateMoreLink();
    }

    public static void invokeRefreshOrderList(YimeiCreditActivity yimeiCreditActivity) {
        yimeiCreditActivity.refreshOrderList();
    }

    public static CreditData.ApplyInfo getCreditInfo(YimeiCreditActivity yimeiCreditActivity) {
        return yimeiCreditActivity.creditInfo;
    }

    public static Boolean setRefreshing(YimeiCreditActivity yimeiCreditActivity, Boolean refreshing) {
        yimeiCreditActivity.refreshing = refreshing;
        return yimeiCreditActivity.refreshing;
    }

    public static void invokeLoadCreditDetail(YimeiCreditActivity yimeiCreditActivity) {
        yimeiCreditActivity.loadCreditDetail();
    }

    public static void invokeShowCreditInfo(YimeiCreditActivity yimeiCreditActivity, CreditApplyInfo creditApplyInfo) {
        yimeiCreditActivity.showCreditInfo(creditApplyInfo);
    }

    public static CreditApplyInfo getCreditAccount(YimeiCreditActivity yimeiCreditActivity) {
        return yimeiCreditActivity.creditAccount;
    }

    public static void invokeLoadUnpaidOrders(YimeiCreditActivity yimeiCreditActivity) {
        yimeiCreditActivity.loadUnpaidOrders();
    }

    public static ArrayList setUnpaidOrders(YimeiCreditActivity yimeiCreditActivity, ArrayList unpaidOrders) {
        yimeiCreditActivity.unpaidOrders = unpaidOrders;
        return yimeiCreditActivity.unpaidOrders;
    }

    public static void invokeLoadOrders(YimeiCreditActivity yimeiCreditActivity) {
        yimeiCreditActivity.loadCreditOrders();
    }

    public static ArrayList setPaidOrders(YimeiCreditActivity yimeiCreditActivity, ArrayList paidOrders) {
        yimeiCreditActivity.paidOrders = paidOrders;
        return yimeiCreditActivity.paidOrders;
    }

    public static PlainScrollView getRefreshLayout(YimeiCreditActivity yimeiCreditActivity) {
        return yimeiCreditActivity.refreshLayout;
    }

    public static CreditApplyInfo setCreditAccount(YimeiCreditActivity yimeiCreditActivity, CreditApplyInfo creditApplyInfo) {
        yimeiCreditActivity.creditAccount = creditApplyInfo;
        return yimeiCreditActivity.creditAccount;
    }

    public static void invokeApplyCreditResponse(YimeiCreditActivity yimeiCreditActivity, ApplyInfoHolder applyInfoHolder) {
        yimeiCreditActivity.applyCreditResponse(applyInfoHolder);
    }

    public static void invokeUpdateApplyButton(YimeiCreditActivity yimeiCreditActivity) {
        yimeiCreditActivity.updateApplyButton();
    }

    @Override
    public String getPageName() {
        return YimeiCreditActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        // The layout must be set before binding so the ids can be found, and the tab click
        // listeners come after binding because these fields are assigned during it.
        setContentView(R.layout.activity_yimei);
        // This token is cleared again in refreshPage once the user is found to be logged in.
        MuApplication.getInstance().setToken("XF_HOSPITAL_BEAUTY");
        BindingUtils.bind(this);

        initViews();

        mTextNoPay.setOnClickListener(this);
        mTextHadPay.setOnClickListener(this);
        initTitleBar();
    }

    private void initViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilding on each resume re-checks the login state, so the page can switch from the
        // login prompt to the credit view without the activity being recreated.
        refreshPage();
    }

    private void initTitleBar() {
        // 页面title
        titleBar = this.getTitleBar();
        titleBar.setTitle("我的医美");
        titleBar.hideDivider();
    }

    private void refreshPage() {
        // The container and its inner scroll view are looked up again on each call; the logged-out
        // branch gives the scroll view a listener and the logged-in branch removes it.
        this.refreshLayout = (PlainScrollView) findViewById(R.id.pull_refresh);
        View innerView = this.refreshLayout.getRefreshableView();
        this.scrollView = (ObservableScrollView) innerView;

        // 未登录时提示登录，已登录时加载额度及订单
        if (!AppSession.getInstance().isLoggedIn()) {
            mApplyTipsLayout.setVisibility(View.VISIBLE);
            mLayoutOrder.setVisibility(View.GONE);
            // 提示登陆，登陆了刷新页面。
            mTextStartApply.setText("立即登录");
            mTextStartApply.setVisibility(View.VISIBLE);
            mTextStartApply.setOnClickListener(new YimeiCreditClickListener2(this));


            this.refreshLayout.setOnRefreshListener(new CreditRetryListener(this));
            scrollView.setScrollViewListener(new CreditScrollListener(this));
        } else {
            // Logged in: the token set in initLayout is cleared before the order count is
            // requested.
            MuApplication.getInstance().setToken(null);

            loadCreditOrders();

            scrollView.setScrollViewListener(null);

            mTextStartApply.setAlpha(1.0f);

            refreshLayout.setOnRefreshListener(new CreditCancelListener(this));

        }
    }

    // 查询订单数量
    private void loadCreditOrders() {
        // Starts the count query for the product code with CreditInfoCallback holding this
        // activity; refreshPage calls it for logged-in users and invokeLoadOrders exposes it to
        // other objects.
        TaskLauncher.startLoadCount(this, "XF_HOSPITAL_BEAUTY", new CreditInfoCallback(this));
    }

    // 查询未还款订单
    private void loadUnpaidOrders() {
        // Unpaid and paid order loads issue the same requestDetail call and differ only in the
        // callback, CreditDataCallback here and CreditStatusCallback in loadPaidOrders.
        ServiceTasks.requestDetail(this, new CreditDataCallback(this));
    }

    private void loadPaidOrders() {
        ServiceTasks.requestDetail(this, new CreditStatusCallback(this));
    }

    // 更新链接处理
    private void updateMoreLink() {

        // 未申请、已授信或需重新申请时，显示“可用额度不足？点此选择商户申请医美专享额度”
        if (applyState == ApplyState.APPLY_STATE_UNAPPLY || applyState == ApplyState.APPLY_STATE_SUCCESS || applyState == ApplyState.APPLY_STATE_REAPPLY) {
            // updateMoreLink decides the more link by state first: unapplied, approved and reapply
            // get a fixed prompt; otherwise the server's more-text is shown with " >" appended;
            // with neither it is hidden. A null applyState matches none of the states and falls
            // through to the text check.
            mTextMore.setVisibility(View.VISIBLE);
            mTextMore.setText("可用额度不足？点此选择商户申请医美专享额度");
            mTextMore.setOnClickListener(new CloseClickListener3(this));
        } else if (creditInfo != null && creditInfo.getMoreText() != null) {
            // 设置“更多信息”链接
            mTextMore.setVisibility(View.VISIBLE);
            mTextMore.setText(creditInfo.getMoreText() + " >");

            mTextMore.setOnClickListener(new CreditLinkClickListener(this));
        } else {
            mTextMore.setVisibility(View.GONE);
        }

    }

    // 申请额度回调
    private void applyCreditResponse(ApplyInfoHolder data) {
        // applyCreditResponse stores the apply info and derives applyState. Null info or another
        // product code gives APPLY_STATE_UNAPPLY; for this code a status StringUtils.isEmpty
        // accepts also gives UNAPPLY, a numeric status goes through ApplyState.fromValue, and a
        // status such as "2a" fails Integer.valueOf and becomes APPLY_STATE_UNKNOW.
        creditInfo = data.getApplyInfo();

        applyState = null;
        if (creditInfo != null && "XF_HOSPITAL_BEAUTY" != null && creditInfo.getProductCode() != null && creditInfo.getProductCode().equals("XF_HOSPITAL_BEAUTY")) {
            // 设置申请状态
            if (StringUtils.isEmpty(creditInfo.getStatus())) {
                applyState = ApplyState.APPLY_STATE_UNAPPLY;
            } else {
                try {
                    applyState = ApplyState.fromValue(Integer.valueOf(creditInfo.getStatus()));
                } catch (NumberFormatException numberFormatException) {
                    applyState = ApplyState.APPLY_STATE_UNKNOW;
                }
            }
        } else {
            applyState = ApplyState.APPLY_STATE_UNAPPLY;
        }
    }

    // 更新申请按钮文本和行为
    private void updateApplyButton() {
        // updateApplyButton always shows the button, then picks its text and listener from
        // applyState. The reapply, applying and refill branches prefer the server's button text
        // and, only when it is present, also set the more-text with " >" and a state-specific
        // listener, replacing what updateMoreLink set; a null applyState changes nothing beyond
        // visibility.
        mTextStartApply.setVisibility(View.VISIBLE);
        // 未申请过额度
        if (applyState == ApplyState.APPLY_STATE_UNAPPLY) {
            mTextStartApply.setText("选择商户申请");
            mTextStartApply.setOnClickListener(new YimeiCreditCloseClickListener(this));
        } else if (applyState == ApplyState.APPLY_STATE_REAPPLY) {
            // 获取按钮文案
            if (creditInfo != null && creditInfo.getButtonText() != null) {
                mTextStartApply.setText(creditInfo.getButtonText());

                // 设置“更多信息”链接
                if (creditInfo != null && creditInfo.getMoreText() != null) {
                    mTextMore.setVisibility(View.VISIBLE);
                    mTextMore.setText(creditInfo.getMoreText() + " >");
                    mTextMore.setOnClickListener(new YimeiCreditBackClickListener(this));
                }
            } else {
                mTextStartApply.setText("选择商户申请");
            }

            mTextStartApply.setOnClickListener(new YimeiCreditExitClickListener(this));
        } else if (applyState == ApplyState.APPLY_STATE_APPLYING) {
            // 获取按钮文案
            if (creditInfo != null && creditInfo.getButtonText() != null) {
                mTextStartApply.setText(creditInfo.getButtonText());

                // 设置“更多信息”链接
                if (creditInfo != null && creditInfo.getMoreText() != null) {
                    mTextMore.setVisibility(View.VISIBLE);
                    mTextMore.setText(creditInfo.getMoreText() + " >");
                    mTextMore.setOnClickListener(new YimeiCreditGuardedSubmitListener(this));
                }
            } else {
                mTextStartApply.setText("继续申请");
            }

            mTextStartApply.setOnClickListener(new YimeiCreditNextClickListener(this));
        } else if (applyState == ApplyState.APPLY_STATE_REFILL) {
            // 获取按钮文案
            if (creditInfo != null && creditInfo.getButtonText() != null) {
                mTextStartApply.setText(creditInfo.getButtonText());

                // 设置“更多信息”链接
                if (creditInfo != null && creditInfo.getMoreText() != null) {
                    mTextMore.setVisibility(View.VISIBLE);
                    mTextMore.setText(creditInfo.getMoreText() + " >");
                    mTextMore.setOnClickListener(new YimeiCreditSubmitClickListener(this));
                }
            } else {
                mTextStartApply.setText("继续申请");
            }
            mTextStartApply.setOnClickListener(new YimeiCreditConfirmClickListener(this));
        } else if (applyState == ApplyState.APPLY_STATE_CHECKING
                || applyState == ApplyState.APPLY_STATE_FAILURE
                || applyState == ApplyState.APPLY_STATE_SUCCESS
                || applyState == ApplyState.APPLY_STATE_NET_ERROR
                || applyState == ApplyState.APPLY_STATE_UNKNOW
                ) {
            mTextStartApply.setText("选择商户申请");
            // Checking, failed, approved, network-error and unknown states get a grey button with
            // no click listener, so it cannot start an application.
            mTextStartApply.setBackgroundColor(Color.parseColor("#C5CDD4"));
            mTextStartApply.setTextColor(Color.parseColor("#FFFFFF"));
            mTextStartApply.setOnClickListener(null);
            if (creditInfo != null && creditInfo.getMoreText() != null) {
                mTextMore.setVisibility(View.VISIBLE);
                // Here the more-text has no " >" suffix and keeps whatever click listener it
                // already had.
                mTextMore.setText(creditInfo.getMoreText());
            }
        }
    }

    // 显示授信信息
    private void showCreditInfo(final CreditApplyInfo creditInfo) {

        // showCreditInfo swaps the apply prompt for the limit display. Its parameter shadows the
        // creditInfo field, so every creditInfo below is the CreditApplyInfo passed in, not the
        // stored apply info.
        mApplyTipsLayout.setVisibility(View.GONE);

        mCreditLayout.setVisibility(View.VISIBLE);
        mApplyLayout.setVisibility(View.GONE);

        mTextStartApply.setVisibility(View.GONE);

        mTextCredit.setText(StringUtils.formatAmount(creditInfo.getMaxAvailableCredit()));

        mYimeiMarket.setOnClickListener(new YimeiCreditFinishClickListener(this));


        // Frozen when the session's credit list has at least one entry and the first entry's flag
        // equals frozenFlag; the size check keeps get(0) off an empty list.
        if (AppSession.getInstance().getApplyData().getCreditList() != null && AppSession.getInstance().getApplyData().getCreditList().size() > 0 && frozenFlag.equals(AppSession.getInstance().getApplyData().getCreditList().get(0).getFlag())) {
            // 授信并且被冻结了
            mTextMore.setVisibility(View.VISIBLE);
            mTextMore.setText("您的额度已被冻结，目前不能使用");

        } else if (null != creditInfo.getHasPreCreditsLimit() && "N".equals(creditInfo.getHasPreCreditsLimit())) {
            // With no pre-credit limit ("N"), paid orders are requested and mTextMore's visibility
            // is left as it was.
            loadPaidOrders();
        } else {
            mTextMore.setVisibility(View.GONE);
        }

    }

    // 获取信用额度
    private void loadCreditDetail() {
        // Requests the limit for the product code along with the fixed first argument; the result
        // goes to YimeiCreditLoadCallback.
        TaskLauncher.startFetchByIdPair(this, "60", "XF_HOSPITAL_BEAUTY", new YimeiCreditLoadCallback(this));
    }

    /**
     * refreshOrderList picks what the order area shows. With a "Y" limit flag the tabs appear and
     * the last chosen tab is reopened; with no limit and both lists empty the apply tips replace
     * the order area; otherwise the unpaid tab is forced. For example, no limit, zero unpaid and
     * two paid orders opens the unpaid tab, which then shows the no-order layout.
     */
    private void refreshOrderList() {
        // 已有信用额度
        if (null != creditAccount && creditAccount.getHasCreditsLimit() != null && "Y".equals(creditAccount.getHasCreditsLimit())) {
            mApplyTipsLayout.setVisibility(View.GONE);
            mLayoutOrder.setVisibility(View.VISIBLE);
            mLayoutTabPaystate.setVisibility(View.VISIBLE);

            showCurrentTab();
        } else if (unpaidOrders.size() == 0 && paidOrders.size() == 0) {
            // 没有额度，也没有订单
            mApplyTipsLayout.setVisibility(View.VISIBLE);
            mLayoutOrder.setVisibility(View.GONE);
        } else {
            // 有订单，展示未还款的订单
            mApplyTipsLayout.setVisibility(View.GONE);
            mLayoutOrder.setVisibility(View.VISIBLE);
            mLayoutTabPaystate.setVisibility(View.VISIBLE);
            showUnpaidTab();
        }
    }


    private void showCurrentTab() {
        if (currentTab == tabUnpaid) {
            showUnpaidTab();
        } else {
            showPaidTab();
        }
    }

    private void showUnpaidTab() {
        // Recording the tab first lets showCurrentTab reopen it on the next refresh; the chosen
        // header and underline turn blue, the other gets grey text and a white underline.
        currentTab = tabUnpaid;
        // 刷新选中状态
        mTextNoPay.setTextColor(Color.parseColor("#467fce"));
        mTextHadPay.setTextColor(Color.parseColor("#808080"));

        mTextNoPayLine.setBackgroundColor(Color.parseColor("#467fce"));
        mTextHadPayLine.setBackgroundColor(Color.parseColor("#FFFFFF"));

        if (unpaidOrders != null && unpaidOrders.size() != 0) {
            mListOrder.setVisibility(View.VISIBLE);
            mLayoutNoOrder.setVisibility(View.GONE);

            // A fresh adapter is built with the flag false for unpaid orders and the current
            // applyState, then set on the list, which rebuilds its child views before the change
            // notice.
            orderAdapter = new OrderListAdapter2(this, unpaidOrders, false, applyState);
            mListOrder.setAdapter(orderAdapter);

            mListOrder.refreshViews();

            orderAdapter.notifyDataSetChanged();
        } else {
            mListOrder.setVisibility(View.GONE);
            mLayoutNoOrder.setVisibility(View.VISIBLE);
        }

    }

    private void showPaidTab() {
        currentTab = tabPaid;
        // 刷新选中状态
        mTextNoPay.setTextColor(Color.parseColor("#808080"));
        mTextHadPay.setTextColor(Color.parseColor("#467fce"));

        mTextNoPayLine.setBackgroundColor(Color.parseColor("#ffffff"));
        mTextHadPayLine.setBackgroundColor(Color.parseColor("#467fce"));

        if (paidOrders != null && paidOrders.size() != 0) {
            mListOrder.setVisibility(View.VISIBLE);
            mLayoutNoOrder.setVisibility(View.GONE);

            // Same steps as the unpaid tab, but with the paid list and the adapter flag true; a
            // null or empty list shows the no-order layout instead.
            orderAdapter = new OrderListAdapter2(this, paidOrders, true, applyState);
            mListOrder.setAdapter(orderAdapter);

            mListOrder.refreshViews();

            orderAdapter.notifyDataSetChanged();
        } else {
            mListOrder.setVisibility(View.GONE);
            mLayoutNoOrder.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onGeneralClick(View v) {
        // Only the two tab headers have this activity as listener; any other id falls to the
        // default and does nothing.
        switch (v.getId()) {
            case R.id.text_no_pay:
                showUnpaidTab();
                break;
            case R.id.text_had_pay:
                showPaidTab();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
