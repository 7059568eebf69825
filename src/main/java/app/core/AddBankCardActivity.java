/*
 * First step of adding a bank card: it collects the cardholder's name, ID number and card number,
 * then hands them to AddBankCardInfoActivity. A user who is not logged in is sent to LoginActivity
 * and this screen closes. For a user whose real-name check is complete, the name and ID are filled
 * from the session, the name is locked and the ID row is hidden, so only the card number is typed.
 * The card number can also come from a camera scan, which returns through onActivityResult. A
 * successful result from the next step is passed back up and this screen finishes.
 */
package app.core;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity implements
		View.OnClickListener {
	private ClearEditText cardHolderEdit;
	private PasswordEditLayout cardHolderIdEdit;
	private View cardHolderIdLayout;
	private ClearEditText cardNumberEdit;
	private ImageView cardIdScanIcon;
	private ImageView cardHolderHintIcon;
	Button nextButton;
	private TextView lookSupportBankText;

	private String mTitle = "";
	private String addAction = "";
	/**
	 * One watcher instance, built with this activity, is shared by the name, ID and card number
	 * fields, so an edit in any of them goes through the same handler.
	 */
	private TextWatcher mTextWatcher = new AddBankCardTextWatcher(this);
	@Override
	public String getPageName() {
		return "AddBankCardActivity";
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returning right after finish stops the rest of onCreate from running for a logged-out
		// user, so the account request and the action extra are skipped.
		if (!(AppSession.getInstance().isLoggedIn())) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("timeout", true);
			startActivity(intent);
			this.finish();
			return;
		}
		
		loadUserInfo();
		// Passed unchanged to the next step so the whole chain carries the same action value; it
		// is null if the caller set no such extra.
		addAction =  getIntent().getStringExtra("extra_bankcard_add_action");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.look_support_bank_text:
			openSupportBankPage();
			break;
		case R.id.add_bankcard_cardholder_hint:
			showCardholderHintDialog();
			break;
		case R.id.add_bankcard_card_id_scan:
			requestCameraPermission();
			break;
		case R.id.add_bankcard_next_button:
			goToNextStep();
			break;
		}
	}

	private void openSupportBankPage() {
		// 支持银行
		JumpRouter.getInstance().jumpSimple(this,
				"https://m.lender.example/act/160607/cardQuota.html", true);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_add_bank_card_first);
		// A missing or empty title extra falls back to the default title text.
		mTitle = getIntent().getStringExtra("extra_bankcard_title");
		if (StringUtils.isEmpty(mTitle)) {
			setTitle("添加银行卡");
		} else {
			setTitle(mTitle);
		}
		initViews();
	}

	/**
	 * Rule for enabling Next: the name and card number must be non-empty, and so must the ID
	 * number unless the identity is verified, because then the ID is filled from the session and
	 * hidden. Being package-visible, it can be called by helpers in this package that are built
	 * with this activity.
	 */
	final boolean isFormValid() {
		if (!hasVerifiedIdentity() &&  StringUtils.isEmpty(cardHolderIdEdit.getText().toString())) {
			return false;
		}
		return !TextUtils.isEmpty(cardHolderEdit.getInputText())
				&& !TextUtils.isEmpty(cardNumberEdit.getInputText());
	}

	private void showCardholderHintDialog() {
		MessageDialog dialog = new MessageDialog(this, 1);
		dialog.withTitle("温馨提示");
		dialog.withMessage("为了保证您的账户资金安全，只能绑定认证用户本人的银行卡");
		dialog.withPositiveText("确定");
		dialog.withPositiveButton(new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}});
		dialog.show();
	}

	private void initViews() {
		lookSupportBankText = (TextView) findViewById(R.id.look_support_bank_text);
		cardHolderEdit = (ClearEditText) findViewById(R.id.add_bankcard_cardholder);
		cardHolderIdEdit = (PasswordEditLayout)  findViewById(R.id.add_bankcard_cardholder_id);
		// The ID input reuses a password layout, so its text is forced visible and its show/hide
		// toggle is removed.
		cardHolderIdEdit.getPasswordEdit().setTextVisible(true);
		cardHolderIdEdit.findViewById(R.id.pwd_show).setVisibility(View.GONE);
		cardHolderIdEdit.setKeyBoardType(3);
		cardHolderIdEdit.setTextMaxLength(18);
		cardHolderIdEdit.getPasswordEdit().setHint("请输入身份证号");
		cardHolderIdEdit.setHintTextColor(R.color.hint_text_color);
		cardHolderIdEdit.setTextColor(R.color.main_text_color);
		cardHolderIdEdit.getPasswordEdit().setTextSize(15);

		cardHolderIdLayout = findViewById(R.id.add_bankcard_cardholder_id_layout);

		cardHolderEdit.addTextChangedListener(mTextWatcher);
		cardHolderIdEdit.getPasswordEdit().addTextChangedListener(mTextWatcher);
		cardHolderHintIcon = (ImageView) findViewById(R.id.add_bankcard_cardholder_hint);
		cardNumberEdit = (ClearEditText) findViewById(R.id.add_bankcard_card_id);
		nextButton = (Button) findViewById(R.id.add_bankcard_next_button);
		// Next starts disabled. The shared watcher is attached to the name, ID and card number fields.
		nextButton.setEnabled(false);
		cardIdScanIcon = (ImageView) findViewById(R.id.add_bankcard_card_id_scan);

		cardHolderHintIcon.setOnClickListener(this);
		cardIdScanIcon.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		lookSupportBankText.setOnClickListener(this);

		// A verified user's ID row is hidden, but its field still holds the session ID number that
		// goToNextStep sends on.
		if (hasVerifiedIdentity()) {
			cardHolderEdit.setText(AppSession.getInstance().getUserInfo()
					.getNickname());
			cardHolderEdit.setEditable(false);
			cardHolderIdEdit.getPasswordEdit().setText(AppSession.getInstance().getUserInfo()
					.getIdCard());
			cardHolderIdLayout.setVisibility(View.GONE);
			cardNumberEdit.requestFocus();
		} else {
			cardHolderEdit.setEditable(true);
			cardHolderIdLayout.setVisibility(View.VISIBLE);
			cardHolderEdit.requestFocus();
		}

		cardNumberEdit.setFormatPattern(20, new int[] { 4 });
		cardNumberEdit.addTextChangedListener(mTextWatcher);
	}

	private void loadUserInfo() {
		BankCenterApi
				.loadAccounts(this, new BankCardListResultHandler(this));
	}

	/**
	 * Nothing is sent unless validateInputs passes; request code 1001 lets onActivityResult
	 * recognise this step's reply.
	 */
	private void goToNextStep() {
		if (validateInputs()) {
			String cardNumber = cardNumberEdit.getInputText();
			String holderName = cardHolderEdit.getInputText();
			String holderId = cardHolderIdEdit.getText().toString();

			Intent intent = new Intent(this, AddBankCardInfoActivity.class);
			intent.putExtra("extra_bankcard_id", cardNumber);
			intent.putExtra("extra_bankcard_holder_name", holderName);
			intent.putExtra("extra_bankcard_holder_id", holderId);
			intent.putExtra("extra_bankcard_add_action", addAction);
			startActivityForResult(intent, 1001);
		}
	}

	/**
	 * The name and ID formats are checked only when the identity is not verified, because
	 * otherwise both come from the session. The card number needs at least 13 characters from
	 * getInputText, so 12 fails and 13 passes. The first failing check shows its toast and returns
	 * false.
	 */
	private boolean validateInputs() {
		if (!hasVerifiedIdentity()) {
			if (!isValidName(cardHolderEdit.getInputText())) {
				showToast("姓名格式不符合要求，请重新输入");
				return false;
			}
		}

		if (!hasVerifiedIdentity() ) {
			if (!StringUtils.isValidIdCard(cardHolderIdEdit.getText().toString())) {
				showToast("请填写正确的身份证号");
				return false;
			}
		}

		if (cardNumberEdit.getInputText().length() < 13) {
			showToast("请填写正确的银行卡号");
			return false;
		}

		return true;
	}

	private boolean isValidName(String cardHolder) {
		// Accepts 2 to 10 CJK characters, optionally followed by groups of a middle dot plus 1 to
		// 10 more. A one-character name fails, and a name with one dot-separated part passes.
		// matches requires the whole string to fit the pattern.
		String regex = "[\\u4E00-\\u9FA5]{2,10}(?:·[\\u4E00-\\u9FA5]{1,10})*";
		return cardHolder.matches(regex);
	}

	private boolean hasVerifiedIdentity() {
		// True only when the real-name flag is set and both the nickname and the ID number are
		// non-empty; this same test drives the prefill, the form rule and validation.
		return AppSession.getInstance().getUserInfo().isRealNameAuthed()
				&& !TextUtils.isEmpty(AppSession.getInstance().getUserInfo().getNickname())
				&& !TextUtils.isEmpty(AppSession.getInstance().getUserInfo().getIdCard());
	}

	//摄像头申请权限
	private void requestCameraPermission() {
		PermissionHelper.request(
				new String[]{Manifest.permission.CAMERA},
				new CameraPermissionCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is first offered to the scan helper; on a successful scan, its listener
		// opens a check screen with request code 1000.
		CardScanHelper.handleResult(requestCode, resultCode, data, new ScanResultListener(this));

		// The check screen replies with result code 1000 and the scan info, and that info's number
		// fills the card field.
		if(requestCode == 1000 && resultCode == 1000) {
			ScanInfo info = (ScanInfo)data.getSerializableExtra("extra_bankcard_scan_info");
			cardNumberEdit.setText(info.getNumber());
		}

		// Success from the next step is forwarded with its data and this screen closes, so the
		// add-card chain unwinds to the original caller.
		if(1001 == requestCode && RESULT_OK == resultCode) {
			setResult(RESULT_OK, data);
			this.finish();
		}
	}
}
