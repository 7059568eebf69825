/*
 * Screen that shows the user's credit limit and their orders split into unpaid and paid tabs, or
 * an apply or login prompt when there is no limit. onResume calls refreshPageState: a logged-out
 * user gets a login button; a logged-in user triggers loadCreditInfo. The callbacks and listeners
 * built with this activity reach back through the static accessors to store creditInfo, the order
 * lists and keepCache. They also use those accessors to run updateCreditView, resolveApplyState,
 * loadOrderList and refreshOrderView. The view fields are null until BindingUtils.bind runs in
 * initLayout. currentTab lets refreshOrderView reopen the tab the user last chose.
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

import app.core.ApplyState;
import app.core.AppSession;
import app.core.AdapterLinearLayout;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.ContractConfirmClickListener;
import app.core.ContractDetailCallback;
import app.core.ContractDetailClickListener;
import app.core.ContractLinkClickListener;
import app.core.ContractLoadCallback;
import app.core.ContractLoadListener;
import app.core.ContractNextClickListener;
import app.core.ContractOrderListAdapter;
import app.core.ContractPayClickListener;
import app.core.ContractRefreshListener;
import app.core.ContractScrollListener;
import app.core.ContractShareClickListener;
import app.core.CreditAccount;
import app.core.CreditData;
import app.core.CreditResponse;
import app.core.Logger2;
import app.core.MuApplication;
import app.core.ObservableScrollView;
import app.core.OrderItem;
import app.core.PlainScrollView;
import app.core.StringUtils;
import app.core.TaskLauncher;
import app.core.TitleBar;

public class ContractActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind
	LinearLayout mCreditLayout;
	@Bind
	LinearLayout mApplyLayout;
	@Bind
	TextView mTextCredit;
	@Bind
	TextView mContractMarket;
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
	LinearLayout mApplyTipsLayout;
	@Bind
	public TextView mTextStartApply;
	@Bind
	LinearLayout mLayoutNoOrder;
	@Bind
	LinearLayout mLayoutTabPaystate;
	@Bind
	TextView mNoOrderTips;

	/**
	 * Compared with the credit account's first flag in updateCreditView; an equal flag makes the
	 * screen show the limit as frozen.
	 */
	private String frozenCode = "F";
	private TitleBar titleBar;
	/**
	 * Unboxed in onDestroy, so it must stay non-null; it is changed only through setKeepCache.
	 */
	private Boolean keepCache = false;
	private PlainScrollView pullRefresh;
	private ObservableScrollView scrollView;
	/**
	 * Null until a callback stores a response through setCreditInfo; refreshOrderView and
	 * updateCreditView do nothing while it is null.
	 */
	private CreditResponse creditInfo;

	private ContractOrderListAdapter orderAdapter;
	private ArrayList<OrderItem> unpaidOrders;
	private ArrayList<OrderItem> paidOrders;

	private CreditData.ApplyInfo applyInfo;
	/**
	 * Passed into every order adapter and read by showApplyState. resolveApplyState sets it, and
	 * updateCreditView overwrites it.
	 */
	private ApplyState applyState;

	private int TAB_UNPAID = 0;
	private int TAB_PAID = 1;
	/**
	 * Starts on the unpaid tab; showUnpaidTab and showPaidTab update it so refreshOrderTab can
	 * restore the choice.
	 */
	private int currentTab = TAB_UNPAID;

	// accessors used by the listeners and callbacks of this screen
	public static CreditResponse getCreditInfo(ContractActivity activity) {
		return activity.creditInfo;
	}

	public static void loadCreditInfoFor(ContractActivity activity) {
		activity.loadCreditInfo();
	}

	public static void refreshOrderViewFor(ContractActivity activity) {
		activity.refreshOrderView();
	}

	/**
	 * Takes a raw list, so its elements are not checked as OrderItem when stored. Like the other
	 * setters here, it returns the value it stored.
	 */
	public static ArrayList setUnpaidOrders(ContractActivity activity,
			ArrayList list) {
		activity.unpaidOrders = list;
		return list;
	}

	public static CreditResponse setCreditInfo(ContractActivity activity,
			CreditResponse credit) {
		activity.creditInfo = credit;
		return credit;
	}

	public static void resolveApplyStateFor(ContractActivity activity) {
		activity.resolveApplyState();
	}

	public static Boolean setKeepCache(ContractActivity activity, Boolean keep) {
		activity.keepCache = keep;
		return keep;
	}

	public static void loadOrderListFor(ContractActivity activity) {
		activity.loadOrderList();
	}

	public static ArrayList setPaidOrders(ContractActivity activity,
			ArrayList list) {
		activity.paidOrders = list;
		return list;
	}

	public static PlainScrollView getPullRefresh(ContractActivity activity) {
		return activity.pullRefresh;
	}

	/**
	 * updateCreditView tests the stored creditInfo field rather than this argument. The limit view
	 * therefore appears only if setCreditInfo has already stored a response with a credit limit.
	 */
	public static void applyCreditInfo(ContractActivity activity,
			CreditResponse credit) {
		activity.updateCreditView(credit);
	}

	@Override
	public String getPageName() {
		return "ContractActivity";
	}

	@Override
	protected void initLayout() {
		// The layout must be set before binding, because the views are found in it. The tab click
		// listeners come after binding, because the fields are null before.
		setContentView(R.layout.activity_contract);
		initTitleBar();
		BindingUtils.bind(this);
		mTextNoPay.setOnClickListener(this);
		mTextHadPay.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * fetch credit information
	 */
	private void loadCreditInfo() {
		// The result goes to a ContractLoadCallback that holds this activity and uses the
		// accessors above.
		TaskLauncher.startUserTask(this, new ContractLoadCallback(this));
	}

	/**
	 * load orders
	 */
	private void loadOrderList() {
		TaskLauncher.startFetchBlock(this, new ContractDetailCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a login or logout made on another screen is picked up on
		// return.
		refreshPageState();
	}

	/**
	 * refresh page state
	 */
	private void refreshPageState() {
		// Looked up again on each call; the refreshable view inside it must be an
		// ObservableScrollView or the cast fails.
		pullRefresh = (PlainScrollView) findViewById(R.id.pull_refresh);
		scrollView = (ObservableScrollView) pullRefresh.getRefreshableView();
		// Logged out: hides the orders and turns the start button into a login button.
		// Pull-to-refresh and scroll events get the listeners for this state.
		if (!AppSession.getInstance().isLoggedIn()) {
			mApplyTipsLayout.setVisibility(View.VISIBLE);
			mLayoutOrder.setVisibility(View.GONE);
			mTextStartApply.setText("立即登录");
			mTextStartApply.setVisibility(View.VISIBLE);
			mTextStartApply.setOnClickListener(new ContractNextClickListener(
					this));
			pullRefresh.setOnRefreshListener(new ContractLoadListener(this));
			scrollView.setScrollViewListener(new ContractScrollListener(this));
		} else {
			// Logged in: starts the credit load, drops the scroll listener, restores full opacity
			// on the button and swaps in the refresh listener for this state.
			loadCreditInfo();
			scrollView.setScrollViewListener(null);
			mTextStartApply.setAlpha(1.0f);
			pullRefresh
					.setOnRefreshListener(new ContractRefreshListener(this));
		}
	}

	/**
	 * refresh order view with data
	 */
	private void refreshOrderView() {
		// There are three outcomes. A credit limit shows the order area with the tab bar and
		// reopens currentTab. No limit but at least one unpaid order shows only the unpaid list,
		// with the tab bar hidden. Otherwise the apply tips are shown instead of orders.
		if (creditInfo != null) {
			if (null != creditInfo.getCreditVo()
					&& null != creditInfo.getCreditVo().getCreditLimit()) {
				mApplyTipsLayout.setVisibility(View.GONE);
				mLayoutOrder.setVisibility(View.VISIBLE);
				mLayoutTabPaystate.setVisibility(View.VISIBLE);
				refreshOrderTab();
			} else if (unpaidOrders != null && unpaidOrders.size() != 0) {
				mApplyTipsLayout.setVisibility(View.GONE);
				mLayoutOrder.setVisibility(View.VISIBLE);
				mLayoutTabPaystate.setVisibility(View.GONE);
				showUnpaidTab();
			} else {
				mApplyTipsLayout.setVisibility(View.VISIBLE);
				mLayoutOrder.setVisibility(View.GONE);
			}
		}
	}

	private void refreshOrderTab() {
		if (currentTab == TAB_UNPAID) {
			showUnpaidTab();
		} else {
			showPaidTab();
		}
	}

	/**
	 * show view for credit information
	 */
	private void updateCreditView(CreditResponse credit) {
		// Decides on the stored creditInfo field, but reads the limit and links from the credit
		// argument.
		if (creditInfo != null) {
			if (null != creditInfo.getCreditVo()
					&& null != creditInfo.getCreditVo().getCreditLimit()) {
				mApplyTipsLayout.setVisibility(View.GONE);
				mLayoutOrder.setVisibility(View.VISIBLE);
				mLayoutTabPaystate.setVisibility(View.VISIBLE);
				mCreditLayout.setVisibility(View.VISIBLE);
				mApplyLayout.setVisibility(View.GONE);
				mTextStartApply.setVisibility(View.GONE);
				mTextCredit.setText(StringUtils.formatAmount(credit
						.getCreditVo().getCreditLimit()));
				// Marked as success first; a frozen account below replaces this with
				// APPLY_STATE_UNKNOW.
				applyState = ApplyState.APPLY_STATE_SUCCESS;
				CreditAccount account = AppSession.getInstance().getCreditAccount();
				// Frozen only when an account exists and its first flag is non-empty and equals
				// frozenCode. In that case the market view gets the freeze background and no click
				// listener.
				if (account != null
						&& !StringUtils.isEmpty(account.getFirstFlag())
						&& account.getFirstFlag().equals(frozenCode)) {
					mContractMarket
							.setBackgroundResource(R.drawable.contract_market_freeze);
					mTextMore.setVisibility(View.VISIBLE);
					mTextMore.setText("您的额度已被冻结，目前不能使用");
					applyState = ApplyState.APPLY_STATE_UNKNOW;
				} else {
					mContractMarket
							.setOnClickListener(new ContractLinkClickListener(
									this, credit));
					// Not frozen: the market view opens a link for this credit, and the bottom
					// text is filled from its more text.
					bindMoreLink(credit);
				}
			} else {
				mCreditLayout.setVisibility(View.GONE);
				mApplyLayout.setVisibility(View.VISIBLE);
				mTextStartApply.setVisibility(View.VISIBLE);
				mTextMore.setVisibility(View.GONE);
				// No limit: the apply section is shown, and the button text comes from whatever
				// applyState currently holds.
				showApplyState();
			}

		}
	}

	/**
	 * bind more link at bottom
	 */
	private void bindMoreLink(CreditResponse credit) {
		if (null != credit.getCreditVo().getMoreText()
				&& null != credit.getCreditVo()) {
			mTextMore.setVisibility(View.VISIBLE);
			if (null == credit.getCreditVo().getMoreUrl()) {
				// With more text but no URL the text is shown plain. With a URL, " >" is added and
				// a click opens the detail.
				mTextMore.setText(credit.getCreditVo().getMoreText());
			} else {
				mTextMore.setText(credit.getCreditVo().getMoreText() + " >");
				mTextMore.setOnClickListener(new ContractDetailClickListener(
						this, credit));
			}
		}
	}

	private void resolveApplyState() {
		// Clears the application token before reading the apply data.
		MuApplication.getInstance().setToken(null);
		applyInfo = AppSession.getInstance().getApplyData().getApplyInfo();
		applyState = null;

		if (applyInfo != null) {
			Logger2.debug("Contract==", "getApplyType()=="
					+ applyInfo.getApplyType() + "getSceneType()=="
					+ applyInfo.getSceneType());
		}

		// True only when apply info exists, its type differs from "UNICOM_JRBK_WHITE" and its
		// scene type differs from "9". For example, type "X" with scene "9" gives false and the
		// status is parsed instead.
		boolean notUnicomApply = applyInfo != null
				&& !"UNICOM_JRBK_WHITE".equals(applyInfo.getApplyType())
				& !"9".equals(applyInfo.getSceneType());
		if (notUnicomApply) {
			applyState = ApplyState.APPLY_STATE_UNAPPLY;
		} else {
			if (applyInfo != null) {
				// An empty status means not applied. A numeric status is mapped through
				// ApplyState.fromValue. A non-numeric one, such as "abc", throws
				// NumberFormatException and becomes APPLY_STATE_UNKNOW.
				if (StringUtils.isEmpty(applyInfo.getStatus())) {
					applyState = ApplyState.APPLY_STATE_UNAPPLY;
				} else {
					try {
						applyState = ApplyState.fromValue(Integer
								.valueOf(applyInfo.getStatus()));
					} catch (NumberFormatException e) {
						applyState = ApplyState.APPLY_STATE_UNKNOW;
					}
				}
			} else {
				// Missing apply info always ends here, because notUnicomApply is false when
				// applyInfo is null.
				applyState = ApplyState.APPLY_STATE_UNKNOW;
			}
		}
	}

	/**
	 * show apply button for the current apply state
	 */
	private void showApplyState() {

		Logger2.debug("Contract", applyState + "");

		// Three groups set the start button. Not applied gets an active apply button. In-progress
		// states get a continue button. All remaining listed states get a grey button with no
		// listener. A state outside these groups, including null, leaves the button unchanged.
		if (applyState == ApplyState.APPLY_STATE_UNAPPLY) {
			// 用户未申请
			mTextStartApply.setText("立即申请");
			mTextStartApply
					.setOnClickListener(new ContractShareClickListener(this));
		} else if (applyState == ApplyState.APPLY_STATE_APPLYING
				|| applyState == ApplyState.APPLY_STATE_REAPPLY
				|| applyState == ApplyState.APPLY_STATE_REFILL) {
			// The server's button text replaces the default. The more link is considered only when
			// that button text exists.
			if (applyInfo != null && applyInfo.getButtonText() != null) {
				mTextStartApply.setText(applyInfo.getButtonText());
				if (applyInfo != null && applyInfo.getMoreText() != null) {
					mTextMore.setVisibility(View.VISIBLE);
					mTextMore.setText(applyInfo.getMoreText() + " >");
					mTextMore
							.setOnClickListener(new ContractPayClickListener(
									this));
				}
			} else {
				mTextStartApply.setText("继续申请");
			}
			mTextStartApply
					.setOnClickListener(new ContractConfirmClickListener(this));
		} else if (applyState == ApplyState.APPLY_STATE_CHECKING
				|| applyState == ApplyState.APPLY_STATE_FAILURE
				|| applyState == ApplyState.APPLY_STATE_SUCCESS
				|| applyState == ApplyState.APPLY_STATE_NET_ERROR
				|| applyState == ApplyState.APPLY_STATE_UNKNOW) {
			// The grey background, white text and removed listener together make the button look
			// and act disabled.
			mTextStartApply.setText("立即申请");
			mTextStartApply.setBackgroundColor(Color.parseColor("#C5CDD4"));
			mTextStartApply.setTextColor(Color.parseColor("#FFFFFF"));
			mTextStartApply.setOnClickListener(null);
			if (applyInfo != null && applyInfo.getMoreText() != null) {
				mTextMore.setVisibility(View.VISIBLE);
				mTextMore.setText(applyInfo.getMoreText());
			}
		}
	}

	/**
	 * initialize title bar
	 */
	private void initTitleBar() {
		titleBar = getTitleBar();
		titleBar.setTitle("合约机分期");
		titleBar.hideDivider();
	}

	@Override
	public void onGeneralClick(View v) {
		// Only the two tab ids are handled; clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.text_no_pay:
			showUnpaidTab();
			break;
		case R.id.text_had_pay:
			showPaidTab();
			break;
		}
	}

	/**
	 * show view for no pay tab
	 */
	private void showUnpaidTab() {

		// The selected tab gets #467fce for its text and underline, and the other tab gets #808080
		// text with a white underline.
		currentTab = TAB_UNPAID;
		mTextNoPay.setTextColor(Color.parseColor("#467fce"));
		mTextHadPay.setTextColor(Color.parseColor("#808080"));
		mTextNoPayLine.setBackgroundColor(Color.parseColor("#467fce"));
		mTextHadPayLine.setBackgroundColor(Color.parseColor("#FFFFFF"));

		if (unpaidOrders != null && unpaidOrders.size() != 0) {
			mListOrder.setVisibility(View.VISIBLE);
			mLayoutNoOrder.setVisibility(View.GONE);
			// A new adapter is built on each switch; the false flag marks the unpaid list and the
			// current applyState goes with it.
			orderAdapter = new ContractOrderListAdapter(this, unpaidOrders,
					false, applyState);
			mListOrder.setAdapter(orderAdapter);
			mListOrder.refreshViews();
			orderAdapter.notifyDataSetChanged();
		} else {
			mListOrder.setVisibility(View.GONE);
			mLayoutNoOrder.setVisibility(View.VISIBLE);
			mNoOrderTips.setText("暂无待支付订单");
		}
	}

	/**
	 * show view for had pay tab
	 */
	private void showPaidTab() {
		currentTab = TAB_PAID;
		mTextNoPay.setTextColor(Color.parseColor("#808080"));
		mTextHadPay.setTextColor(Color.parseColor("#467fce"));
		mTextNoPayLine.setBackgroundColor(Color.parseColor("#ffffff"));
		mTextHadPayLine.setBackgroundColor(Color.parseColor("#467fce"));
		if (paidOrders != null && paidOrders.size() != 0) {
			mListOrder.setVisibility(View.VISIBLE);
			mLayoutNoOrder.setVisibility(View.GONE);
			// Same steps as the unpaid tab, but with the paid list and the flag set to true.
			orderAdapter = new ContractOrderListAdapter(this, paidOrders, true,
					applyState);
			mListOrder.setAdapter(orderAdapter);
			mListOrder.refreshViews();
			orderAdapter.notifyDataSetChanged();
		} else {
			mListOrder.setVisibility(View.GONE);
			mLayoutNoOrder.setVisibility(View.VISIBLE);
			mNoOrderTips.setText("暂无已完成订单");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unless a listener or callback set keepCache to true first, leaving this screen clears
		// the application token.
		if (!keepCache) {
			Logger2.debug("Contract===", "onDestroy()");
			MuApplication.getInstance().setToken(null);
		}
	}
}
