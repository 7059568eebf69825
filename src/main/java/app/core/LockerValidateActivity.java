/*
 * Shows the gesture-lock validation screen for the active user. onCreate finishes at once if no
 * lock is pending or the user id is empty. Otherwise it inflates the layout and places a
 * GestureLockView in validate mode with ValidateCallback as its completion listener. It also shows
 * the masked phone number and restores the remaining-tries hint from the stored error count. Back
 * clears the pending flag and notifies onDismiss, while the forget and switch-account links open
 * confirmation dialogs whose positive buttons hand off to logout listeners.
 */
package app.core;

import com.zl.fqbao.R;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 手势密码验证界面
 */
public class LockerValidateActivity extends Activity implements View.OnClickListener {

	GestureLockView gestureView;// 手势密码视图

	TextView tipText;// 错误时候的提示

	private FrameLayout gestureContainer;// 手势密码容器

	private TitleBarView titleBar;// 顶部bar

	private TextView otherLoginText;// 用其他账号登陆

	private TextView forgetText;// 忘记手势密码

	String userName;

	/**
	 * Set to 5 here and recomputed in onCreate as 5 minus the stored error count.
	 */
	int remainingTries = 5;// 剩余输错次数

	private boolean onlyValidate = false;// 是否仅手势密码验证密码，不允许其它操作


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Checked before setContentView, so a screen with nothing pending finishes without
		// building any views.
		if(!LockerManager.getInstance().isLockPending()){
			finish();
			return;
		}
		// account must be set before initViews and showUserName, because both read per-user
		// storage with it.
		account = LockerManager.getInstance().activeUserId;
		// 检查当前账号登录的是否为空
		if (account == null || account.length() == 0) {
			finish();
			return;
		}
		onlyValidate = getIntent().getBooleanExtra("only_validate", false);

		setContentView(R.layout.muna_activity_locker_validate);

		initViews();

		showUserName();

		// 初始化一下剩余次数

		int time = StorageFactory.getDefaultStorage().getInt("_locker_error_times", 0);
		// For example, 2 stored errors leave 3 tries and show "您已输错2次，还可输入3次". The hint appears
		// whenever the stored count is non-zero.
		remainingTries = 5 - time;
		if (remainingTries != 5) {
			tipText.setVisibility(View.VISIBLE);
			tipText.setTextColor(getResources().getColor(R.color.muna_locker_error));
			tipText.setText("您已输错" + time + "次，还可输入" + remainingTries + "次");
		}

