/*
 * Contract for swapping a content view for another view and later restoring the original.
 */
package app.core;

import android.content.Context;
import android.view.View;

/**
 * 内容切换策略
 *
 */
public interface ContentSwitcher {
	
	public void restore();
	
	public void showView(View view);
	
	public View inflateLayout(int layout);
	
	public Context getContext();
}
