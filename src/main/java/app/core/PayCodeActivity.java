/*
 * Payment-code screen that shows a barcode and QR code for the current pay code and polls for an
 * order placed against it. On each resume while logged in, it clears the stored user info and
 * starts two timers. The 60-second one asks whether the pay switch is on and, if it is, reloads
 * the pay code. The 3-second one waits until a token is stored, then checks status and opens the
 * order page when an order number appears. UserLoader holds the responses that all the callbacks
 * share, and onPause stops both timers.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obverix.muapp.model.main.PopupMessageInfo;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PayCodeActivity  extends BaseActivity {
	/**
	 * Shared by every callback: it issues the requests and stores the ad, user and status
	 * responses. It is created in initLayout and bound to the layout.
	 */
	UserLoader payCodeController;
	/**
	 * One dialog is reused for both codes; showBarcodeDialog and showQrcodeDialog swap its content
	 * view.
	 */
	Dialog barcodeDialog;
	private ImageView barcodeImageView;
	private ImageView qrcodeImageView;

	private PayCodeBinding binding;
	private ActionSheetDialog moreMenu;
	/**
	 * Set once the login page has been opened, so a later resume that is still logged out finishes
	 * instead of opening login again.
	 */
	private boolean needsExit = false;
	/**
	 * Set when the verify screen is opened; a later switch-off reply then finishes this screen
	 * rather than asking for the password again.
	 */
	boolean returnFromVerify = false;
	private String payCodeUrl = ApiUrls.managePayCodeUrl;
	private String settingsUrl = ApiUrls.queryPayCodeStatusUrl;
	private String helpUrl = ApiUrls.getPayCodeUrl;
	private String tipsUrl = ApiUrls.queryCbssOrderNoUrl;
	/**
	 * Both timers are replaced on each start and cancelled in onPause and on manual refresh; a
	 * cancelled Timer cannot be scheduled again.
	 */
	Timer refreshTimer;
	Timer checkTimer;

	@Override
	public String getPageName() {
		return "PayCodeActivity";
	}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// FLAG_SECURE keeps the pay code out of screenshots and the recent-apps preview; it is
			// added before super.onCreate so the window has it from the start.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE );
			super.onCreate(savedInstanceState);
			// initViews and the later timers need the layout and payCodeController from
			// initLayout, so these must exist once super.onCreate has returned.
			initViews();
			initDialogs();
			initTitleBar();
			initMoreMenu();
		}
		@Override
		protected void onResume() {
			super.onResume();
			if (isLoggedIn()) {
				// Clearing the foreground flag here makes the popup lookup run once per return to
				// the foreground, not on every resume.
				if (MuApplication.getInstance().getForeground()) {
					MuApplication.getInstance().setForeground(false);
					ProgressHelper.showProgress((BaseActivity) mContext, new DialogMsgCallback2(this));
				}
				// Clearing the user info keeps the 3-second check idle until the next barcode load
				// stores a fresh token.
				payCodeController.setUserInfo(null);
				// Timers start on each resume and stop in onPause, so polling runs only while this
				// screen is in front.
				startRefreshTimers();
			} else if (!needsExit) {
				// First resume while logged out: open login once and set needsExit.
				openLoginPage();
			} else {
				// The user came back from login still logged out, so the screen closes.
				finish();
			}
		}
		@Override
		protected void onPause() {
			super.onPause();
			if (refreshTimer != null) {
				refreshTimer.cancel();
			}
			if (checkTimer != null) {
				checkTimer.cancel();
			}
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
				// Request code 1 is the verify-password screen started by openVerifyPassword.
				case 1:
					handleActivityResult(resultCode, data);
					break;
				default:
					break;
			}
		}
		/**
		 * Called with the verify screen's result code. Result 1, set by its back key and title-bar
		 * back, closes this screen too. Any other result, such as the default cancelled 0 after
		 * the forgot-password link, leaves it open.
		 */
		private void handleActivityResult(int requestCode, Intent data) {
			switch (requestCode) {
				case 1:
					finish();
					break;
				default:
					break;
			}
		}
		/**
		 * Taps on the small codes open the enlarged dialog; the refresh text restarts both timers.
		 */
		private void initViews(){
			ImageView barImageView=(ImageView)this.findViewById(R.id.pay_barcode_image_view);
			ImageView qrImageView=(ImageView)this.findViewById(R.id.pay_qrcode_image_view);
			TextView textView=(TextView)this.findViewById(R.id.refresh_paycode_textview);
			barImageView.setOnClickListener(new BarcodeClickListener(this));
			qrImageView.setOnClickListener(new QrcodeClickListener(this));
			textView.setOnClickListener(new RefreshClickListener(this));
		}
	
		@Override
		protected void initLayout() {

			// Inflated by hand so the view can be bound and its controller attached around
			// setContentView.
			View layout = getLayoutInflater().inflate(R.layout.activity_pay_code, null, false);
			binding = (PayCodeBinding) ViewBindingUtil.bind(layout);
			setContentView(layout);
			payCodeController = new UserLoader();
			binding.setController(payCodeController);
			payCodeController.setActivity(this);
		}
		private void initTitleBar() {
			TitleBar titleBar = getTitleBar();
			titleBar.setTitle("付款");
			titleBar.setRightIconDrawable(getResources().getDrawable(R.drawable.more_icon)).setRightText("更多");
			titleBar.setRightListener(new TitleMoreClickListener(this));
			titleBar.findViewById(R.id.titleDivider).setVisibility(View.GONE);
		}
		private void initDialogs() {
			// A dialog has its own window, so it needs FLAG_SECURE separately from the activity.
			barcodeDialog = new Dialog(this, R.style.paycode_dialog_style);
			barcodeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE );
			// Two image views are built once and reused; showCodes only swaps their bitmaps.
			barcodeImageView = createCodeImageView();
			qrcodeImageView = createCodeImageView();
		}
		private void initMoreMenu() {
			// Item order matters: PopupChoiceListener maps position 0 to help and position 1 to
			// the pause confirmation.
			List<MenuItem2> itemList = new ArrayList<>();
			MenuItem2 usageItem = new MenuItem2();
			MenuItem2 pauseItem = new MenuItem2();
			usageItem.setName("使用说明");
			pauseItem.setName("暂停使用");
			usageItem.setType(MenuItem2.DialogItemType.NORMAL);
			pauseItem.setType(MenuItem2.DialogItemType.WARN);
			itemList.add(usageItem);
			itemList.add(pauseItem);
			ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(mContext);
			builder.setActions(itemList);
			builder.setOnClickListener(new PopupChoiceListener(this));
			moreMenu = builder.build();
		}
		

		final void showBarcodeDialog() {
			barcodeDialog.setContentView(barcodeImageView);
			barcodeDialog.show();
		}
		
		final void showQrcodeDialog() {
			barcodeDialog.setContentView(qrcodeImageView);
			barcodeDialog.show();
		}
		/**
		 * Sizes the view to the visible window frame and pads a tenth of its height at top and
		 * bottom. For a 1920-pixel frame that is 192 pixels each side, leaving 1536 for the image.
		 */
		private ImageView createCodeImageView() {
			Rect displayRect = new Rect();
			Window window = this.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(displayRect);
			ImageView imageView = new ImageView(mContext);
			imageView.setMinimumHeight(displayRect.height());
			imageView.setMinimumWidth(displayRect.width());
			imageView.setPadding(0, displayRect.height() / 10, 0, displayRect.height() / 10);
			imageView.setBackgroundColor(getResources().getColor(R.color.matrix_bit_false_color));
			// Tapping the enlarged code closes the dialog.
			imageView.setOnClickListener(new DialogDismissListener(this));
			return imageView;
		}
		final void showMoreMenu() {
			moreMenu.show();
		}
		final void openHelpPage() {
			Bundle bundle=new Bundle();
			bundle.putString("url", ApiUrls.payCodeInstructionPageUrl);
			Intent intent=new Intent(this, H5PlusActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		private boolean isLoggedIn() {
			return AppSession.getInstance().isLoggedIn();
		}

		/**
		 * Both timers fire at once (delay 0). The refresh repeats every 60000 ms, which is 60 s,
		 * and the check every 3000 ms, which is 3 s. Callers cancel the previous timers first, as
		 * onPause and RefreshClickListener do, because the old ones would otherwise keep running.
		 */
		final void startRefreshTimers() {
			refreshTimer = new Timer();
			refreshTimer.schedule(new PayCodeRefreshTask(this), 0, 60000);
			startCheckTimer();
		}
		private void startCheckTimer() {
			checkTimer = new Timer();
			checkTimer.schedule(new PayCodeCheckTask(this), 0, 3000);
		}
		private void openLoginPage() {
			needsExit = true;
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
		final void openVerifyPassword() {
			returnFromVerify = true;
			Intent intent = new Intent(this, VerifyPayPasswordActivity.class);
			// Request code 1 routes the verify screen's result back to handleActivityResult.
			startActivityForResult(intent, 1);
		}
		final void openOrderPage(String orderId) {
			Bundle bundle = new Bundle();
			// For orderId "A1", the page URL is payEntrancePageUrl followed by
			// "?orderId=A1&_hideNav=1".
			bundle.putString("url", ApiUrls.payEntrancePageUrl + "?orderId=" + orderId + "&_hideNav=1");
			Intent intent = new Intent(this, H5PlusActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		/**
		 * The argument is the pay code from BarcodeLoadCallback; both images encode the same
		 * value.
		 */
		final void showBarcodeFor(String orderId) {
			Bitmap barcodeBitmap;
			Bitmap qrcodeBitmap;
			barcodeBitmap = QrCodeGenerator.encodeBarcode(orderId);
			qrcodeBitmap = QrCodeGenerator.encodeQrcode(orderId);
			showCodes(barcodeBitmap, qrcodeBitmap);
		}
		private void showCodes(Bitmap barcodeBitmap, Bitmap qrcodeBitmap) {
			// The small barcode becomes the controller's pressed icon and the QR code its normal
			// icon; setController is then called again so the binding is handed the changed
			// controller.
			payCodeController.setPressedIcon(new BitmapDrawable(getResources(), barcodeBitmap));
			payCodeController.setNormalIcon(new BitmapDrawable(getResources(), qrcodeBitmap));
			binding.setController(payCodeController);
			// the enlarged barcode is shown rotated by 90 degrees
			Matrix m = new Matrix();  
			// Rotating swaps the dimensions, so a 600x200 barcode bitmap becomes 200x600.
			m.postRotate(90);
			Bitmap bmRotate = Bitmap.createBitmap(barcodeBitmap, 0, 0, barcodeBitmap.getWidth(), barcodeBitmap.getHeight(), m, true);;
			barcodeImageView.setImageBitmap(bmRotate);
			qrcodeImageView.setImageBitmap(qrcodeBitmap);
		}
		/**
		 * Start of the 60-second cycle: the reply to the loadAd request decides whether the
		 * barcode is loaded or password verification is needed.
		 */
		final void loadPayCode() {
			PayCodeLoadCallback callback = new PayCodeLoadCallback(this);
			if (payCodeController != null) {
				payCodeController.loadAd(callback);
			}
		}
		/**
		 * Second step once the switch is on: it loads the user info whose pay code
		 * BarcodeLoadCallback draws.
		 */
		final void loadBarcode() {
			BarcodeLoadCallback callback = new BarcodeLoadCallback(this);
			if (payCodeController != null) {
				payCodeController.loadUserInfo(callback);
			}
		}
		/**
		 * Called every 3 s. Without a stored non-empty token it returns at once, so no status
		 * request goes out until a barcode load has stored one.
		 */
		final void refreshCodeIfNeeded() {
			if (payCodeController.getUserInfo() == null || payCodeController.getUserInfo().getToken() == null || payCodeController.getUserInfo().getToken().isEmpty()) {
				return;
			}
			PayCodeRefreshCallback callback = new PayCodeRefreshCallback(this);
			if (payCodeController != null) {
				payCodeController.loadStatus(callback);
			}

		}

		/**
		 * Reached from the pause confirmation with false; ExitOnSuccessCallback closes the screen
		 * once the request succeeds.
		 */
		private void verifyPayCode(boolean status) {
			ExitOnSuccessCallback callback = new ExitOnSuccessCallback(this);
			if (payCodeController != null) {
				payCodeController.loadAccount(status, callback);
			}
		}
		/**
		 * Only a null popup message leads anywhere. In that case, for a non-empty user id, the
		 * first call per id opens gesture setup and stores false under "firstLogin" plus the MD5
		 * of the id, so later calls skip it. A non-null message does nothing here.
		 */
		void showFirstLoginTip(PopupMessageInfo popupMessage) {
			if (null == popupMessage) {
				Storage storage = StorageFactory.getStorage("User");
				String userId = "";
				if (null != AppSession.getInstance().getUserInfo() && null != AppSession.getInstance().getUserInfo().getUserId()) {
					userId = AppSession.getInstance().getUserInfo().getUserId();
				}
				if (null == userId || "".equals(userId)) {
					return;
				}
				boolean isFirstLogin = storage.getBoolean("firstLogin" + Md5Util.md5(userId), true);
				if (isFirstLogin) {
					// The flag is written before gesture setup opens, so setup is offered only
					// once even if the user cancels it.
					storage.putBoolean("firstLogin" + Md5Util.md5(userId), false);
					SecurityRequests.openGestureSettings(this, true, new FirstLoginCallback(this));
				}
			}
		}
		final void showPauseConfirm() {
			// Id 0 is the case that onPositiveClick handles by calling verifyPayCode(false). The
			// dialog is made non-cancelable, so only its buttons close it.
			Dialog dialogMsgInfoView = this.showMessageDialog("确定暂停使用付款功能？", "暂停使用", "取消", 0);
			dialogMsgInfoView.setCancelable(false);
		}
		private void openPopupUrl() {
			AppSession appSession = AppSession.getInstance();
			// An apply status is required before the URL is looked at. If there is no URL, the
			// screen stays open.
			if (appSession.getApplyInfo() == null || appSession.getApplyInfo().getApplyInfo() == null || StringUtils.isEmpty(appSession.getApplyInfo().getApplyInfo().getStatus())) {
				return;
			}
			if (!StringUtils.isEmpty(appSession.getApplyInfo().getApplyInfo().getUrl()
					)) {
				Intent intent = new Intent();
				intent.setClass(this, H5PlusActivity.class);
				intent.putExtra("url", appSession.getApplyInfo().getApplyInfo().getUrl());
				startActivity(intent);
				this.finish();
			}
		}
		@Override
		public void onPositiveClick(int id, Object args) {
			super.onPositiveClick(id, args);
			switch (id) {
				// Id 0 is the pause confirmation from showPauseConfirm.
				case 0:
					verifyPayCode(false);
					break;
				case 1:
					finish();
					break;
			    case 2:
			    	openPopupUrl();
				default:
					break;
			}
		}
		@Override
		public void onNegativeClick(int id, Object args) {
			super.onNegativeClick(id, args);
			switch (id) {
				case 2:
					finish();
					break;
				default:
					break;
			}
		}
}
