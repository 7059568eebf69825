/*
 * Second step of adding a bank card: it shows the bank looked up for the card number from step one
 * and collects the phone number the bank holds on record. Extras from the first screen are read
 * before the bank lookup, which needs the card number. The lookup's callback fills bankCode,
 * bankName and the bank label. Tapping the label opens a wheel picker over bankOrgs, loading that
 * list first if it is absent. Next sends all values on to AddBankCardVerifyPhoneNumActivity, and a
 * successful result from there is passed back before this screen finishes.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankOrg;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class AddBankCardInfoActivity extends BaseActivity implements
		View.OnClickListener, TextView.OnEditorActionListener {
	/**
	 * The package-visible fields here are written by the callbacks and the picker listener in this
	 * package.
	 */
	TextView mBankNameTextView;
	Button nextButton;
	private ImageView phoneHintIcon;
	private ClearEditText phoneNumEdit;
	private String bankCardId = "";
	private String holderName = "";
	private String holderId = "";
	String bankName = "";
	String bankCode = "";

	private BasePopup branchDialog;
	private String phoneNum = "";
	private String addAction = "";
	private TextWatcher mTextWatcher = new BankCardInfoTextWatcher(this);

	/**
	 * Bank list for the picker; it stays null until BankOrgListCallback stores a non-empty list.
	 */
	ArrayList<BankOrg> bankOrgs;

	@Override
	public String getPageName() {
		return "AddBankCardInfoActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!(AppSession.getInstance().isLoggedIn())) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("timeout", true);
			startActivity(intent);
			this.finish();
			return;
		}

		// Order matters here: loadBankInfo sends bankCardId, which readIntentExtras sets.
		readIntentExtras();
		loadBankInfo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_bankcard_next_button:
			goToNextStep();
			break;

		case R.id.add_bankcard_bank_name:
			// A list that is already loaded is reused; otherwise it is fetched, and the callback
			// opens the picker once a non-empty list arrives.
			if(null != bankOrgs && bankOrgs.size() >= 1) {
				showBankBranchPicker();
			} else {
				loadBankOrgs();
			}
			break;

		case R.id.add_bankcard_phone_num_hint:
			showPhoneNumHelp();
			break;
		}
	}

	private void showPhoneNumHelp() {
		MessageDialog dialog = new MessageDialog(this, 1);
		dialog.withTitle("手机号说明");
		dialog.withMessage("银行预留手机号码是办理该银行卡时所填写的手机号码。没有预留手机号或者手机号已停用，请联系银行客服更新处理");
		dialog.withPositiveText("确定");
		dialog.withPositiveButton(new DismissDialogListener(this));
		dialog.show();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_add_bank_card_info);
		setTitle("填写银行卡信息");
		initViews();
	}

	/**
	 * Next is enabled when a bank name is shown and the phone field is non-empty.
	 */
	final boolean isFormValid() {
		return !TextUtils.isEmpty(mBankNameTextView.getText().toString())
				&& !TextUtils.isEmpty(phoneNumEdit.getInputText());
	}

	private void initViews() {
		mBankNameTextView = (TextView) findViewById(R.id.add_bankcard_bank_name);
		mBankNameTextView.addTextChangedListener(mTextWatcher);
		phoneNumEdit = (ClearEditText) findViewById(R.id.add_bankcard_phone_num_edit_text);
		phoneNumEdit.addTextChangedListener(mTextWatcher);
		phoneHintIcon = (ImageView) findViewById(R.id.add_bankcard_phone_num_hint);
		nextButton = (Button) findViewById(R.id.add_bankcard_next_button);
		nextButton.setEnabled(false);

		mBankNameTextView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		phoneHintIcon.setOnClickListener(this);
		phoneNumEdit.setFormatPattern(11, new int[] { 3, 4, 4 });
		// The editor action listener below returns false, so the keyboard action keeps its default
		// handling.
		phoneNumEdit.getEditText().setOnEditorActionListener(this);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		bankCardId = intent.getStringExtra("extra_bankcard_id");
		holderName = intent.getStringExtra("extra_bankcard_holder_name");
		holderId = intent.getStringExtra("extra_bankcard_holder_id");
		addAction =  intent.getStringExtra("extra_bankcard_add_action");
	}

	/**
	 * Requires bankOrgs to be non-null and non-empty, which both callers ensure. Any open picker
	 * is dismissed and replaced. The wheel starts on the entry whose code equals bankCode, and at
	 * index 0 when bankCode is empty; a code with no match leaves the wheel at its own start
	 * position.
	 */
	final void showBankBranchPicker() {
		if (branchDialog != null && branchDialog.isShowing()) {
			branchDialog.dismiss();
			branchDialog = null;
		}

		View dialogContentView = View.inflate(this,
				R.layout.dialog_setting_bank_branch, null);
		final WheelView branchWheel = (WheelView) dialogContentView
				.findViewById(R.id.branchWheel);
		branchWheel
				.setViewAdapter(new BankBranchAdapter(this, this, R.layout.wheel_text));
		if (!"".equals(bankCode)) {
			for (int i = 0; i < bankOrgs.size(); i++) {
				if (bankCode.equals(bankOrgs.get(i).getBankCode())) {
					branchWheel.setCurrentItem(i, false);
					break;
				}
			}
		} else {
			branchWheel.setCurrentItem(0, false);
		}

		branchWheel.setCyclic(false);
		branchWheel.setVisibleItems(5);
		branchDialog = new BasePopup(this, dialogContentView);
		branchDialog
				.setOnConfirmListener(new BranchSelectDialogListener(this, branchWheel));
		branchDialog.show();
	}

	private void loadBankOrgs() {
		BankCenterApi.loadCardList(this, new BankOrgListCallback(this));
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		return false;
	}

	private void goToNextStep() {
		if (validatePhone()) {
			// A bank code of "-1" counts as no bank chosen and blocks the step with a toast.
			if ("-1".equals(bankCode)) {
				ToastHelper.show(this, "请选择您的银行卡开户行");
				return;
			}

			// The phone number is read only after validation; request code 1001 matches the check
			// in onActivityResult.
			phoneNum = phoneNumEdit.getInputText();
			Intent intent = new Intent(this, AddBankCardVerifyPhoneNumActivity.class);
			intent.putExtra("extra_bankcard_id", bankCardId);
			intent.putExtra("extra_bankcard_holder_name", holderName);
			intent.putExtra("extra_bankcard_holder_id", holderId);
			intent.putExtra("extra_bankcard_phone_num", phoneNum);
			intent.putExtra("extra_bankcard_bank_code", bankCode);
			intent.putExtra("extra_bankcard_bank_name", bankName);
			intent.putExtra("extra_bankcard_add_action", addAction);
			startActivityForResult(intent , 1001);
		}
	}

	private boolean validatePhone() {
		if (!StringUtils.isValidPhone(phoneNumEdit.getInputText())) {
			showToast("请填写正确的手机号");
			return false;
		}
		return true;
	}

	private void loadBankInfo() {
		BankCenterApi.loadBankOrg(this, bankCardId,
				new BankOrgSelectedCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Success from the phone verification step is forwarded and this screen closes, so
		// AddBankCardActivity receives the same data.
		if(1001 == requestCode && RESULT_OK == resultCode) {
			setResult(RESULT_OK, data);
			this.finish();
		}
	}
}
