/*
 * Base dialog that shows its content at a fixed width, taken from a dimension resource, and at
 * full parent height, with no title and a custom background drawable. Both setContentView
 * overloads attach the view with those layout params. show and dismiss catch any exception and
 * pass it to Logger2 rather than letting it reach the caller.
 */
package app.core;

import com.zl.fqbao.R;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BaseDialog extends Dialog {
	
	private Context mContext;
	
	public BaseDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);
		// The no-title feature has to be requested before any content is set, so it is done here,
		// before subclasses call setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.mContext = context;
		
		Window window = getWindow();
		window.setBackgroundDrawableResource(R.drawable.muna_base_dialog_bg);
	}
	
	
	public void setContentView(int layoutResID) {
		View view = View.inflate(mContext, layoutResID, null);
		// The view is inflated with no parent, so the width given here comes only from the
		// dimension resource and not from the layout file's root params.
		super.setContentView(view, new ViewGroup.LayoutParams((int)mContext.getResources().getDimension(R.dimen.muna_base_dialog_width), ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContentView(View view) {
		super.setContentView(view, new ViewGroup.LayoutParams((int)mContext.getResources().getDimension(R.dimen.muna_base_dialog_width), ViewGroup.LayoutParams.MATCH_PARENT));		
	}


	@Override
	public void show() {
		// Any exception from showing, for example when the host window is no longer valid, is
		// logged and swallowed, so callers need no guard.
		try {
			super.show();
		} catch (Exception e) {
			Logger2.error("BaseDialog", e);
		}
	}
	
	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
			Logger2.error("BaseDialog", e);
		}
	}
	
}
