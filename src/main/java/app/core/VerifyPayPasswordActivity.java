/*
 * Screen that asks for the trade password before the pay function is switched on. Submit sends the
 * entered password through SecurityRequests.requestSecureUpdate with VerifyPasswordCallback, which
 * on success runs SwitchCodeTask and opens a new PayCodeActivity. The forgot-password link opens
 * the phone-check reset flow and closes this screen. Leaving by the back key or title-bar back
 * sets result 1, which makes the PayCodeActivity that started this screen finish as well.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;
import com.zl.fqbao.R;

public class VerifyPayPasswordActivity extends BaseActivity {
	private TextView describeText;
	private PasswordEditLayout passwordEdit;
	private Button submitButton;
	private TextView forgetPasswordText;

	@Override
	public String getPageName() {
		return "VerifyPayPasswordActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_verify_pay_password);
		getTitleBar().setLeftListener(new VerifyCancelListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key replaces the default back handling, which would finish with the
		// cancelled result 0, so the caller sees 1 here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initViews() {
		this.describeText = (TextView) this.findViewById(R.id.paycode_verify_pay_password_describe_textview);
		this.passwordEdit = (PasswordEditLayout) this.findViewById(R.id.paycode_verify_pay_password_edit);
		this.submitButton = (Button) this.findViewById(R.id.paycode_verify_pay_password_submit_button);
		this.forgetPasswordText = (TextView) this.findViewById(R.id.paycode_verify_forget_pay_password_text);
		this.submitButton.setOnClickListener(this);
		this.forgetPasswordText.setOnClickListener(this);
		// getUserInfo() is read without a null check; this screen is opened from PayCodeActivity
		// only after that screen's logged-in check.
		this.describeText.setText("请输入" + AppSession.getInstance().getUserInfo().getNickname() + "交易密码，以验证身份");
		this.passwordEdit.setKeyBoardType(4);
		getTitleBar().findViewById(R.id.titleDivider).setVisibility(View.GONE);
		getTitleBar().setTitle("开启付款");
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.paycode_verify_pay_password_submit_button:
				SecurityRequests.requestSecureUpdate(this, this.passwordEdit.getPasswordEdit(), "01", new VerifyPasswordCallback(this));
				break;
			case R.id.paycode_verify_forget_pay_password_text:
				Intent it = new Intent(this, SecurityResetPayPasswordCheckPhoneActivity.class);
				startActivity(it);
				// Finishing here without setResult gives the caller the default cancelled result
				// 0, so the pay-code screen stays open, unlike a back exit.
				finish();
			default:
				break;
		}
	}
}
