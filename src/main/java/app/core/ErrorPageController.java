/*
 * Replaces a content view with a no-network page or a generic error page through a
 * ContentSwitcher, and puts the content back via restore. Both pages inflate the same layout and
 * fill in its message, icon and retry button. The last non-null retry listener is remembered so
 * that a refresh call from script can replay it. The script-facing close action either restores
 * the content or finishes the hosting activity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

/**
 * 异常、错误处理
 *
 */
public class ErrorPageController implements JsActionBridge {
	
	private View.OnClickListener retryListener;
	
	private ContentSwitcher switcher;
	
	/**
	 * Wraps the view in a ViewSwapper, so the error page takes the view's place in its parent.
	 */
	public ErrorPageController(View view){
		this(new ViewSwapper(view));
	}
	
	public ErrorPageController(ContentSwitcher switcher){
		this.switcher = switcher;
	}

	public void showNoNetwork(View.OnClickListener listener){
		View noNetwordView = switcher.inflateLayout(R.layout.layout_network_error);
		TextView tv = (TextView)noNetwordView.findViewById(R.id.net_error_message_info);
		tv.setText(switcher.getContext().getResources().getString(R.string.common_no_network_msg));
		
		ImageView view = (ImageView)noNetwordView.findViewById(R.id.net_error_icon);
		view.setImageResource(R.drawable.error_no_network);
		
		Button btn = (Button)noNetwordView.findViewById(R.id.net_error_refresh_btn);
		if (null!=listener) {
			 btn.setOnClickListener(listener);
			 // A null listener leaves both the button and any earlier stored listener unchanged.
			 retryListener = listener;
		}
		switcher.showView(noNetwordView);
	}
	
	public void showError(String msg,View.OnClickListener listener){
		View errorView = switcher.inflateLayout(R.layout.layout_network_error);
		
		TextView tv = (TextView)errorView.findViewById(R.id.net_error_message_info);
		// A null or empty message falls back to the common error string.
		if(!TextUtils.isEmpty(msg)){
			tv.setText(msg);
		}else{
			tv.setText(switcher.getContext().getResources().getString(R.string.common_error_msg));
		}
		
		ImageView view = (ImageView)errorView.findViewById(R.id.net_error_icon);
		view.setImageResource(R.drawable.error);
		
		Button btn = (Button)errorView.findViewById(R.id.net_error_refresh_btn);
		btn.setText(R.string.common_reload);
		if (null!=listener) {
			 btn.setOnClickListener(listener);
			 retryListener = listener;
		}
		
		switcher.showView(errorView);
	}
	
	public void showMessage(final String msg){
	}
	
	public void restore() {
		switcher.restore();
	}

	@Override
	@JavascriptInterface
	public void closeBorad() {
		Context context = switcher.getContext();
		// MainActivity and non-activity contexts keep the screen by restoring the content; any
		// other activity is finished.
		if (context instanceof Activity) {
			if (context instanceof MainActivity) {
				  switcher.restore();
			}else {
				 ((Activity)context).finish();
			}
		}else {
			switcher.restore();
		}
	}

	@Override
	@JavascriptInterface
	public void closeNoticeDialog() {
		
		
	}

	@Override
	@JavascriptInterface
	public void refresh() {
		if (retryListener != null) {
			// The listener is called with a null view, so it must not rely on its argument.
			retryListener.onClick(null);
		}
	}

	@Override
	@JavascriptInterface
	public void exitApp() {
		MuApplication.getInstance().exitApp();
	}
}