		// Both branches hide the title bar. They differ in the title text, whether the left area
		// is enabled, and (validate-only mode) hiding the other-account link.
		if (onlyValidate) {
			titleBar.setTitle("验证手势密码");
			titleBar.setLeftAreaValid(true);

			otherLoginText.setVisibility(View.GONE);

			// 隐藏titlebar
			titleBar.setVisibility(View.GONE);
		} else {

			titleBar.setVisibility(View.GONE);
			titleBar.setTitle("手势密码");
			titleBar.setLeftAreaValid(false);
		}

	}

	private void initViews() {

		tipText = (TextView) findViewById(R.id.locker_tip_text);

		gestureContainer = ((FrameLayout) findViewById(R.id.locker_gesture_container_layout));

		titleBar = (TitleBarView) findViewById(R.id.locker_title_bar);
		titleBar.setBottomLine(false);

		forgetText = (TextView) findViewById(R.id.locker_forget_gesture_text);
		forgetText.setOnClickListener(this);

		otherLoginText = (TextView) findViewById(R.id.locker_other_login_text);
		otherLoginText.setOnClickListener(this);

		SimpleDraweeView userlogoImg = (SimpleDraweeView) findViewById(R.id.user_logo_image);

		// Fresco is initialised lazily, only when there is an avatar to show.
		String userLogoFile = StorageFactory.getStorage(account).getString("user_avatar");
		if (!TextUtils.isEmpty(userLogoFile)) {
			if (!Fresco.hasBeenInitialized()) {
				Fresco.initialize(this);
			}
			userlogoImg.setImageURI(userLogoFile);
		}

		// phoneNumberText is assigned here, so initViews must run before showUserName writes to
		// it.
		phoneNumberText = (TextView) findViewById(R.id.locker_phone_number_text);
	}

	private GestureTrailView.OnGestureCompleteListener callback = new ValidateCallback(this);

	private TextView phoneNumberText;

	String account = "";

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch is reported to the tracker before normal dispatch, and the result of normal
		// dispatch is returned unchanged.
		BeaconTracker.getInstance().onTouchEvent(ev, this.getWindow().getDecorView(), "LockerValidateActivity");
		return super.dispatchTouchEvent(ev);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Re-checked on every resume, so the screen closes if the pending flag was cleared while
		// it was in the background.
		if(!LockerManager.getInstance().isLockPending()){
			finish();
			return;
		}
		BeaconTracker.getInstance().recordPageEvent("LockerValidateActivity", null, null, true, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BeaconTracker.getInstance().recordPageEvent("LockerValidateActivity", null, null, false, this);
	}

	private void showUserName() {
		// Creates the gesture view in validate mode with no error listener, so completed patterns
		// only reach ValidateCallback.
		setupGestureView(true, callback, null);

		// 显示当前用户手机号（中间打码）
		Storage storage = StorageFactory.getStorage(account);

		String mobile = storage.getString("user_name", "");
		String mobileBegin = "";
		String mobileEnd = "";
		String newMobile = "";
		if (!mobile.equals("")) {
			// Keeps the first 3 and last 4 characters, e.g. "12345678901" becomes "123****8901".
			// Values of 7 or fewer characters are shown unmasked, and an empty value shows
			// nothing.
			if (mobile.length() > 7) {
				int len = mobile.length();
				mobileBegin = mobile.substring(0, 3);
				mobileEnd = mobile.substring(len - 4, len);
				newMobile = mobileBegin + "****" + mobileEnd;
			} else {
				newMobile = mobile;
			}
		}
		phoneNumberText.setText(newMobile);
	}

	private void setupGestureView(boolean onlyValidate, GestureTrailView.OnGestureCompleteListener complete, GestureTrailView.OnGestureErrorListener error) {
		gestureView = new GestureLockView(this, onlyValidate, complete, error);
		gestureView.setParentView(gestureContainer);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			// The pending flag is cleared before onDismiss runs and before finish.
			LockerManager.getInstance().setLockPending(false);
			
			LockerManager.getInstance().getPendingListener().onDismiss(this);
			
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onClick(View v) {

		// Each dialog's positive listener receives this activity so it can finish it and report
		// the logout.
		if (v == forgetText) {

			MessageDialog.Builder builder = new MessageDialog.Builder(this);
			builder.withMessage("是否删除已有手势密码，使用登录密码重新登录？")
					.withTitle("忘记手势")
					.withPositiveText("重新登录")
					.withPositiveButton(new ForgetDialogListener(LockerValidateActivity.this))
					.withNegativeText("取消");
			builder.create().show();
		} else if (v == otherLoginText) {
			MessageDialog.Builder builder = new MessageDialog.Builder(this);
			builder.withMessage("确认退出当前账号，使用其他账号登录？")
					.withTitle("切换账号")
					.withPositiveText("切换账号")
					.withPositiveButton(new SwitchAccountClickListener(LockerValidateActivity.this))
					.withNegativeText("取消");
			builder.create().show();
		}
	}


	/**
	 * Decrypts with the user's stored private key, defaulting to an empty key if none is stored. A
	 * RuntimeException from decryption yields null.
	 */
	final String decryptWithKey(String key) {
		String privateKey = StorageFactory.getStorage(account).getString("private_key", "");
		try {
			return CryptoUtils.decrypt(key, privateKey);
		} catch (RuntimeException e) {
			return null;
		}
	}

}
