package app.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container: a header indicator above and a footer indicator below the
 * refreshable view made by createView. Pulling past the indicator's height and releasing starts
 * a refresh; onRefreshComplete scrolls the indicator away again.
 */
public abstract class PullToRefreshView<T extends View> extends LinearLayout {

	public enum RefreshMode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean showHeader() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooter() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public enum PullState {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, OVERSCROLLING
	}

	public interface LoadListener<V extends View> {
		void onLoad(PullToRefreshView<V> view);
	}

	public interface PullRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshView<V> view);

		void onPullUpToRefresh(PullToRefreshView<V> view);
	}

	public interface PullStateListener<V extends View> {
		void onStateChanged(PullToRefreshView<V> view, PullState state, RefreshMode mode);
	}

	interface ScrollListener {
		void onRefreshEvent();
	}

	/** The pulled distance is the finger's distance divided by this. */
	static final float FRICTION = 2.0f;
	static final int SCROLL_DURATION = 200;

	protected T mRefreshableView;
	private final FrameLayout refreshableViewWrapper;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	private final int touchSlop;

	private RefreshMode mode = RefreshMode.PULL_FROM_START;
	private RefreshMode currentMode = RefreshMode.PULL_FROM_START;
	private PullState state = PullState.RESET;
	private boolean beingDragged;
	private float lastMotionX, lastMotionY, initialMotionY;

	private LoadListener<T> loadListener;
	private PullRefreshListener<T> pullRefreshListener;
	private PullStateListener<T> pullStateListener;
	private SmoothScroll currentScroll;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		mRefreshableView = createView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		super.addView(refreshableViewWrapper, -1,
				new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

		headerLayout = new PullRefreshIndicator(context, RefreshMode.PULL_FROM_START, null);
		footerLayout = new PullRefreshIndicator(context, RefreshMode.PULL_FROM_END, null);
		updateUIForMode();
	}

	protected abstract T createView(Context context, AttributeSet attrs);

	protected abstract boolean isScrolledToTop();

	protected abstract boolean isScrolledToBottom();

	/**
	 * Children from the layout file go into the refreshable view, as they would in the view
	 * this container wraps.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (mRefreshableView instanceof ViewGroup) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	protected FrameLayout getRefreshableViewWrapper() {
		return refreshableViewWrapper;
	}

	public RefreshMode getMode() {
		return mode;
	}

	public void setMode(RefreshMode mode) {
		if (mode != this.mode) {
			this.mode = mode;
			updateUIForMode();
		}
	}

	public PullState getState() {
		return state;
	}

	public boolean isRefreshing() {
		return state == PullState.REFRESHING;
	}

	public void setOnRefreshListener(LoadListener<T> listener) {
		loadListener = listener;
		pullRefreshListener = null;
	}

	public void setOnRefreshListener(PullRefreshListener<T> listener) {
		pullRefreshListener = listener;
		loadListener = null;
	}

	public void setOnPullEventListener(PullStateListener<T> listener) {
		pullStateListener = listener;
	}

	/** Shows the header indicator and calls the refresh listener, as a pull down would. */
	public void refresh() {
		if (!isRefreshing()) {
			currentMode = RefreshMode.PULL_FROM_START;
			setState(PullState.REFRESHING);
		}
	}

	public void onRefreshComplete() {
		if (isRefreshing()) {
			setState(PullState.RESET);
		}
	}

	void setState(PullState newState) {
		state = newState;
		switch (state) {
			case RESET:
				beingDragged = false;
				headerLayout.stopRefreshing();
				footerLayout.stopRefreshing();
				smoothScrollTo(0, null);
				break;
			case PULL_TO_REFRESH:
				layoutFor(currentMode).onPullCancel();
				break;
			case RELEASE_TO_REFRESH:
				layoutFor(currentMode).onPullComplete();
				break;
			case REFRESHING:
				layoutFor(currentMode).startRefreshing();
				int target = currentMode == RefreshMode.PULL_FROM_END
						? footerLayout.getHeight() : -headerLayout.getHeight();
				smoothScrollTo(target, new PullUpListenerAdapter(this));
				break;
			default:
				break;
		}
		if (pullStateListener != null) {
			pullStateListener.onStateChanged(this, state, currentMode);
		}
	}

	/** Called once the indicator has scrolled into place for a refresh. */
	void handleRefreshEvent() {
		if (loadListener != null) {
			loadListener.onLoad(this);
		} else if (pullRefreshListener != null) {
			if (currentMode == RefreshMode.PULL_FROM_END) {
				pullRefreshListener.onPullUpToRefresh(this);
			} else {
				pullRefreshListener.onPullDownToRefresh(this);
			}
		}
	}

	private LoadingLayout layoutFor(RefreshMode m) {
		return m == RefreshMode.PULL_FROM_END ? footerLayout : headerLayout;
	}

	private void updateUIForMode() {
		if (this == headerLayout.getParent()) {
			removeView(headerLayout);
		}
		if (mode.showHeader()) {
			super.addView(headerLayout, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		if (this == footerLayout.getParent()) {
			removeView(footerLayout);
		}
		if (mode.showFooter()) {
			super.addView(footerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		refreshLoadingViewsSize();
		currentMode = mode != RefreshMode.BOTH ? mode : RefreshMode.PULL_FROM_START;
	}

	/** Negative padding hides the indicators until the content is pulled. */
	private void refreshLoadingViewsSize() {
		int pLeft = getPaddingLeft();
		int pRight = getPaddingRight();
		int pTop = 0;
		int pBottom = 0;
		if (mode.showHeader()) {
			pTop = -headerLayout.getMeasuredHeight();
		}
		if (mode.showFooter()) {
			pBottom = -footerLayout.getMeasuredHeight();
		}
		setPadding(pLeft, pTop, pRight, pBottom);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refreshLoadingViewsSize();
		// The refreshable view takes the whole height; the indicators sit outside it.
		LayoutParams lp = (LayoutParams) refreshableViewWrapper.getLayoutParams();
		if (lp.height != h) {
			lp.height = h;
			lp.weight = 0;
			refreshableViewWrapper.requestLayout();
		}
		post(new PullBaseRefreshRunnable(this));
	}

	private boolean isReadyForPull() {
		switch (mode) {
			case PULL_FROM_START:
				return isScrolledToTop();
			case PULL_FROM_END:
				return isScrolledToBottom();
			case BOTH:
				return isScrolledToTop() || isScrolledToBottom();
			default:
				return false;
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (mode == RefreshMode.DISABLED) {
			return false;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			beingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && beingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				if (isRefreshing() || !isReadyForPull()) {
					break;
				}
				float y = event.getY();
				float x = event.getX();
				float diff = y - lastMotionY;
				float oppositeDiff = x - lastMotionX;
				if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
					if (mode.showHeader() && diff >= 1f && isScrolledToTop()) {
						lastMotionY = y;
						lastMotionX = x;
						beingDragged = true;
						currentMode = RefreshMode.PULL_FROM_START;
					} else if (mode.showFooter() && diff <= -1f && isScrolledToBottom()) {
						lastMotionY = y;
						lastMotionX = x;
						beingDragged = true;
						currentMode = RefreshMode.PULL_FROM_END;
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					lastMotionY = initialMotionY = event.getY();
					lastMotionX = event.getX();
					beingDragged = false;
				}
				break;
			default:
				break;
		}
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (mode == RefreshMode.DISABLED || isRefreshing()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (beingDragged) {
					lastMotionY = event.getY();
					lastMotionX = event.getX();
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					lastMotionY = initialMotionY = event.getY();
					lastMotionX = event.getX();
					return true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (beingDragged) {
					beingDragged = false;
					if (state == PullState.RELEASE_TO_REFRESH
							&& (loadListener != null || pullRefreshListener != null)) {
						setState(PullState.REFRESHING);
						return true;
					}
					setState(PullState.RESET);
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	private void pullEvent() {
		int newScrollValue;
		int itemDimension;
		if (currentMode == RefreshMode.PULL_FROM_END) {
			newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
			itemDimension = footerLayout.getHeight();
		} else {
			newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
			itemDimension = headerLayout.getHeight();
		}
		setHeaderScroll(newScrollValue);
		if (newScrollValue != 0 && itemDimension > 0) {
			layoutFor(currentMode).onPull(Math.abs(newScrollValue) / (float) itemDimension);
			if (state != PullState.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
				setState(PullState.PULL_TO_REFRESH);
			} else if (state == PullState.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
				setState(PullState.RELEASE_TO_REFRESH);
			}
		}
	}

	/** Scrolls the container by value; negative shows the header, positive the footer. */
	void setHeaderScroll(int value) {
		int maximumPullScroll = Math.round(getHeight() / FRICTION);
		value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
		scrollTo(0, value);
	}

	private void smoothScrollTo(int scrollValue, ScrollListener listener) {
		if (currentScroll != null) {
			currentScroll.stop();
		}
		if (getScrollY() != scrollValue) {
			currentScroll = new SmoothScroll(getScrollY(), scrollValue, listener);
			post(currentScroll);
		} else if (listener != null) {
			listener.onRefreshEvent();
		}
	}

	final class SmoothScroll implements Runnable {
		private final int from;
		private final int to;
		private final ScrollListener listener;
		private long startTime = -1;
		private boolean running = true;

		SmoothScroll(int from, int to, ScrollListener listener) {
			this.from = from;
			this.to = to;
			this.listener = listener;
		}

		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (startTime == -1) {
				startTime = now;
			}
			float fraction = Math.min(1f, (now - startTime) / (float) SCROLL_DURATION);
			setHeaderScroll(from + Math.round((to - from) * fraction));
			if (running && fraction < 1f) {
				postDelayed(this, 16);
			} else if (running && listener != null) {
				listener.onRefreshEvent();
			}
		}

		void stop() {
			running = false;
			removeCallbacks(this);
		}
	}
}
