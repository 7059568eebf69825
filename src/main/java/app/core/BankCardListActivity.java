/*
 * Shows the logged-in user's bank cards in a list with a small header spacer and an add-card
 * footer, and reloads them from BankCenterApi on every resume. BankCardListLoadCallback refills
 * mCards and calls refreshEmptyState, which swaps the list for an empty layout when no cards came
 * back. The title-bar, empty-layout and footer-button handlers apply one rule: when mCanAddCard is
 * set they show the activate dialog, otherwise they open AddBankCardActivity. Tapping a card opens
 * BankCardDetailActivity with that card.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class BankCardListActivity extends BaseActivity implements View.OnClickListener{

	private ListView mCardListView;
	private View mAddButton;
	
	private Dialog mDialog;
	private View mAddFooterView;
	/**
	 * Filled in place by BankCardListLoadCallback; the adapter and the item click listener read
	 * this same list.
	 */
	ArrayList<BankCard> mCards = new ArrayList<BankCard>();
	private AdapterView.OnItemClickListener mOnItemClickListener = new BankCardListItemClickListener(this);

	BankCardAdapter2 mAdapter;
	private LinearLayout mEmptyLayout;

	/**
	 * Set in initViews only when both the card switch and the card flag from UserCardConfig equal
	 * "1"; stays false when no config exists.
	 */
	boolean mCanAddCard = false;
	private BankCardDialogHelper mHelper;
	
	@Override
	public String getPageName() {
		return "BankCardListActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without a session the screen hands off to LoginActivity with the timeout flag and
		// returns before any view is set up.
		if( !AppSession.getInstance().isLoggedIn() ){
			Intent ii = new Intent(this,LoginActivity.class );
			ii.putExtra("timeout",true);
			startActivity( ii );
			finish();
			return;
		}
		setContentView(R.layout.activity_bankcard_list_main);

		initViews();
		setAddButtonTag();
	}

	private void setAddButtonTag(){
		mAddButton.setTag(R.id.guapai_info_id, "B_ADDBANK");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here refreshes the list each time the user comes back, for example after
		// adding a card.
		loadCards();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses open dialogs so none stays attached to the window of the destroyed activity.
		if(null!=mHelper){
			mHelper.dismissDialog();
		}
		if (null != mDialog && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	@Override
	protected void initLayout() {
		
	}

	final void showActivateDialog() {
		if (null != mDialog && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		// The positive button only closes the dialog; the negative one is handled by
		// DismissDialogListener2.
		mDialog = new MessageDialog(this, 2)
				.withMessageResId(R.string.bc_dialog_msg_01).withNegativeText("退出")
				.withNegativeButton(new DismissDialogListener2(this)).withPositiveText("激活额度")
				.withPositiveButton(new BankCardDialogDismissListener(this));
		mDialog.show();
	}

	private void initViews() {
		setTitle("我的银行卡");
		getTitleBar().setRightIcon(R.drawable.add_bankcard_title_add_icon).setRightText("添加");
		getTitleBar().setRightListener(new BankCardListAddClickListener(this));
		mAddFooterView = View.inflate(this, R.layout.item_add_bank_card, null);
		mAddButton = mAddFooterView.findViewById(R.id.add_bank_card_layout);

		mCardListView = (ListView) findViewById(R.id.bankCardsList);
		mAdapter = new BankCardAdapter2(this, mCards);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

		mCardListView.addFooterView(mAddFooterView);
		View headerView = new View(mContext);
		// This 5dp header takes list position 0, so every card row sits one position after its
		// mCards index.
		headerView.setLayoutParams(new AbsListView.LayoutParams(
				getWindow().getDecorView().getWidth(),
				StringUtils.dpToPx(mContext, 5.0F)));
		mCardListView.addHeaderView(headerView);

		mAddButton.setOnClickListener(this);
		mCardListView.setAdapter(mAdapter);

		mCardListView.setOnItemClickListener(mOnItemClickListener);
		
		UserCardConfig userConfig = MuApplication.getInstance().getHttpClient();
		if(null!=userConfig){
			String realNameIntegrateSwitch = userConfig.getCardSwitch();
			if(null!=realNameIntegrateSwitch&&"1".equals(realNameIntegrateSwitch)
					&&"1".equals(userConfig.getCardFlag())){
				
				mCanAddCard = true;
			}else{
				mCanAddCard = false;
			}
		}
		mHelper = new BankCardDialogHelper();
	}

	void openCardDetail(BankCard card){
		
		Intent ii = new Intent(this, BankCardDetailActivity.class);
		ii.putExtra("show_bankcard",card);
		startActivity(ii);
	}
	
	final void openAddBankCard() {
		Intent ii = new Intent();
		ii.setClass(getApplicationContext(), AddBankCardActivity.class);
		startActivity(ii);
	}
	
	private void loadCards() {
		
		BankCenterApi.loadDetails(this,new BankCardListLoadCallback(this));
	}



	/**
	 * The layout is looked up on each call. With zero cards the list is hidden and the empty
	 * layout becomes a click target for adding a card.
	 */
	final void refreshEmptyState() {
		mEmptyLayout = (LinearLayout) findViewById(R.id.bankCardImg);
		if (mCards.size() == 0) {
			mEmptyLayout.setVisibility(View.VISIBLE);
			mCardListView.setVisibility(View.GONE);
			mEmptyLayout.setOnClickListener(new BankCardListEmptyClickListener(this));
		} else {
			mEmptyLayout.setVisibility(View.GONE);
			mCardListView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onGeneralClick(View view) {
		
		if (mAddButton == view) {
			if (mCanAddCard) {
				this.showActivateDialog();
			} else if (!mCanAddCard) {
				openAddBankCard();
			}
		}
	}

}
