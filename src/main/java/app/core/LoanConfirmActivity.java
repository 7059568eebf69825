/*
 * Final loan confirmation screen, where the user enters the trade password and an SMS code and
 * then submits the application. The confirm button tracks whether both fields hold text.
 * Submitting also requires codeSent, which SendCodeCallback sets when it starts the countdown and
 * the SMS receiver. On success LoanConfirmCallback calls openNextPage, which forwards the
 * repayment plan to the next screen. That screen's result decides what this one reports to its
 * caller.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;
import com.zl.fqbao.R;

public class LoanConfirmActivity extends BaseActivity implements View.OnClickListener {
	private TitleBar titleBar;
	private String TAG = "LoanConfirmActivity";
	private Button mConfirmButton;
	
	/**
	 * 显示银行卡尾号标签
	 */
	private TextView hintText;
	
	/**
	 * 交易密码输入框
	 */
	private PasswordEditLayout passwordInput;
	
	/**
	 * 动态密码输入框
	 */
	EditText dynamicCodeInput;
	
	/**
	 * 忘记密码控件
	 */
	private TextView forgetPasswordView;
	
	/**
	 * 获取验证码按钮
	 */
	TextView sendCodeButton;
	
	/**
	 * Created by SendCodeCallback on the first successful send and unregistered in onDestroy, so
	 * null means it was never registered.
	 */
	SmsCodeReceiver smsReceiver;
	ButtonCountdownTimer countDownTimer;
	
	private String[] params;
	/**
	 * The same watcher instance is attached to both the code field and the password field.
	 */
	private TextWatcher mTextWatcher = new ConfirmInputWatcher(this);
	/**
	 * Set by SendCodeCallback after a successful send, and confirm refuses to submit while it is
	 * false.
	 */
	boolean codeSent;

	final void updateConfirmButton() { // 确定体现按钮是否可用
		// Both fields must be non-empty: a typed password with an empty code leaves the button
		// disabled.
		if (!TextUtils.isEmpty(passwordInput.getText().toString()) && !TextUtils.isEmpty(dynamicCodeInput.getText().toString())) {
			mConfirmButton.setEnabled(true);
		} else {
			mConfirmButton.setEnabled(false);
		}
	}
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_loan_confirm);
	}
	
	@Override
	public String getPageName() {
		return TAG;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initTitleBar();
		initViews();
		handleIntentExtras();
		// Runs after initViews because it is given the already bound passwordInput.
		PayPasswordCheckHelper.checkPayPassword(this, null, null, passwordInput);
	}
	
	private void initTitleBar() {
		titleBar = getTitleBar();
		titleBar.setTitle("借钱");
	}

	private void initViews() {
		hintText = (TextView) findViewById(R.id.loan_confirm_hint);
		passwordInput = (PasswordEditLayout) findViewById(R.id.loan_confirm_passwordinput);
		dynamicCodeInput = (EditText) findViewById(R.id.loan_confirm_dynamic_code);
		forgetPasswordView = (TextView) findViewById(R.id.loan_confirm_forgetpassword);
		sendCodeButton = (TextView) findViewById(R.id.loan_confirm_dynamic_button);
		mConfirmButton = (Button) findViewById(R.id.loan_confirm_confirm_button);
		
		dynamicCodeInput.addTextChangedListener(mTextWatcher);
		// Starts disabled because both fields begin empty.
		mConfirmButton.setEnabled(false);
		mConfirmButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		passwordInput.setShowPayPwd(true, "请输入交易密码");
		
		passwordInput.getPasswordEdit().addTextChangedListener(mTextWatcher);
		passwordInput.getPasswordEdit().setKeyBoardType(4);
	}

	private void handleIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			showBankCard(bundle.getString("BankCard"));
		}
	}

	public void showBankCard(String bankCardTailNum) {
		hintText.setText("使用" + bankCardTailNum + "收款，请输入交易密码和验证码完成借款");
	}
	
	@Override
	public void onClick(View view) {
		// Every click first needs a logged-in session. Without one it opens login, whichever view
		// was tapped.
		if (!AppSession.getInstance().isLoggedIn()) {
			openActivity(LoginActivity.class);
			return;
		}

		if (view == forgetPasswordView) {
			startActivity(new Intent(this, SecurityResetPayPasswordCheckPhoneActivity.class));
		} else if (view == sendCodeButton) {
			sendSmsCode();
		} else if (view == mConfirmButton) {
			// A second check alongside the button state, using getPassword rather than the edit
			// text's contents.
			if (TextUtils.isEmpty(passwordInput.getPassword())
					|| TextUtils.isEmpty(dynamicCodeInput.getText())) {
				ToastHelper.showError(this, "请填写交易密码和短信验证码");
			} else {
				confirm();
			}
		}
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver exists only if a code was sent, so it is unregistered only in that case.
		if (null != smsReceiver) {
			unregisterReceiver(smsReceiver);
		}
	}

	private void sendSmsCode() { //获取验证码
		// Uses the session user's mobile number; onClick has already confirmed the login.
		ConfigApi.sendLoanSmsCode(this, AppSession.getInstance().getUserInfo()
				.getMobile(), new SendCodeCallback(this));
	}

	private void confirm() { // 确定借款申请
		Bundle bundle = getIntent().getExtras();
		if (null == bundle) {
			return;
		}
		
		// Checked after the extras test, so a missing bundle returns silently without this toast.
		if (!codeSent) {
			ToastHelper.showError(this, "请先获取验证码");
			return;
		}

		// The "Params" array from the launching screen needs at least six entries, because index 5
		// is overwritten with the typed SMS code.
		params = bundle.getStringArray("Params");
		params[5] = dynamicCodeInput.getText().toString();
		ConfigApi.applyLoan(this, params, passwordInput.getPasswordEdit(), new LoanConfirmCallback(this));
	}
	
	/**
	 * @param nextPage 响应跳转到下一界面
	 * @param response
	 */
	void openNextPage(Class nextPage, CalculateResponse response){
		Bundle bundle = getIntent().getExtras();
		if (null == bundle) {
			return;
		}
		
		// Copies plan values under the keys the next screen reads: the first repayment as
		// RepayPerMonth and the total repayment as LoanTotal.
		RepaymentPlan repaymentPlan = response.getCalculateResult();
		bundle.putString("RepayPerMonth",repaymentPlan.getFirstRepayAmt());
        bundle.putString("LoanTotal", repaymentPlan.getTotalRepayAmt());			
        bundle.putString("FirstRepayDate",repaymentPlan.getFirstRepayDate());
        bundle.putBoolean("Status", response.isSenStatus());
		
		Intent intent =new Intent();
		intent.putExtras(bundle);
		intent.setClass(this, nextPage);
		// Request code 100 lets onActivityResult recognise this screen's replies.
		startActivityForResult(intent, 100);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 101 is passed up unchanged and 102 becomes RESULT_OK. Anything else, including a
		// cancel or another request code, just finishes without setting a result.
		if (100 == requestCode && 101 == resultCode) {
			setResult(101);
			finish();
		} else if (100 == requestCode && 102 == resultCode) {
			setResult(RESULT_OK);
			finish();
		} else {
			finish();
		}
	}
}
