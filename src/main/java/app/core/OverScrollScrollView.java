/*
 * Pull-to-refresh container whose refreshable child is a ScrollView. On API 9 and later it uses an
 * inner subclass that reports each over-scroll to OverScrollHelper along with the computed scroll
 * range. createView supplies the child, and the top and bottom checks read that child's vertical
 * scroll offset to answer the base class's edge queries.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.zl.fqbao.R;

public class OverScrollScrollView extends PullToRefreshView {

    @Override
    protected View createView(Context context, AttributeSet attrs) {
        return createOverScrollView(context, attrs);
    }

    public OverScrollScrollView(Context context) {
        super(context);
    }

    public OverScrollScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected ScrollView createOverScrollView(Context context, AttributeSet attrs) {
        ScrollView scrollView;
        // GINGERBREAD is API 9, the level where overScrollBy exists, so older devices get a plain
        // ScrollView without over-scroll reporting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView = new OverScrollInnerScrollView(context, attrs);
        } else {
            scrollView = new ScrollView(context, attrs);
        }
        // Gives the child a fixed resource id, so every instance shares R.id.scrollview.
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isScrolledToTop() {
        // Counts as at the top only at an offset of exactly zero.
        return ((ScrollView) mRefreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isScrolledToBottom() {
        View scrollViewChild = ((ScrollView) mRefreshableView).getChildAt(0);
        if (null != scrollViewChild) {
            // With a child 1500 tall and a container 1000 tall, the bottom is reached once scrollY
            // is at least 500.
            return ((ScrollView) mRefreshableView).getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        // With no child there is nothing to scroll, so it is never at the bottom.
        return false;
    }

    @TargetApi(9)
    final class OverScrollInnerScrollView extends ScrollView {
        public OverScrollInnerScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The super call runs first so normal scrolling still happens, and its return value is
            // passed back unchanged after the helper is notified.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            OverScrollHelper.overScrollBy(OverScrollScrollView.this, deltaX, scrollX, deltaY, scrollY, getScrollRange(), isTouchEvent);
            return returnValue;
        }
        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // Example: child 1500, view 1000, top and bottom padding 20 each gives 1500 - 960
                // = 540; a child shorter than the visible area gives 0 through Math.max.
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }
}
