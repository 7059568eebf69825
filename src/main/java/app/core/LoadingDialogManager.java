/*
 * Reference-counted loading spinner for each Context. Every manager built for the same Context
 * shares one DialogHolder in a static map, so nested show calls reuse a single visible
 * ProgressDialog. Each show raises the holder's count and each dismiss lowers it; the dialog is
 * closed and the entry removed once the count reaches zero. When the dialog detaches from its
 * window, its DismissListenerAdapter drops the entry, so the next show starts fresh.
 */
package app.core;

import com.zl.fqbao.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

/**
 * LoadingDialog管理器，封装了对Loading框的管理代码 主要是为了方便设置主动控制dialog的显示和退出显示
 * 带有计数功能，调用几次显示后就对应调用几次隐藏才会隐藏
 *
 */
public class LoadingDialogManager {
	/**
	 * Keyed by Context, so managers for different screens keep separate counts and dialogs, while
	 * managers for the same Context share them.
	 */
	static HashMap<Context, DialogHolder> dialogHolders = new HashMap<Context, DialogHolder>();
	Context mContext;
	/**
	 * Applied to each new ProgressDialog that show creates, and to the current one through
	 * setCancelable.
	 */
	private boolean mCancelable = false;

	class DialogHolder {
		ProgressDialog dialog;
		int showCount = 0;
	}
	
	public LoadingDialogManager(Builder builder) {
		this.mContext = builder.mContext;
	}

	public void show() {
		DialogHolder holder;
		// Only the lookup-or-insert is locked; the dialog work after it runs without the lock.
		synchronized (LoadingDialogManager.class) {
			holder = dialogHolders.get(this.mContext);
			if (holder == null) {
				holder = new DialogHolder();
				dialogHolders.put(mContext, holder);
			}
		}
		// A new dialog is made if none exists, or if the old one is hidden or detached. The count
		// restarts so calls tied to the old dialog do not keep the new one open. Example: two
		// shows give count 2 on one dialog; if that dialog then detaches, the next show builds a
		// new one with count 1.
		if (holder.dialog == null || !holder.dialog.isShowing() || holder.dialog.dismissed) {
			holder.dialog = new ProgressDialog(this.mContext);
			holder.dialog.setCancelable(mCancelable);
			holder.dialog.dismissListener = new DismissListenerAdapter(this);
			holder.dialog.show();
			holder.showCount = 0;
		}

		holder.showCount++;
	}

	/**
	 * 隐藏loading动画
	 */
	public void dismiss() {
		DialogHolder holder = dialogHolders.get(this.mContext);
		if (holder == null)
			return;
		// Example: after two shows, the first dismiss leaves count 1 and the dialog stays up; the
		// second brings it to 0 and closes it.
		holder.showCount--;
		if (holder.showCount <= 0) {
			if (holder.dialog != null && holder.dialog.isShowing() && !holder.dialog.dismissed) {
				holder.dialog.dismiss();
				holder.dialog = null;
			}
		}
		// Removing the entry at zero or below means a surplus dismiss finds no holder and returns
		// early, so extra dismiss calls do nothing.
		if (holder.showCount <= 0) {
			dialogHolders.remove(this.mContext);
		}
	}

	public static class Builder {
		private Context mContext;
		private CharSequence message;

		public Builder(Context context) {
			this.mContext = context;
		}

		public Builder withMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public LoadingDialogManager create(){
			return new LoadingDialogManager(this);
		}
	}

	/**
	 * 判断当前dialog对象是否显示 
	 * */
	public boolean isShowing() {
		// True only while a holder exists and its dialog is both showing and not detached.
		DialogHolder holder = dialogHolders.get(this.mContext);
		return holder != null && holder.dialog != null
				&& holder.dialog.isShowing() && !holder.dialog.dismissed;
	}

	public void setCancelable(boolean cancelable) {
		mCancelable = cancelable;
		DialogHolder holder = dialogHolders.get(this.mContext);
		if (holder != null && holder.dialog != null) {
			holder.dialog.setCancelable(cancelable);
		}
	}

	/**
	 * Spinner dialog with a fixed loading layout that records when it leaves the window and
	 * notifies its callback.
	 */
	class ProgressDialog extends Dialog {
		private boolean dismissed = false;
		private DismissCallback dismissListener = null;
		
		public ProgressDialog(Context context){
			super(context, R.style.baseLoading);
			this.setContentView(R.layout.muna_base_dialog_loading);
			this.setCancelable(false);
		}
		@Override
        public void onDetachedFromWindow(){
        	super.onDetachedFromWindow();
        	// Marks the dialog as gone even when the system closes it rather than dismiss; show,
        	// dismiss and isShowing in the manager all check this flag.
        	dismissed = true;
        	if(dismissListener != null)dismissListener.onDismiss(this);
        }

		@Override
		public void show() {
			try {
				super.show();
			} catch (Exception e) {
				Logger2.error("MuProgressDialog", e);
			}
		}

		@Override
		public void dismiss() {
			try {
				super.dismiss();
			} catch (Exception e) {
				Logger2.error("MuProgressDialog", e);
			}
		}
	}
	
	interface DismissCallback{
		public void onDismiss(DialogInterface dialog);
	}
}
