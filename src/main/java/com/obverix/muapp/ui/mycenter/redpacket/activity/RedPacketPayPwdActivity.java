/*
 * Collects the payment password for a red packet withdrawal and then shows the result. initView
 * reads the packet from the intent and keeps four of its values plus the bank card id. Each
 * onResume calls ConfigApi.checkPayPassword, and the submit button sends the stored values with
 * the typed password through RedPacketApi.withdrawRedPacket to a WithdrawResultCallback.
 * showPayPasswordLayout switches between the two panels, and showWithdrawResult fills the result
 * texts.
 */
package com.obverix.muapp.ui.mycenter.redpacket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obverix.muapp.model.mycenter.RedPacketInfo;
import com.obverix.muapp.model.mycenter.RedPacketWithdraw;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;
import com.zl.fqbao.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.ConfigApi;
import app.core.MainActivity;
import app.core.PasswordEditLayout;
import app.core.PayPwdCheckCallback;
import app.core.RedPacketApi;
import app.core.WithdrawResultCallback;

public class RedPacketPayPwdActivity extends BaseActivity {

	@Bind
	public PasswordEditLayout mWithdrawPayPwd;
	@Bind
	LinearLayout mPayPasswordLayout;
	@Bind
	LinearLayout mResultLayout;
	@Bind
	TextView mResultMoney;
	@Bind
	TextView mResultBankNum;
	@Bind
	TextView mResultTime;

	private RedPacketInfo redPacketInfo;
	private String bankCardId;
	/**
	 * These codes pick the request in requestWithdraw: 100 withdraws and 101 checks the pay
	 * password.
	 */
	private final int requestPayPasswordCode = 100;
	private final int requestResultCode = 101;
	private String redPacketId;
	private String amount;
	private String bankName;
	private String bankNumber;

	public RedPacketPayPwdActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	public String getPageName() {
		return "RedPacketPayPwdActivity";
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_redpacket_paypwd);
		BindingUtils.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, including the first one after onCreate, so the password check
		// repeats whenever the screen returns to the front.
		requestWithdraw(requestResultCode);
	}

	private void initView() {
		setTitle("输入交易密码");
		showPayPasswordLayout(true);
		mWithdrawPayPwd.setShowPayPwd(false, "请输入交易密码");
		mWithdrawPayPwd.setKeyBoardType(4);
		mWithdrawPayPwd.setFocus(false);
		redPacketInfo = getIntent().getParcelableExtra("redPacketInfo");
		// Without a parcelable packet extra, the four request values stay null and are sent as
		// null.
		if (null != redPacketInfo) {
			redPacketId = redPacketInfo.getAwardAmt() + "";
			amount = redPacketInfo.getAwardNo() + "";
			bankName = redPacketInfo.getAwardType();
			bankNumber = redPacketInfo.getStatus();
		}
		// bankCardId falls back to "0" when extras exist without that key, and stays null when the
		// intent has no extras.
		if (null != getIntent().getExtras()) {
			bankCardId = getIntent().getExtras().getString("bankCardId", "0");
		}
	}

	@OnClick
	public void onClickView(View view) {
		switch (view.getId()) {
		case R.id.red_packet_withdraw_pay_password_submit_button:
			requestWithdraw(requestPayPasswordCode);
			break;
		case R.id.red_packet_withdraw_forget_pay_password_text:
			Intent intent = new Intent(this,
					SecurityResetPayPasswordCheckPhoneActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.red_packet_withdraw_result_submit_button:
			Intent mainIntent = new Intent(this, MainActivity.class);
			mainIntent.putExtra("fragment_id", 3);
			// CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task, closing
			// the activities above it, and delivers this intent to that instance instead of
			// creating a new one.
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(mainIntent);
			finish();
			break;
		}
	}

	private void requestWithdraw(int requestCode) {
		// Any code other than the two constants sends nothing.
		switch (requestCode) {
		case requestPayPasswordCode:
			RedPacketApi.withdrawRedPacket(this, redPacketId, amount, bankName,
					bankCardId, bankNumber, mWithdrawPayPwd.getPasswordEdit(),
					"01", new WithdrawResultCallback(
							this));
			break;
		case requestResultCode:
			ConfigApi.checkPayPassword(this, new PayPwdCheckCallback(this));
			break;
		}
	}

	public void showPayPasswordLayout(boolean showPayPassword) {
		if (showPayPassword) {
			mPayPasswordLayout.setVisibility(View.VISIBLE);
			mResultLayout.setVisibility(View.GONE);
		} else {
			mPayPasswordLayout.setVisibility(View.GONE);
			mResultLayout.setVisibility(View.VISIBLE);
		}
	}

	public void showWithdrawResult(RedPacketWithdraw redPacketWithdraw) {
		// A null withdrawal leaves the texts unchanged. Otherwise the amount gets a ￥ prefix and
		// the draw time is formatted as year.month.day hours:minutes:seconds.
		if (null != redPacketWithdraw) {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy.MM.dd HH:mm:ss");
			String time = formatter.format(new Date(redPacketWithdraw
					.getDrawTime()));
			mResultMoney.setText("￥" + redPacketWithdraw.getAwardAmt());
			mResultBankNum.setText(redPacketWithdraw.getBankCardNo());
			mResultTime.setText(time);
		}
	}

}
