/*
 * Screen where the user draws a new unlock pattern twice. PatternSettingListener receives each
 * drawing, checks its length and whether it matches firstPattern, then binds the pattern. The bind
 * result comes back to MessageHandler as message 1 or 2; the handler shows the outcome, reports it
 * through the locker's result callback, dismisses the progress dialog and finishes. The back key
 * and the title bar's left area report a cancel. Several fields are package-visible because those
 * helper classes read and change them.
 */
package app.core;

import com.zl.fqbao.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class LockerSettingActivity extends Activity {
	private FrameLayout gestureContainer;

	GestureLockView gestureView;

	TextView tipText;

	PatternGridView indicator;

	/**
	 * Stays true until a valid first pattern is stored in firstPattern; the title bar's reset
	 * action sets it back to true.
	 */
	boolean isFirstInput = true;

	String firstPattern = null;

	TitleBarView titleBar;

	/**
	 * 跳过设置
	 */
	private TextView skipText;

	LoadingDialogManager mProgressDialog;

	/**
	 * Created during field initialisation, before onCreate runs. It is the only callback given to
	 * the gesture view, because the complete callback passed there is null.
	 */
	private GestureTrailView.OnGestureErrorListener drawListener = new PatternSettingListener(this);

	MessageHandler handler;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		BeaconTracker.getInstance()
				.onTouchEvent(ev, getWindow().getDecorView(), "LockerSettingActivity");
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onResume() {
		super.onResume();
		BeaconTracker.getInstance()
				.recordPageEvent("LockerSettingActivity", null, null, true, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BeaconTracker.getInstance()
				.recordPageEvent("LockerSettingActivity", null, null, false, this);
		// Dismisses a progress dialog that is still showing so that it does not outlive the
		// window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		handler = new MessageHandler(this);
		setContentView(R.layout.muna_activity_locker_setting);
		findViews();
		initGesture();

		// When the extra is false or absent, the skip text is hidden and the title bar's left area
		// becomes a cancel action. When it is true, that area is disabled and the skip text stays
		// visible to open the guide dialog.
		boolean settingType = getIntent().getBooleanExtra("setting_type", false);
		if (!settingType) {
			skipText.setVisibility(View.GONE);
			titleBar.setLeftAreaValid(true);
			titleBar.setOnClickListener(new SkipClickListener2(this));
		} else {
			titleBar.setLeftAreaValid(false);
		}
		titleBar.setBottomLine(false);

		skipText.setOnClickListener(new GuideClickListener(this));

	}

	final void showGuideDialog() {
		String guideText = getIntent().getStringExtra("guide_text");

		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.withCancelable(true)
				.withPositiveText("知道了")
				.withPositiveButton(new CancelDialogListener(this))
				.withTitle("提示")
				.withMessage(guideText);
		MessageDialog md = builder.create();

		md.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back reports a cancel before finishing and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			LockerManager.getInstance().resultCallback.onCancel();
			finish();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void findViews() {
		tipText = findViewById(R.id.locker_tip_text);
		gestureContainer = findViewById(R.id.locker_gesture_container_layout);
		titleBar = findViewById(R.id.locker_title_bar);
		titleBar.setBottomLine(true);
		indicator = findViewById(R.id.lock_indicator);
		titleBar.setTitle("设置手势密码");
		tipText.setTextColor(getResources().getColor(R.color.muna_locker_text_normal));
		tipText.setText("绘制解锁图案");
		skipText = findViewById(R.id.locker_skip_setting_text);
	}

	private void initGesture() {
		createGestureView(false, null, drawListener);
		setLockPath("");
	}

	private void createGestureView(boolean hideTrail, GestureTrailView.OnGestureCompleteListener
			completeCallback, GestureTrailView.OnGestureErrorListener errorCallback) {
		gestureView = new GestureLockView(this, hideTrail, completeCallback, errorCallback);
		gestureView.setParentView(gestureContainer);
	}

	final void setLockPath(String path) {
		indicator.setPath(path);
	}

	final boolean isValidPattern(String newPattern) {
		// A pattern needs at least four characters, and null or empty strings are rejected: a
		// 3-character string fails and a 4-character one passes.
		return !(TextUtils.isEmpty(newPattern) || newPattern.length() < 4);
	}

	/**
	 * Holds the activity weakly, so a message that arrives after the activity has been collected
	 * is ignored.
	 */
	static class MessageHandler extends Handler {
		private WeakReference<LockerSettingActivity> activityRef;

		private MessageHandler(LockerSettingActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			LockerSettingActivity a = activityRef.get();
			if (a == null) {
				return;
			}
			// Any other message code skips the text and the callback, but still dismisses the
			// dialog and finishes.
			switch (msg.what) {
			case 1:
				a.tipText.setText("设置成功");
				LockerManager.getInstance().resultCallback.onSuccess();
				break;
			case 2:
				a.tipText.setText("设置失败");
				LockerManager.getInstance().resultCallback.onError();
				break;
			}

			if (a.mProgressDialog != null && a.mProgressDialog.isShowing()) {
				a.mProgressDialog.dismiss();
			}

			a.finish();
		}
	}
}
