/*
 * Collects the pay password and, on submit, sends the card id from the "cardId" extra, the
 * password field and the fixed code "01" to BankCenterApi.bindCard. When that returns,
 * BankCardDeleteSuccessCallback sets result 200 and closes the screen. The submit button starts
 * disabled, and the forgotten-password link opens the pay password reset flow.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;
import com.zl.fqbao.R;

public class BankCardPasswordVerifyActivity extends BaseActivity implements
		View.OnClickListener {

	Button mSubmitButton;
	private TextView mForgetView;
	private PasswordEditLayout mPasswordInput;
	private String mCardId;

	private TextWatcher mTextWatcher = new PasswordInputWatcher(this);


	@Override
	public String getPageName() {
		return "BankCardPasswordVerfyingActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("删除银行卡");
		setContentView(R.layout.activity_bankcard_password_confirm);

		Bundle extras = getIntent().getExtras();

		if (null != extras) {
			
			mCardId = extras.getString("cardId");
		}
		initViews();

		// Runs after initViews because it is given mPasswordInput, which is null before then.
		PayPasswordCheckHelper.checkPayPassword(this,null,null,mPasswordInput);

	}

	@Override
	public void onClick(View v) {

		if (mSubmitButton == v) {
			submitDelete();

		} else if (mForgetView == v) {

			Intent ii = new Intent();
			ii.setClass(this, SecurityResetPayPasswordCheckPhoneActivity.class);
			startActivity(ii);
		}
	}

	@Override
	protected void initLayout() {

	}

	/**
	 * True once the password field holds any text.
	 */
	final boolean isInputValid() {
		return !TextUtils.isEmpty(mPasswordInput.getText().toString());
	}

	private void initViews() {
		mPasswordInput = (PasswordEditLayout) findViewById(R.id.bankcard_password_input);
		mSubmitButton = (Button) findViewById(R.id.bankcard_password_submit_button);
		mForgetView = (TextView) findViewById(R.id.bankcard_password_forget);

		mSubmitButton.setEnabled(false);
		mSubmitButton.setOnClickListener(this);
		mForgetView.setOnClickListener(this);
		mPasswordInput.setShowPayPwd(true, "请输入交易密码");
		mPasswordInput.getPasswordEdit().addTextChangedListener(mTextWatcher);
		mPasswordInput.getPasswordEdit().setKeyBoardType(4);
	}

	private void submitDelete() {
		
		// The card id is null when the screen was started without extras.
		BankCenterApi.bindCard(this,
				mCardId,
				mPasswordInput.getPasswordEdit(),
				"01",
				new BankCardDeleteSuccessCallback(this));
	}
}
