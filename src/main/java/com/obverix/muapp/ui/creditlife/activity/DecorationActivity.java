/*
 * Shows one merchant's credit and order page, using titles and ids taken from the launching
 * intent. On every resume it rebuilds the page. With no logged-in session it shows a login button;
 * otherwise it starts an order lookup. Separate callback and listener classes finish the work
 * through the public static accessors: they store the credit response, the order lists and the
 * apply info, then redraw the apply button, the credit panel or the order tabs. The application
 * token is set on a logged-out resume and cleared on destroy unless keepToken was set.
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

import app.core.ApiUrls;
import app.core.CreditData;
import app.core.ApplyState;
import app.core.AppSession;
import app.core.BaseActivity;
import app.core.CreditsInfo;
import app.core.CreditsResponse;
import app.core.DecorationCallback;
import app.core.DecorationDataCallback;
import app.core.DecorationDetailClickListener;
import app.core.DecorationLinkClickListener;
import app.core.DecorationLoadCallback;
import app.core.DecorationReloadListener;
import app.core.DecorationRefreshListener;
import app.core.DecorationScrollListener;
import app.core.DecorationStartClickListener;
import app.core.DecorationSubmitClickListener;
import app.core.AdapterLinearLayout;
import app.core.ApplyInfoHolder;
import app.core.BindingUtils;
import app.core.JumpRouter;
import app.core.MuApplication;
import app.core.ObservableScrollView;
import app.core.OrderListAdapter;
import app.core.PayOrder;
import app.core.PlainScrollView;
import app.core.ServiceTasks;
import app.core.StringUtils;
import app.core.TaskLauncher;
import app.core.TitleBar;

public class DecorationActivity extends BaseActivity implements View.OnClickListener {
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
	TextView mCreateOrderTips;
	private PlainScrollView pullRefreshView;
	private ObservableScrollView scrollView;
	private CreditsResponse creditsResponse;
	private ArrayList<PayOrder> paidOrders;
	private ArrayList<PayOrder> unpaidOrders;
	private CreditData.ApplyInfo applyInfo;
	private ApplyState applyState;
	private String merchantId;
	private String sceneCode;
	private String frozenFlag = "F";
	/**
	 * When true, onDestroy leaves the application token in place. Callbacks set it through
	 * setKeepCache.
	 */
	private Boolean keepToken = false;
	private int tabNoPay = 0;
	private int tabHadPay = 1;
	/**
	 * Remembers the last selected tab (0 = unpaid, 1 = paid), so switchTab can reopen the same tab
	 * after a refresh.
	 */
	private int currentTab = tabNoPay;
	private OrderListAdapter orderAdapter;

	// 供监听器和回调类访问本页面的状态与方法
	public static void updateApplyButton(DecorationActivity activity) {
		activity.updateApplyButton();
	}

	/**
	 * Stores the list without copying it and returns the same reference. updateOrderList later
	 * calls size() on it, so it must be set to a non-null list before that runs.
	 */
	public static ArrayList setUnpaidOrders(DecorationActivity activity, ArrayList list) {
		activity.unpaidOrders = list;
		return list;
	}

	public static CreditsResponse getCreditsResponse(DecorationActivity activity) {
		return activity.creditsResponse;
	}

	public static void showCreditsInfo(DecorationActivity activity, CreditsResponse data) {
		activity.showCreditInfo(data);
	}

	public static ArrayList setPaidOrders(DecorationActivity activity, ArrayList list) {
		activity.paidOrders = list;
		return list;
	}

	public static void loadOrderList(DecorationActivity activity) {
		activity.loadOrders();
	}

	public static void updateCreditView(DecorationActivity activity) {
		activity.loadCreditInfo();
	}

	/**
	 * Returns its argument, like the other setters here, so a caller can store a value and use it
	 * in one expression.
	 */
	public static Boolean setKeepCache(DecorationActivity activity, Boolean keep) {
		activity.keepToken = keep;
		return keep;
	}

	public static PlainScrollView getPullRefresh(DecorationActivity activity) {
		return activity.pullRefreshView;
	}

	public static CreditsResponse setCreditsResponse(DecorationActivity activity, CreditsResponse data) {
		activity.creditsResponse = data;
		return data;
	}

	/**
	 * Despite its name, this does not change any views. It clears the application token and then
	 * requests the detail, and the result comes back to DecorationCallback.
	 */
	public static void showApplyEntry(DecorationActivity activity) {
		activity.reloadDetail();
	}

	public static void setApplyInfo(DecorationActivity activity, ApplyInfoHolder data) {
		activity.handleApplyInfo(data);
	}

	public static void refreshOrderView(DecorationActivity activity) {
		activity.updateOrderList();
	}

	@Override
	public String getPageName() {
		return "DecorationActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initLayout() {
		// The order matters. BindingUtils.bind must fill the view fields before initMerchantInfo
		// writes mSubTitle and mMerchantDesc and before the click listeners are attached.
		setContentView(R.layout.activity_decoration);
		BindingUtils.bind(this);
		initMerchantInfo();
		mTextNoPay.setOnClickListener(this);
		mTextHadPay.setOnClickListener(this);
		mCreateOrderTips.setOnClickListener(this);
	}

	private void initMerchantInfo(){
	    // The launching intent must carry a bundle extra named "merchantInfo". Every value below
	    // is read from it without a null check on the bundle.
	    Bundle bundle = getIntent().getBundleExtra("merchantInfo");
	    titleBar = getTitleBar();
	    titleBar.setTitle(bundle.getString("homeTitle"));
	    titleBar.hideDivider();
	    mSubTitle.setText(bundle.getString("subTitle"));
	    mMerchantDesc.setText(bundle.getString("merchantDesc"));
	    merchantId = bundle.getString("merchantId");
        // The scene code is read from the key "scenceCode", so the caller has to put it under
        // exactly that key.
        sceneCode = bundle.getString("scenceCode");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshPage();
	}

	/**
	 * 未登录时显示登录按钮，已经登录时直接拉取订单
	 */
	private void refreshPage() {
		// The view lookups run again on every resume, so pullRefreshView and scrollView are always
		// set before any listener class reaches them through getPullRefresh.
		pullRefreshView = (PlainScrollView) findViewById(R.id.pull_refresh);
		scrollView = (ObservableScrollView)pullRefreshView.getRefreshableView();
		if (!AppSession.getInstance().isLoggedIn()) {
			// Before login, the scene code is stored as the application token. onDestroy or
			// reloadDetail later clears it.
			MuApplication.getInstance().setToken(sceneCode);
			mApplyTipsLayout.setVisibility(View.VISIBLE);
			mLayoutOrder.setVisibility(View.GONE);
			mTextStartApply.setText("立即登录");
			mTextStartApply.setVisibility(View.VISIBLE);
			mTextStartApply.setOnClickListener(new DecorationStartClickListener(this));
			pullRefreshView.setOnRefreshListener(new DecorationReloadListener(this));
			scrollView.setScrollViewListener(new DecorationScrollListener(this));
		} else {
			loadOrders();
			// The scroll listener is only installed while logged out. It is removed here so it
			// stops reacting once a session exists.
			scrollView.setScrollViewListener(null);
			mTextStartApply.setAlpha(1);
			pullRefreshView.setOnRefreshListener(new DecorationRefreshListener(this));
		}
	}

	private void loadOrders() {
		TaskLauncher.startLookup(this, merchantId, sceneCode, "DECORATION", new DecorationLoadCallback(this));
	}

	private void reloadDetail() {
		MuApplication.getInstance().setToken(null);
		ServiceTasks.requestDetail(this, new DecorationCallback(this));
	}

	/**
	 * Works out applyState from the apply info. If the info is missing or belongs to a different
	 * scene, the state is UNAPPLY. Example: page scene "A" with info scene "B" gives UNAPPLY.
	 */
	private void handleApplyInfo(ApplyInfoHolder data) {
		applyInfo = data.getApplyInfo();
		applyState = null;
		// Any null scene code counts as a mismatch, so a page opened without a scene code always
		// ends up in UNAPPLY.
		if (applyInfo == null || sceneCode == null || applyInfo.getSceneCode() == null
			|| !applyInfo.getSceneCode().equals(sceneCode)) {
			applyState = ApplyState.APPLY_STATE_UNAPPLY;
			return;
		}
		// An empty status means UNAPPLY. A numeric status such as "3" is passed to
		// ApplyState.fromValue(3). A non-numeric status such as "x" throws NumberFormatException,
		// which maps it to UNKNOW.
		if (StringUtils.isEmpty(applyInfo.getStatus())) {
			applyState = ApplyState.APPLY_STATE_UNAPPLY;
		} else {
			try {
				applyState = ApplyState.fromValue(Integer.valueOf(applyInfo.getStatus()));
			} catch (NumberFormatException nfe) {
				applyState = ApplyState.APPLY_STATE_UNKNOW;
			}
		}
	}

	/**
	 * Redraws the main button for the current applyState. If the state matches none of the three
	 * groups, null included, the button only becomes visible and keeps its earlier text and
	 * listener.
	 */
	private void updateApplyButton() {
		mTextStartApply.setVisibility(View.VISIBLE);
		if (applyState == ApplyState.APPLY_STATE_UNAPPLY) {
			mTextStartApply.setText("立即申请");
			mTextStartApply.setOnClickListener(new DecorationDetailClickListener(this));
			return;
		} else if (applyState == ApplyState.APPLY_STATE_APPLYING || applyState == ApplyState.APPLY_STATE_REAPPLY
			|| applyState == ApplyState.APPLY_STATE_REFILL) {
			// The button text and the "more" link come from the apply info when present. Here the
			// link text gets " >" appended and becomes clickable.
			if (applyInfo != null && applyInfo.getButtonText() != null) {
				mTextStartApply.setText(applyInfo.getButtonText());
				if (applyInfo != null && applyInfo.getMoreText() != null) {
					mTextMore.setVisibility(View.VISIBLE);
					mTextMore.setText(applyInfo.getMoreText() + " >");
					mTextMore.setOnClickListener(new DecorationLinkClickListener(this));
				}
			} else {
				mTextStartApply.setText("继续申请");
			}
			mTextStartApply.setOnClickListener(new DecorationSubmitClickListener(this));
		} else if (applyState == ApplyState.APPLY_STATE_CHECKING || applyState == ApplyState.APPLY_STATE_FAILURE
			|| applyState == ApplyState.APPLY_STATE_SUCCESS || applyState == ApplyState.APPLY_STATE_NET_ERROR
			|| applyState == ApplyState.APPLY_STATE_UNKNOW) {
			mTextStartApply.setText("立即申请");
			// This branch greys the button out and removes its click handler. The other branches
			// do not reset the background or text colour, so the grey look stays if the state
			// later changes.
			mTextStartApply.setBackgroundColor(Color.parseColor("#C5CDD4"));
			mTextStartApply.setTextColor(Color.parseColor("#FFFFFF"));
			mTextStartApply.setOnClickListener(null);
			if (applyInfo != null) {
				if (applyInfo.getMoreText() != null) {
					mTextMore.setVisibility(View.VISIBLE);
					// Here the "more" text is shown without the " >" suffix and without a click
					// listener.
					mTextMore.setText(applyInfo.getMoreText());
				}
			}
		}
	}

	/**
	 * Switches the page into the credit-granted layout. data must hold at least one credit, and
	 * its first element must be a CreditsInfo.
	 */
	private void showCreditInfo(CreditsResponse data) {
		mApplyTipsLayout.setVisibility(View.GONE);
		mCreditLayout.setVisibility(View.VISIBLE);
		mApplyLayout.setVisibility(View.GONE);
		mTextStartApply.setVisibility(View.GONE);
		mTextCredit.setText(StringUtils.formatAmount(((CreditsInfo) data.getCredits().get(0)).getAvailableCredits()));
		// 额度是否冻结
		if (AppSession.getInstance().getApplyData().getCreditList() == null
			|| AppSession.getInstance().getApplyData().getCreditList().size() == 0
			|| (!"F".equals(((CreditData.CreditItem) AppSession.getInstance().getApplyData().getCreditList().get(0)).getFlag()))) {
			mTextMore.setVisibility(View.GONE);
		} else {
			mTextMore.setVisibility(View.VISIBLE);
			mTextMore.setText("您的额度已被冻结，目前不能使用");
		}
	}

	private void loadCreditInfo() {
		TaskLauncher.startFetchById(this, merchantId, new DecorationDataCallback(this));
	}

	/**
	 * 判断是否已申请成功
	 */
	private void updateOrderList() {
		// The user counts as credited when the stored response has a first credit with non-null
		// available credits. In that case both tabs are shown and the last selected tab is
		// reopened.
		if (null != creditsResponse && creditsResponse.getCredits().size() > 0 && null != ((CreditsInfo) creditsResponse.getCredits().get(0)).getAvailableCredits()) {
			// 已授信
			mApplyTipsLayout.setVisibility(View.GONE);
			mLayoutOrder.setVisibility(View.VISIBLE);
			mLayoutTabPaystate.setVisibility(View.VISIBLE);
			switchTab();
		} else {
			// Not credited: both order lists must already be stored. If both are empty, the apply
			// tips appear. Otherwise the unpaid tab opens whatever currentTab was.
			if (unpaidOrders.size() == 0 && paidOrders.size() == 0) {
				mApplyTipsLayout.setVisibility(View.VISIBLE);
				mLayoutOrder.setVisibility(View.GONE);
			} else {
				mApplyTipsLayout.setVisibility(View.GONE);
				mLayoutOrder.setVisibility(View.VISIBLE);
				mLayoutTabPaystate.setVisibility(View.VISIBLE);
				showUnpaidOrders();
			}
		}
	}

	private void switchTab() {
		if (currentTab == tabNoPay) {
			showUnpaidOrders();
		} else {
			showPaidOrders();
		}
	}

	/**
	 * Selects the unpaid tab by colours and sets currentTab. Every call builds a new adapter over
	 * the unpaid list. The create-order tip appears only when this list is empty.
	 */
	private void showUnpaidOrders() {
		currentTab = tabNoPay;
		mTextNoPay.setTextColor(Color.parseColor("#467fce"));
		mTextHadPay.setTextColor(Color.parseColor("#808080"));
		mTextNoPayLine.setBackgroundColor(Color.parseColor("#467fce"));
		mTextHadPayLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
		if (unpaidOrders == null || unpaidOrders.size() == 0) {
			mListOrder.setVisibility(View.GONE);
			mLayoutNoOrder.setVisibility(View.VISIBLE);
			mCreateOrderTips.setVisibility(View.VISIBLE);
		} else {
			mListOrder.setVisibility(View.VISIBLE);
			mLayoutNoOrder.setVisibility(View.GONE);
			mCreateOrderTips.setVisibility(View.GONE);
			orderAdapter = new OrderListAdapter(this, unpaidOrders, false);
			mListOrder.setAdapter(orderAdapter);
			mListOrder.refreshViews();
			orderAdapter.notifyDataSetChanged();
		}
	}

	private void showPaidOrders() {
		currentTab = tabHadPay;
		// The create-order tip belongs only to the unpaid tab, so it is hidden here before the
		// paid list is drawn.
		mCreateOrderTips.setVisibility(View.GONE);
		mTextNoPay.setTextColor(Color.parseColor("#808080"));
		mTextHadPay.setTextColor(Color.parseColor("#467fce"));
		mTextNoPayLine.setBackgroundColor(Color.parseColor("#ffffff"));
		mTextHadPayLine.setBackgroundColor(Color.parseColor("#467fce"));
		if (paidOrders == null || paidOrders.size() == 0) {
			mListOrder.setVisibility(View.GONE);
			mLayoutNoOrder.setVisibility(View.VISIBLE);
		} else {
			mListOrder.setVisibility(View.VISIBLE);
			mLayoutNoOrder.setVisibility(View.GONE);
			orderAdapter = new OrderListAdapter(this, paidOrders, true);
			mListOrder.setAdapter(orderAdapter);
			mListOrder.refreshViews();
			orderAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onGeneralClick(View view) {
		// Handles the three views that initLayout registers with this activity. Any other id is
		// ignored.
		switch (view.getId()) {
			case R.id.text_no_pay:
				showUnpaidOrders();
				break;
			case R.id.text_had_pay:
				showPaidOrders();
				break;
			case R.id.create_order_tips:
			    // The help page address is the base URL with merchantId appended directly, so a
			    // null merchantId becomes the text "null" at the end.
			    JumpRouter.getInstance().jumpSimple(DecorationActivity.this, ApiUrls.houseOrderHelpPageUrl + merchantId, true);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// keepToken is a Boolean, so the negation unboxes it. It starts as false, and passing null
		// to setKeepCache would make this line throw.
		if (!keepToken)
			MuApplication.getInstance().setToken(null);
	}

	/**
	 * Returns the apply info, which stays null until handleApplyInfo has run.
	 */
	public static CreditData.ApplyInfo getDecorationData(DecorationActivity activity) {
		return activity.applyInfo;
	}
}
