/*
 * Runs the registration screen for a phone number passed in the launching intent. It shows the
 * number grouped 3-4-4 and requests a verification code on open and on demand. It then checks the
 * form fields in a fixed order and submits them. The code after super.onCreate uses views that
 * initLayout binds, so binding must already be done by then. countdownSeconds is shared with
 * callback classes through static accessors, and a value of exactly 60 means no countdown is
 * running. The event listener is registered in onCreate, and the SMS receiver only on request;
 * onDestroy unregisters both.
 */
package com.obverix.muapp.ui.register.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zl.fqbao.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AccountEvents;
import app.core.ApiUrls;
import app.core.ApiRequests;
import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BindingCodeCallback;
import app.core.BindingUtils;
import app.core.CacheManager;
import app.core.ClearEditText;
import app.core.CodeCountdownRunnable;
import app.core.DeviceInfoCollector;
import app.core.EventBus;
import app.core.DataListener;
import app.core.FetchDataResult;
import app.core.H5PlusActivity;
import app.core.LoadingDialogManager;
import app.core.LockerManager;
import app.core.PasswordEditLayout;
import app.core.ProgressPollRunnable;
import app.core.RegisterEventListener;
import app.core.RegisterSuccessCallback;
import app.core.SmsCodeReceiver;
import app.core.StorageFactory;
import app.core.StringUtils;
import app.core.TitleBar;
import app.core.UserInfo;

