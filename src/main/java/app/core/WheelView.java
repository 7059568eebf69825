package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows visibleItems rows of its adapter around the current item, which
 * sits between two lines in the middle. Dragging or flinging turns the wheel; it always settles
 * on a whole item.
 */
public class WheelView extends View {

	private static final int[] SHADOWS_COLORS = {0xEFFFFFFF, 0xCFFFFFFF, 0x3FFFFFFF};
	/** Top and bottom rows are cut by this percentage of a row's height. */
	private static final int ITEM_OFFSET_PERCENT = 10;
	private static final int PADDING = 10;
	private static final int DEF_VISIBLE_ITEMS = 5;

	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private int itemHeight = 0;
	private boolean isCyclic = false;

	final ViewDragger dragger;
	boolean scrolling;
	int scrollOffset;

	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	private final Paint linePaint = new Paint();

	/** Row views for the items firstItem.. currently on screen, drawn through the canvas. */
	private LinearLayout itemsLayout;
	private int firstItem;

	private BaseTitleAdapter viewAdapter;
	private final ChangeObserver dataObserver = new ChangeObserver(this);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dragger = new ViewDragger(context, new ScrollListener(this));
		linePaint.setColor(0xFFDDDDDD);
		linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
	}

	public BaseTitleAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(BaseTitleAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		invalidateItems(true);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/** Nothing in the app listens for the start and end of a scroll; the wheel needs no work. */
	void notifyScrollStarted() {
	}

	void notifyScrollFinished() {
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Selects index; a cyclic wheel wraps it, otherwise an index out of range is ignored.
	 * animated scrolls the wheel there instead of jumping.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || viewAdapter.getCount() == 0) {
			return;
		}
		int itemCount = viewAdapter.getCount();
		if (index < 0 || index >= itemCount) {
			if (isCyclic) {
				while (index < 0) {
					index += itemCount;
				}
				index %= itemCount;
			} else {
				return;
			}
		}
		if (index != currentItem) {
			if (animated) {
				int itemsToScroll = index - currentItem;
				if (isCyclic) {
					int scroll = itemCount + Math.min(index, currentItem) - Math.max(index, currentItem);
					if (scroll < Math.abs(itemsToScroll)) {
						itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
					}
				}
				dragger.scroll(itemsToScroll * getItemHeight() - scrollOffset, 0);
			} else {
				scrollOffset = 0;
				int old = currentItem;
				currentItem = index;
				notifyChangingListeners(old, currentItem);
				invalidate();
			}
		}
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidateItems(false);
	}

	/** Redraws the rows; clearCaches also drops the row views, for data changed in place. */
	public void invalidateItems(boolean clearCaches) {
		if (itemsLayout != null) {
			itemsLayout.removeAllViews();
		}
		if (clearCaches) {
			scrollOffset = 0;
		}
		invalidate();
	}

	private int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		}
		if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
			itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
			return itemHeight;
		}
		return getHeight() / visibleItems;
	}

	private int calculateLayoutWidth(int widthSize, int mode) {
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int width = itemsLayout.getMeasuredWidth();
		if (mode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			width = Math.max(width + 2 * PADDING, getSuggestedMinimumWidth());
			if (mode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
			}
		}
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - 2 * PADDING), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return width;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		rebuildItems(currentItem - visibleItems / 2, visibleItems);
		int width = calculateLayoutWidth(widthSize, widthMode);
		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			View first = itemsLayout.getChildAt(0);
			if (first != null) {
				itemHeight = first.getMeasuredHeight();
			}
			height = Math.max(itemHeight * visibleItems - itemHeight * ITEM_OFFSET_PERCENT / 50,
					getSuggestedMinimumHeight());
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		itemsLayout.layout(0, 0, Math.max(0, r - l - 2 * PADDING), b - t);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter != null && viewAdapter.getCount() > 0) {
			updateView();
			drawItems(canvas);
			drawCenterLines(canvas);
		}
		drawShadows(canvas);
	}

	private void drawShadows(Canvas canvas) {
		if (topShadow == null) {
			topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
			bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
		}
		int height = (int) (1.5 * getItemHeight());
		topShadow.setBounds(0, 0, getWidth(), height);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	private void drawItems(Canvas canvas) {
		canvas.save();
		int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
		canvas.translate(PADDING, -top + scrollOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
	}

	private void drawCenterLines(Canvas canvas) {
		int center = getHeight() / 2;
		int offset = getItemHeight() / 2;
		canvas.drawLine(0, center - offset, getWidth(), center - offset, linePaint);
		canvas.drawLine(0, center + offset, getWidth(), center + offset, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return dragger.onTouchEvent(event);
	}

	/** Moves the wheel by delta pixels, changing the current item for each whole row passed. */
	void doScroll(int delta) {
		scrollOffset += delta;
		int itemHeight = getItemHeight();
		if (itemHeight == 0) {
			return;
		}
		int count = scrollOffset / itemHeight;
		int pos = currentItem - count;
		int itemCount = viewAdapter.getCount();
		int fixPos = scrollOffset % itemHeight;
		if (Math.abs(fixPos) <= itemHeight / 2) {
			fixPos = 0;
		}
		if (isCyclic && itemCount > 0) {
			if (fixPos > 0) {
				pos--;
				count++;
			} else if (fixPos < 0) {
				pos++;
				count--;
			}
			while (pos < 0) {
				pos += itemCount;
			}
			pos %= itemCount;
		} else {
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= itemCount) {
				count = currentItem - itemCount + 1;
				pos = itemCount - 1;
			} else if (pos > 0 && fixPos > 0) {
				pos--;
				count++;
			} else if (pos < itemCount - 1 && fixPos < 0) {
				pos++;
				count--;
			}
		}
		int offset = scrollOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}
		scrollOffset = offset - count * itemHeight;
		if (scrollOffset > getHeight()) {
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}
	}

	private void updateView() {
		int itemHeight = getItemHeight();
		if (itemHeight == 0) {
			return;
		}
		int first = currentItem;
		int count = 1;
		while (count * itemHeight < getHeight()) {
			first--;
			count += 2;
		}
		if (scrollOffset != 0) {
			if (scrollOffset > 0) {
				first--;
			}
			count++;
			int emptyItems = scrollOffset / itemHeight;
			first -= emptyItems;
			count += Math.abs(emptyItems);
		}
		if (rebuildItems(first, count)) {
			calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
			itemsLayout.layout(0, 0, Math.max(0, getWidth() - 2 * PADDING), getHeight());
		}
	}

	/** Fills itemsLayout with the rows first..first+count-1 that exist; true when it changed. */
	private boolean rebuildItems(int first, int count) {
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
		}
		int newFirst = first;
		while (newFirst < first + count && !isValidItemIndex(newFirst)) {
			newFirst++;
		}
		int last = first + count - 1;
		while (last >= newFirst && !isValidItemIndex(last)) {
			last--;
		}
		if (itemsLayout.getChildCount() > 0 && firstItem == newFirst
				&& itemsLayout.getChildCount() == last - newFirst + 1) {
			return false;
		}
		itemsLayout.removeAllViews();
		firstItem = newFirst;
		for (int i = newFirst; i <= last; i++) {
			View view = getItemView(i);
			if (view != null) {
				itemsLayout.addView(view);
			}
		}
		return true;
	}

	private boolean isValidItemIndex(int index) {
		return viewAdapter != null && viewAdapter.getCount() > 0
				&& (isCyclic || index >= 0 && index < viewAdapter.getCount());
	}

	private View getItemView(int index) {
		int count = viewAdapter.getCount();
		while (index < 0) {
			index += count;
		}
		index %= count;
		return viewAdapter.getItem(index, null, itemsLayout);
	}
}
