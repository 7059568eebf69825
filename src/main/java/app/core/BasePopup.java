/*
 * Wraps a caller's view inside the popup_base layout and shows it in a focusable PopupWindow the
 * size of the activity's decor view. Confirm and cancel buttons hand the popup to
 * ConfirmClickListener3 and CancelClickListener2. Those classes read the package-visible listener
 * fields and popupWindow. show anchors the window at the bottom of the title bar. A failed show
 * nulls the window, turning later calls into no-ops.
 */
package app.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zl.fqbao.R;

public class BasePopup {
	private BaseActivity activity;
	PopupWindow popupWindow;
	OnConfirmListener confirmListener = null;
	OnConfirmListener cancelListener = null;
	private Object tag;
	private Button confirmButton;

	public BasePopup(BaseActivity activity, View popupView) {
		this.activity = activity;
		
		// Size is taken once, at construction, and later changes to the decor view are not
		// followed.
		int height = activity.getWindow().getDecorView().getHeight();
		int width = activity.getWindow().getDecorView().getWidth();

		// 加载popupWindow的布局文件
		View contentView = View.inflate(activity, R.layout.popup_base, null);
		ViewGroup viewGroup = (ViewGroup) contentView
				.findViewById(R.id.popupContent);
		viewGroup.addView(popupView);
		// A clickable content area takes taps on the caller's view, so only taps elsewhere reach
		// contentView's listener.
		contentView.findViewById(R.id.popupContent).setClickable(true);

		popupWindow = new PopupWindow(contentView, width, height, true);
		// 设置popuwindow窗口可点击
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		contentView.setOnClickListener(new DismissDialogListener3(this));

		// popup_base must contain buttons with ids confirm and cancel, because both are
		// dereferenced without checks.
		confirmButton = (Button) contentView.findViewById(R.id.confirm);
		Button cancelButton = (Button) contentView.findViewById(R.id.cancel);
		confirmButton.setOnClickListener(new ConfirmClickListener3(this));
		cancelButton.setOnClickListener(new CancelClickListener2(this));
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public BasePopup setOnConfirmListener(OnConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
		return this;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}
	
	public void setConfirmText(String text) {
		if (null != confirmButton) {
			confirmButton.setText(text);
		}
	}
	
	public interface OnConfirmListener {
		void onConfirm(BasePopup popup);
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	/**
	 * 关闭对话框
	 */
	public void dismiss() {
		// Does nothing if the window was never shown or was dropped after a failed show.
		if (isShowing())
			popupWindow.dismiss();
	}

	/**
	 * 显示对话框
	 */
	public void show() {
		// Skips when the activity is finishing or an earlier BadTokenException cleared the window.
		if (popupWindow == null || activity.isFinishing())
			return;
		try {
			popupWindow.showAtLocation(activity.getTitleBar(), Gravity.BOTTOM, 0, 0);
		} catch (WindowManager.BadTokenException e) {
			// After this, isShowing stays false and show and dismiss do nothing.
			popupWindow = null;
		}
	}
}
