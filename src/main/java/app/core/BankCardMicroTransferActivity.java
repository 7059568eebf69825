/*
 * Collects a bank card and an amount and sends them with BankCenterApi.updateCard, closing the
 * screen once that returns. The card comes from the "cardNo" extra, from the first loaded card
 * when none was given, or from the wheel picker opened by tapping the card field; each path writes
 * mCardNo, which is what gets submitted. The picker opens only after
 * BankCardMicroTransferLoadCallback has stored mCardList.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class BankCardMicroTransferActivity extends BaseActivity implements View.OnClickListener{

	
	Button mNextButton;
	TextView mCardNoView;
	private EditText mAmountEdit;
	
	private TextView mHintView;
	private TextView mHowToView;
	
	CardListResponse mCardList;
	private BasePopup mBranchDialog;
	/**
	 * Card number sent by submitTransfer. It stays null until the extra, the default-card callback
	 * or the picker sets it.
	 */
	String mCardNo;
	
	private TextWatcher mTextWatcher = new TransferInputWatcher(this);

	
	@Override
	public String getPageName() {
		return "BankCardMicroTransfer";
	}

	
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_micro_transfer);
		Bundle extras = getIntent().getExtras();
		// initViews must run first because the extra handling below writes to mCardNoView and
		// mHintView.
		initViews();
		
		if(null!=extras){
			mCardNo = extras.getString("cardNo");
			mCardNoView.setText(mCardNo);
			// When the extra holds a card number, the load callback leaves it in place because
			// mCardNo is no longer null.
			mHintView.setVisibility(View.INVISIBLE);
		}
		
		loadCards() ;
	}

	private void initViews() {
		
		mNextButton = (Button) findViewById(R.id.micro_transfer_next_button);
		mCardNoView = (TextView) findViewById(R.id.micro_transfer_bankcard);
		mAmountEdit = (EditText) findViewById(R.id.micro_transfer_amount);
		
		mHintView = (TextView) findViewById(R.id.micro_transfer_hint);
		mHowToView = (TextView) findViewById(R.id.micro_transfer_howto);

		mCardNoView.setText(mCardNo);
		mNextButton.setOnClickListener(this);
		mNextButton.setEnabled(false);
		mCardNoView.setOnClickListener(this);
		mCardNoView.addTextChangedListener(mTextWatcher);
		mAmountEdit.addTextChangedListener(mTextWatcher);
		
	}

	/**
	 * True only when both the card field and the amount field hold text; the next button starts
	 * disabled.
	 */
	final boolean isInputValid(){ 
		return !TextUtils.isEmpty(mCardNoView.getText().toString()) &&
				!TextUtils.isEmpty(mAmountEdit.getText().toString());
	}
	
	@Override
	public void onClick(View v) {
		if (mCardNoView == v) {
			// Taps made before the card list has loaded are ignored.
			if (null == mCardList) {
				return;
			}
			showBranchPicker("银行卡", mCardList.getBankCards(), mCardNoView);
			KeyboardHelper.hideKeyboard(this, mAmountEdit);
		} else if(mNextButton == v){
			submitTransfer();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(null != mBranchDialog){
			mBranchDialog.dismiss();
		}
	}

	private void loadCards() {
		
		BankCenterApi.loadAccounts(this, new BankCardMicroTransferLoadCallback(this));
	}
	
	private void submitTransfer() {
		String addMoney = mAmountEdit.getText().toString();
		BankCenterApi.updateCard(this,
				mCardNo, 
				addMoney,
				new BankCardMicroTransferFinishCallback(this));
	}

	/**
	 * Any picker already showing is dismissed first, so mBranchDialog tracks only one popup, and
	 * onDestroy closes that one.
	 */
	public void showBranchPicker(String title, ArrayList<BankCard> cards, TextView view) {
		if (mBranchDialog != null && mBranchDialog.isShowing()) {
			mBranchDialog.dismiss();
			mBranchDialog = null;
		}

		View pickerView = View.inflate(mContext,R.layout.dialog_setting_bank_branch, null);
		WheelView wheel = (WheelView) pickerView.findViewById(R.id.branchWheel);

		wheel.setViewAdapter(new BankCardBranchAdapter(this, mContext, R.layout.wheel_text, cards));

		if (!"".equals(view)) {

			for (int i = 0; i < cards.size(); i++) {
				if (view.equals(cards.get(i))) {
					wheel.setCurrentItem(i, false);
					break;
				}

			}

		} else {

			wheel.setCurrentItem(0, false);
		}
		// The wheel is non-cyclic with five visible rows; the confirm listener reads its current
		// item against the same cards list.
		wheel.setCyclic(false);
		wheel.setVisibleItems(5);
		mBranchDialog = new BasePopup(this, pickerView);
		mBranchDialog.setOnConfirmListener(new BankCardBranchConfirmListener(this, cards, view, wheel));
		mBranchDialog.show();
	}
	
	
	  
    /**
     * Both values must be non-null. verifyTime is read as yyyyMMdd from its first 8 characters,
     * and a shorter string throws StringIndexOutOfBoundsException.
     */
    final void showVerifyHint(String verifyTime, String validTimeStr){
    	  if (null != verifyTime && null != validTimeStr) {
    		  
    		  
				String year = verifyTime.substring(0, 4);
				String month = verifyTime.substring(4, 6);
				String day = verifyTime.substring(6, 8);
				
				mHintView.setText("此卡验证金额已于"+year+"."+month+"."+day+"转入，"+validTimeStr+"天内有效");
				mHintView.setVisibility(View.VISIBLE);
    	  }
    }
}
