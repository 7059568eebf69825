/*
 * Lets the user pick one of their bank cards and returns it to the caller with RESULT_OK. Cards
 * are reloaded through BankCenterApi.loadDetails on every resume, and the inner BankCardAdapter
 * renders mCards as rows with bank name, icon and last four digits. The add-card footer and the
 * empty view both open AddBankCardActivity. A tapped row is converted to the settings BankCard
 * model and sent back in the "select_bankcard" extra.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class BankCardSelectActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView mCardListView;
	private View mAddButton;
	private View mEmptyView;
	private View mAddFooterView;
	ArrayList<BankCard> mCards = new ArrayList<BankCard>();
	private String cardId = null;
	private boolean mSelected = false;
	private AdapterView.OnItemClickListener mOnItemClickListener = new BankCardSelectItemClickListener(this);

	BankCardAdapter mAdapter;

	/**
	 * Holds a row's views so recycled rows skip findViewById.
	 */
	class CardViewHolder {
		TextView bankNameView;
		TextView cardIdView;
		TextView cardTypeView;
		SimpleDraweeView bankIconView;
	}

	@Override
	public String getPageName() {
		return "BankCardSelectActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Unlike the card list screen, no timeout extra is sent to LoginActivity.
		if( !AppSession.getInstance().isLoggedIn() ){
			startActivity( new Intent(this,LoginActivity.class ) );
			finish();
			return;
		}

		initViews();
	}

	/**
	 * The findViewById calls here rely on the layout from initLayout already being set.
	 */
	private void initViews() {
		setTitle("选择银行卡");

		mAddFooterView = View.inflate(this, R.layout.item_add_bank_card, null);
		mAddButton = mAddFooterView.findViewById(R.id.add_bank_card_layout);

		mCardListView = (ListView) findViewById(R.id.select_bank_card_list);
		mCardListView.setOnItemClickListener(mOnItemClickListener);
		mAdapter = new BankCardAdapter(this, mCards);

		mEmptyView = findViewById(R.id.select_bank_card_empty);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		mCardListView.addFooterView(mAddFooterView);

		// The list shows mEmptyView while the adapter reports zero cards.
		mCardListView.setEmptyView(mEmptyView);

		mAddFooterView.setOnClickListener(this);
		mEmptyView.setOnClickListener(this);

		mCardListView.setAdapter(mAdapter);

	}
	
	void returnSelectedCard(BankCard card){
		
		// The two BankCard types are different classes, so the card is copied by serializing it to
		// JSON and parsing it as the settings model; only fields whose JSON names match carry
		// over.
		Intent ii = new Intent();
		// BankCardHelper, which starts this screen, reads the card as the settings model
		ii.putExtra("select_bankcard", AppUtils2.<com.obverix.muapp.model.mycenter.settings.BankCard>fromJson(
				new com.google.gson.Gson().toJson(card), com.obverix.muapp.model.mycenter.settings.BankCard.class));
		setResult(RESULT_OK,ii);
		finish();
	}

	private void refreshCards() {
		requestCards();
	}

	/**
	 * Reloading on each resume picks up a card added through the footer or the empty view.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshCards();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_select_bankcard);
	}

	private void requestCards() {
		
		BankCenterApi.loadDetails(this, new CardListCallback(this));
	}

	@Override
	public void onClick(View v) {

		if (mAddFooterView == v || mEmptyView == v) {
			startActivity(new Intent(this, AddBankCardActivity.class));
		}
	}

	class BankCardAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<BankCard> mCards;

		public BankCardAdapter(Context context, ArrayList<BankCard> cards) {
			mContext = context;
			mCards = cards;
		}

		/**
		 * Swaps in a new list reference, after which the adapter no longer reads the activity's
		 * mCards.
		 */
		public void setCards(ArrayList<BankCard> cards) {
			this.mCards = cards;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mCards.size();
		}

		public BankCard getCardAt(int position) {
			return mCards.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getCardAt(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View cardView = convertView;
			CardViewHolder holder;

			// This set-up runs once per inflated row: the default-card label is hidden and the
			// hint's compound drawables are cleared, and recycled rows keep these changes.
			if (convertView == null) {

				cardView = View.inflate(mContext,
						R.layout.item_select_bank_card, null);

				holder = new CardViewHolder();

				holder.bankNameView = (TextView) cardView
						.findViewById(R.id.bankName);

				holder.cardIdView = (TextView) cardView
						.findViewById(R.id.bankCardId);

				holder.cardTypeView = (TextView) cardView
						.findViewById(R.id.bankCardType);

				holder.bankIconView = (SimpleDraweeView) cardView
						.findViewById(R.id.bankIcon);
				TextView defaultView = (TextView) cardView
						.findViewById(R.id.bank_card_item_default_card);
				defaultView.setVisibility(View.GONE);

				TextView hintView = (TextView) cardView
						.findViewById(R.id.bankcardHint);
				hintView.setCompoundDrawables(null, null, null, null);

				cardView.setTag(holder);
			} else {

				holder = (CardViewHolder) convertView.getTag();
			}

			BankCard card = getCardAt(position);
			// A null entry returns the row without binding any card data.
			if (null == card) {
				return cardView;
			}

			// Falls back to the "未知" text when the bank org or its name is missing.
			if (null != card.getBankOrg() && null != card.getBankOrg().getBankName()) {
				holder.bankNameView.setText(card.getBankOrg().getBankName());
			} else {
				holder.bankNameView.setText("未知");
			}

			holder.cardIdView.setText("尾号：" + card.getCardNoLast4());

			// INVISIBLE hides the type label but keeps its space in the row layout.
			holder.cardTypeView.setVisibility(View.INVISIBLE);
			if (null != card.getBankOrg() && null != card.getBankOrg().getBankImage()) {
				holder.bankIconView.setImageURI(card.getBankOrg().getBankImage());
			} else {
				// Clearing the image keeps a recycled row from showing the previous card's icon.
				holder.bankIconView.setImageURI((android.net.Uri) null);
			}

			return cardView;
		}

	}
}
