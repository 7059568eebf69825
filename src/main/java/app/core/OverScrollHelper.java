package app.core;

/**
 * Turns a fling past the top or bottom of a refreshable view into a short pull of its
 * PullToRefreshView, without starting a refresh.
 */
final class OverScrollHelper {

	/** Scroll positions this close to an edge count as being at the edge. */
	static final int FUZZY_THRESHOLD = 0;

	private OverScrollHelper() {
	}

	static void overScrollBy(PullToRefreshView<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
			int scrollRange, boolean isTouchEvent) {
		int pullScroll = view.getScrollY();
		if (view.isRefreshing()) {
			return;
		}
		PullToRefreshView.RefreshMode mode = view.getMode();
		if (mode != PullToRefreshView.RefreshMode.DISABLED && !isTouchEvent && deltaY != 0) {
			int newScrollValue = deltaY + scrollY;
			if (newScrollValue < -FUZZY_THRESHOLD) {
				if (mode.showHeader()) {
					if (pullScroll == 0) {
						view.setState(PullToRefreshView.PullState.OVERSCROLLING);
					}
					view.setHeaderScroll(pullScroll + newScrollValue);
				}
			} else if (newScrollValue > scrollRange + FUZZY_THRESHOLD) {
				if (mode.showFooter()) {
					if (pullScroll == 0) {
						view.setState(PullToRefreshView.PullState.OVERSCROLLING);
					}
					view.setHeaderScroll(pullScroll + newScrollValue - scrollRange);
				}
			} else if (Math.abs(newScrollValue) <= FUZZY_THRESHOLD
					|| Math.abs(newScrollValue - scrollRange) <= FUZZY_THRESHOLD) {
				view.setState(PullToRefreshView.PullState.RESET);
			}
		} else if (isTouchEvent && view.getState() == PullToRefreshView.PullState.OVERSCROLLING) {
			view.setState(PullToRefreshView.PullState.RESET);
		}
	}
}
