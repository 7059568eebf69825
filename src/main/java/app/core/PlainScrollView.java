/*
 * Pull-to-refresh container whose child is an ObservableScrollView with the fixed id
 * R.id.scrollview. The top and bottom checks read that child's vertical offset against the child's
 * height.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zl.fqbao.R;

/**
 * PullToRefreshView backed by an ObservableScrollView, with no over-scroll reporting.
 */
public class PlainScrollView extends PullToRefreshView {

    @Override
    protected View createView(Context context, AttributeSet attrs) {
        return createPullScrollView(context, attrs);
    }

    public PlainScrollView(Context context) {
        super(context);
    }

    public PlainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected ObservableScrollView createPullScrollView(Context context, AttributeSet attrs) {
        ObservableScrollView scrollView = new ObservableScrollView(context, attrs);
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isScrolledToTop() {
        // Counts as at the top only when the offset is exactly zero.
        return ((ObservableScrollView) mRefreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isScrolledToBottom() {
        View scrollViewChild = ((ObservableScrollView) mRefreshableView).getChildAt(0);
        if (null != scrollViewChild) {
            // With a child 1200 tall in a container 800 tall, the bottom is reached at scrollY 400
            // or more.
            return ((ObservableScrollView) mRefreshableView).getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        // An empty scroll view is never reported as scrolled to the bottom.
        return false;
    }
}
