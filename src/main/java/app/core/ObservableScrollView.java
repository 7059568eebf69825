/*
 * A ScrollView that forwards every scroll position change to one registered ScrollListener. It
 * passes itself along with the new and previous horizontal and vertical offsets. Setting a
 * listener replaces the previous one, and null stops notifications.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	private ScrollListener scrollListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * 重写改变方法
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// ScrollView's own handling runs first. The listener is called afterwards, and only if one
		// is set.
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollListener != null) {
			scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
		}
	}

	public static interface ScrollListener {
		void onScrollChanged2(ObservableScrollView scrollView, int x, int y,
				int oldX, int oldY);
	}
}
