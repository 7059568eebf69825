/*
 * Shows the user's credit amounts and a list of special credit items in one ListView. The amounts
 * and a section title are header views, and the items come through an adapter. onCreate builds the
 * headers while the item list is still empty, so the empty-state header goes in first, and then it
 * starts a profile request. updateCreditList, reached from outside only through
 * accessUpdateCreditList, refills the items and rebuilds the empty view, footer and adapter. The
 * footer appears only past two items and switches the adapter between a limited and a full list,
 * while showAgreementDialog shows a two-entry action sheet.
 */
package com.obverix.muapp.ui.mycenter.credit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionSheetDialog;
import app.core.ApiUrls;
import app.core.CreditData;
import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.CreditClickListener;
import app.core.CreditList;
import app.core.CreditInfoCallback3;
import app.core.CreditInfoDialogListener;
import app.core.CreditInfoStore;
import app.core.CreditSpecialAdapter;
import app.core.H5PlusActivity;
import app.core.MenuItem2;
import app.core.RemotePreferenceManager;
import app.core.ServiceTasks;

public class MyCenterCreditInfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Filled by the binder through BindingUtils.bind and must be set before setupHeaders runs,
	 * since every header, footer and adapter step uses it.
	 */
	@Bind(R.id.credit_info_special_list)
	ListView mSpecialListView;
	/**
	 * Built lazily on the first showAgreementDialog call and reused; onDestroy dismisses it and
	 * drops it.
	 */
	private Dialog dialog;
	/**
	 * Holds the most recently inflated header, which after setupHeaders is the special title
	 * header, so the amount views must be looked up before that second inflate.
	 */
	private View headerView;
	/**
	 * The same list instance is handed to each new adapter; updateCreditList clears and refills it
	 * in place instead of replacing it.
	 */
	private List<CreditData.CreditItem> creditItems = new ArrayList<CreditData.CreditItem>();
	private CreditSpecialAdapter adapter;
	/**
	 * True while the adapter shows all items; only the footer's more layout flips it.
	 */
	private boolean expanded;
	private TextView totalCreditText, availableCreditText, cashCreditText,totalCreditLabel,moreTextView;
	private View footerView,emptyView;
	private LinearLayout moreLayout;

	// Accessors used by the callback and listener classes outside this package.
	public static CreditSpecialAdapter accessAdapter(MyCenterCreditInfoActivity activity) {
		return activity.adapter;
	}

	public static void accessUpdateCreditList(MyCenterCreditInfoActivity activity, CreditList info) {
		activity.updateCreditList(info);
	}

	public static List accessCreditItems(MyCenterCreditInfoActivity activity) {
		return activity.creditItems;
	}

	public static void accessShowAgreementDialog(MyCenterCreditInfoActivity activity) {
		activity.showAgreementDialog();
	}

	@Override
	public String getPageName() {
		return "MyCenterCreditInfoActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitle("我的额度").setRightIconDrawable(getResources().getDrawable(R.drawable.more_icon)).setRightText("更多")
				.setRightListener(new CreditClickListener(this));
		// Runs before any data arrives, so creditItems is empty here: the empty-state header is
		// added and no footer is attached.
		setupHeaders();
		loadCreditInfo();
		trackCreditPage();
	}

	private void trackCreditPage() {
		checkMaintain("P_CREDIT");
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_credit_info);
		BindingUtils.bind(this);
	}

	/**
	 * Get credit info from server by calling api profile.
	 */
	private void loadCreditInfo() {
		ServiceTasks.requestProfile(this,new CreditInfoCallback3(this,this));
	}

	/**
	 * Update header/footer with user credit info.
	 */
	private void updateCreditList(CreditList info) {
		// prepare credit items from raw credit info data.
		creditItems.clear();
		// A null or empty result leaves creditItems empty, which makes updateEmptyView add the
		// empty-state header and updateFooterView leave the footer off.
		List<CreditData.CreditItem> items = CreditInfoStore
				.findC20Items(info);
		if (items != null && items.size() > 0)
			creditItems.addAll(items);
		updateEmptyView();
		updateFooterView();
		bindAdapter();
	}

	private void setupHeaders() {
		// Order matters: the credit header's amount views are read through headerView before
		// addSpecialTitleHeader overwrites it, and headers are shown in the order they are added.
		addCreditHeader();
		addSpecialTitleHeader();
		if (creditItems != null && creditItems.size() > 2)
			updateFooterView();
		if (creditItems == null || creditItems.size() == 0)
			updateEmptyView();
		bindAdapter();
	}

	private void addCreditHeader() {
		headerView = getLayoutInflater().inflate(
				R.layout.layout_credit_info_head, null);
		mSpecialListView.addHeaderView(headerView, null, true);
		bindCreditAmounts();
	}
	
	private void addSpecialTitleHeader(){
		headerView = getLayoutInflater().inflate(
				R.layout.layout_credit_info_special_title, null);
		mSpecialListView.addHeaderView(headerView, null, true);
	}

	private void updateEmptyView() {
		if(emptyView == null){
			emptyView = LayoutInflater.from(this).inflate(
					R.layout.layout_credit_info_empty, null);
			TextView specialCreditApply = (TextView) emptyView.findViewById(R.id.credit_info_special_credit_apply);
			specialCreditApply.setTag(R.id.guapai_info_id, "B_SPECREDIT");
			specialCreditApply.setOnClickListener(this);
		}
		// Removing first keeps the view from being added twice when this runs again; ListView
		// simply returns false when asked to remove a header it does not hold.
		mSpecialListView.removeHeaderView(emptyView);
		if (creditItems == null || creditItems.size() == 0)
			mSpecialListView.addHeaderView(emptyView, null, true);
	}

	private void updateFooterView() {
		if (footerView == null) {
			footerView = getLayoutInflater().inflate(
					R.layout.layout_credit_info_footer, null);
			findFooterViews();
		}
		mSpecialListView.removeFooterView(footerView);
		// For example, three items attach the footer, while two items leave it off.
		if (creditItems != null && creditItems.size() > 2)
			mSpecialListView.addFooterView(footerView, null, true);
	}

	private void bindAdapter() {
		// Each call creates a fresh adapter over creditItems and replaces the one already on the
		// list.
		adapter = new CreditSpecialAdapter(this, creditItems);
		mSpecialListView.setAdapter(adapter);
	}

	private void bindCreditAmounts() {
		findHeaderViews();
		final String totalCreditText, availableCreditText, cashCreditText;
		// With no credit account every amount shows as "￥ 0"; otherwise each amount is prefixed by
		// "￥" and followed by one space.
		if (AppSession.getInstance().getCreditAccount() == null) {
			totalCreditText = "￥ 0";
			availableCreditText = "￥ 0";
			cashCreditText = "￥ 0";
		} else {
			totalCreditText = "￥" + AppSession.getInstance().getCreditAccount().getFirstPrimaryAmount().toString()+" ";
			availableCreditText = "￥" + AppSession.getInstance().getCreditAccount().getFirstSecondaryAmount().toString()+" ";
			cashCreditText = "￥" + AppSession.getInstance().getCreditAccount().getSecondSecondaryAmount().toString()+" ";
		}
		// The locals shadow the TextView fields of the same names, so the fields are reached
		// through this.
		this.totalCreditText.setText(totalCreditText);
		this.availableCreditText.setText(availableCreditText);
		this.cashCreditText.setText(cashCreditText);
	}

	private void findHeaderViews() {
		// The view with the use-rule id is kept as totalCreditText and gets the click listener
		// that opens the rule page; the label view is only looked up.
		totalCreditText = (TextView) headerView.findViewById(R.id.credit_info_toatal_credit_use_rule);
		totalCreditLabel = (TextView) headerView.findViewById(R.id.credit_info_toatal_credit);
		availableCreditText = (TextView) headerView
				.findViewById(R.id.credit_info_available_credit);
		cashCreditText = (TextView) headerView.findViewById(R.id.credit_info_cash_credit);
		totalCreditText.setOnClickListener(this);
	}

	private void findFooterViews() {
		if (footerView != null) {
			moreLayout = (LinearLayout) footerView.findViewById(R.id.credit_info_special_credit_more);
			moreTextView = (TextView) footerView.findViewById(R.id.credit_info_special_credit_more_text);
			moreLayout.setOnClickListener(this);
		}
	}
	@Override
	public void onGeneralClick(View v) {
		// Dispatches on the clicked view's id: the empty-state apply button, the footer's more
		// layout, and the total credit view wired in findHeaderViews.
		switch (v.getId()) {
		case R.id.credit_info_special_credit_apply:
			startApply(v);
			break;
		case R.id.credit_info_special_credit_more:
			toggleMoreItems();
			break;
		case R.id.credit_info_toatal_credit_use_rule:
			Bundle b = new Bundle();
			b.putString("url", ApiUrls.acct003PageUrl);
			openActivityWithBundle(H5PlusActivity.class, b);
			break;
		default:
			break;
		}
	}

	/**
	 * 开始特批额度申请
	 * @param v 触发特批额度按钮
	 */
	private void startApply(View v) {
		String url = RemotePreferenceManager.getInstance().getString(
				"ZXH_CREDIT_APPLY_URL", "");
		// An empty or unset remote URL makes the apply button do nothing.
		if (!"".equals(url)) {
			Intent intent = new Intent(v.getContext(), H5PlusActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}
	/**
	 * 展开或合并更多的额度信息
	 */
	private void toggleMoreItems() {
		// moreTextView is set only once the footer exists, and this click can only come from that
		// footer.
		if (expanded) {
			adapter.refreshLimitedItems();
			moreTextView.setText("查看更多");
			expanded = false;
		} else {
			adapter.refreshAllItems();
			moreTextView.setText("收起");
			expanded = true;
		}
	}

	private void showAgreementDialog(){
		// Skips showing while the activity is finishing, so no dialog is attached to a closing
		// window.
		if(isFinishing()) {
			return ;
		}
		// The two-entry action sheet is built once; later calls only show it again if it is
		// hidden.
		if(dialog == null) {
			ArrayList<MenuItem2> list = new ArrayList<>(2);
			list.add(new MenuItem2(MenuItem2.DialogItemType.NORMAL,"个人借款额度合同"));
			list.add(new MenuItem2(MenuItem2.DialogItemType.NORMAL,"额度相关介绍"));

			ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this);
			builder.setActions(list).setOnClickListener(new CreditInfoDialogListener(this));
			dialog = builder.build();
		}
		if(!dialog.isShowing()){
			dialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a showing dialog before the activity is destroyed avoids leaking its window;
		// clearing the field means a later showAgreementDialog call would build a new one.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