public class RegisterActivity extends BaseActivity {
	private TitleBar titleBar;
	@Bind CheckBox Contractsbox;
	@Bind public ClearEditText bingdingcode;
	@Bind ClearEditText inviter;
	@Bind TextView loanContracts;
	@Bind public Button getcode;
	@Bind TextView mLoginPhone;
	@Bind PasswordEditLayout mLoginPwd;
	@Bind PasswordEditLayout mTradePswEdit;
	private SmsCodeReceiver smsReceiver;
	public Handler handler = new Handler();
    /**
     * Result code passed to setResult by completeRegistration once registration succeeds.
     */
    private int LOGIN_SUCCSESS = 110;
    private int requestCode = 111;
	/**
	 * onClickView ignores code requests unless this is exactly 60, so callbacks must restore 60
	 * when a countdown ends.
	 */
	private int countdownSeconds = 60;
	@Override
	public String getPageName() {
		return "RegisterActivity";
	}
	public Runnable countdownRunnable = new CodeCountdownRunnable(this);
	public Runnable retryRunnable = new ProgressPollRunnable(this);
	private String phoneNumber;
	private LoadingDialogManager mProgressDialog;
    /**
     * 事件监听器，在 onCreate 中注册，onDestroy 中注销
     */
    private DataListener authListener = new RegisterEventListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The group sizes 3+4+4 add up to the length of 11 passed here.
		inviter.setFormatPattern(11,new int[]{3,4,4});
		DeviceInfoCollector.initialize(this);
		// The extra must be non-null and at least 11 characters, or substring throws; for example
		// "12345678901" is shown as "123 4567 8901".
		phoneNumber = getIntent().getStringExtra("register");
		String phoneNoHid = phoneNumber.substring(0, 3)
				+ " " + phoneNumber.substring(3, 7) + " "
				+ phoneNumber.substring(7, 11);
		mLoginPhone.setText(phoneNoHid);
		mLoginPwd.setTextColor(R.color.login_binding_intext);
		mLoginPwd.setHintTextColor(R.color.login_binding_hittext);
		mLoginPwd.setShowPayPwd(false,"登录密码,6-16位数字和字母组合");
		mLoginPwd.setTextMaxLength(16);
		mTradePswEdit.setTextColor(R.color.login_binding_intext);
		mTradePswEdit.setHintTextColor(R.color.login_binding_hittext);
		mTradePswEdit.setShowPayPwd(true,"请设置交易密码,6位数字组合");
		mTradePswEdit.setTextMaxLength(6);
		// A code is requested as soon as the screen opens, without waiting for the button.
		requestDetail();
		EventBus.getInstance().register(AccountEvents.eventRefreshHome, true, authListener);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_register);
		BindingUtils.bind(this);
		setupTitle();
	}

	private void setupTitle() {
		titleBar = getTitleBar();
		titleBar.setTitle("注册");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with DeviceInfoCollector.initialize in onCreate.
		DeviceInfoCollector.unregisterBatteryReceiver();
		// 资源回收，防止内存泄露
		EventBus.getInstance().unregister(authListener);
		// The receiver may still be registered if the screen closes before completeRegistration
		// calls stopSmsListener.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}
	public void startSmsListener(EditText editView) {
		// The null check stops repeated calls from registering a second receiver; the editView
		// from a later call is then ignored.
		if (smsReceiver == null) {
			smsReceiver = new SmsCodeReceiver();
			smsReceiver.setTargetField(editView);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.provider.Telephony.SMS_RECEIVED");
			registerReceiver(smsReceiver, filter);
		}
	}

	public void stopSmsListener() {
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}
	/**
	 * BindingCodeCallback receives the response for this phone number.
	 */
	private void requestDetail() {
		ApiRequests.requestDetail(this,phoneNumber,
				new BindingCodeCallback(this));
	}

	@OnClick
	public void onClickView(View view) {
		switch (view.getId()) {
			case R.id.getcode_button:
				   if(countdownSeconds!=60){
						return;
					}
				requestDetail();
				break;
			case R.id.loan_contracts_text:
				Intent it = new Intent();
				it.setClass(RegisterActivity.this,H5PlusActivity.class);
				it.putExtra("url", ApiUrls.agreementPage2Url);
				startActivity(it);
				break;
			case R.id.register_button:
				// Each check shows one toast and returns on the first failure, so the user sees
				// one problem at a time and nothing is submitted.
				if (bingdingcode.getText().toString().equals("")) {
					showToast("请输入验证码");
					return;
				}
				if (bingdingcode.getText().length() != 6) {
					showToast("验证码输入错误");
					return;
				}
				if(mLoginPwd.getPassword().toString().equals("")){
					showToast("请输入登录密码");
					return;
				}
				// isValidLoginPassword also requires 6 to 16 letters and digits with at least one
				// of each, so "abc123" passes and "123456" fails.
				if(mLoginPwd.getPassword().length()<6||!isValidLoginPassword(mLoginPwd.getPassword())){
					showToast("登录密码不符合要求，请输入6-16位数字和字母组合");
					return;
				}
				if(mTradePswEdit.getPassword().toString().equals("")){
					showToast("请输入交易密码");
					return;
				}
				if(mTradePswEdit.getPassword().length()!=6){
					showToast("交易密码不符合要求，请输入6位数字");
					return;
				}
				// Rejects six copies of one digit, such as "111111"; "123456" passes.
				if(isRepeatedDigits(mTradePswEdit.getPassword())){
					showToast("交易密码过于简单，为了保障账户安全，请重新输入");
					return;
				}
				if(!Contractsbox.isChecked()){
					showToast("请勾选同意服务协议");
					return;
				}
				// The inviter is optional and is checked as a phone number only when something was
				// entered.
				if(!inviter.getText().equals("")){
					if(!StringUtils.isValidPhone(inviter.getText())){
					showToast("邀请人手机号不合法，请重新输入");
					return;
				} }

					String passCode =bingdingcode.getText().toString();
				// The password edit views are passed in rather than their text;
				// RegisterSuccessCallback handles the response.
				ApiRequests.submitForm(this,  mLoginPwd.getPasswordEdit(),
						phoneNumber, "01", passCode,inviter.getText().toString(),mTradePswEdit.getPasswordEdit(),
						new RegisterSuccessCallback(this));
				break;
			default:
				break;
		}
	}
	private boolean isRepeatedDigits(String input) {
		// With matches() the whole input must be one digit followed by the same digit five more
		// times.
		Pattern pattern = Pattern.compile("(\\d)\\1{5}");
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}
	private boolean isValidLoginPassword(String input) {
		// 正则表达式，要求密码为6-16位，至少包含1个字母和1个数字
		String regex = "(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}";
        Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}

	/**
	 * 完成登录注册后的用户信息配置
	 */
	private void completeRegistration(FetchDataResult data) {
		// 设置用户信息
		AppSession.getInstance().setUserInfo(new UserInfo(
				data.getVip(),
				data.getAvatarUrl(),
				data.getNickname(),
				data.getPhone(),
				data.getAddress(),
				data.getIdCard(),
				data.getUserId()));
		// 发送登录事件
        AccountEvents.postLogin();
		// 设置配置项
		LockerManager.getInstance().setActiveUser(data.getUserId());
		// 保存用户名到存储
		StorageFactory.getStorage("User")
				.putEncryptedString("userName", phoneNumber, true);
        // Lets the activity that started this screen see the 110 result code.
        setResult(LOGIN_SUCCSESS);
		CacheManager.getInstance().setUserId(data.getUserId());
		// 停止短信监听
		stopSmsListener();
	}
	public void dismissProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null; // 置空，避免重复使用
		}
	}
	/**
	 * Any open dialog is dismissed before a new one is created, so repeated calls leave only one
	 * visible.
	 */
	public void showProgress() {
		// 关闭已有的对话框
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}

		// 创建新的对话框
		mProgressDialog = new LoadingDialogManager.Builder(this)
				.withMessage("请稍等...") // 提示文本
				.create();

		// 显示加载条
		mProgressDialog.show();
	}

	// Static access for the countdown and registration callbacks in app.core.

	public static int getCountdown(RegisterActivity activity) {
		return activity.countdownSeconds;
	}

	public static void setCountdown(RegisterActivity activity, int seconds) {
		activity.countdownSeconds = seconds;
	}

	/**
	 * There is no lower bound here; callers decide when the countdown stops and when to reset it.
	 */
	public static void decrementCountdown(RegisterActivity activity) {
		activity.countdownSeconds--;
	}

	public static DataListener getAuthListener(RegisterActivity activity) {
		return activity.authListener;
	}

	/**
	 * A public static wrapper lets the callback classes reach the private instance method.
	 */
	public static void completeRegistration(RegisterActivity activity, FetchDataResult data) {
		activity.completeRegistration(data);
	}
}
