/*
 * Places children left to right in rows, wrapping once the running row width exceeds the available
 * width, with a 10 px gap between items and 5 px between rows. onMeasure and onLayout repeat the
 * same wrap rule, and both size rows from each child's own height.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
	
	public FlowLayout(Context context) {
		super(context);
	}
	
	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int y=5;
		final int x=10;
		final int count = getChildCount();
		int row = 1;
		int rowWidth =0;
		int width = r - l;
		int rowHeight = 0;
		for (int i=0; i < count; i++) {
			View view = getChildAt(i);
			int childWidth = view.getMeasuredWidth();
			int childHeight = view.getMeasuredHeight();
			
			// This placement is always replaced by the layout call below.
			view.layout(rowWidth, rowHeight-childHeight, rowWidth+childWidth-x, rowHeight);
			rowWidth += childWidth;
			// wrap to the next row when the child no longer fits
			if (rowWidth > width) {
				rowWidth = 0;
				rowWidth+=childWidth;
				row++;
			}
			
			// Example with width 100 and children 40×20: the first two fit on row 1 at x 0 and 50;
			// the third makes rowWidth 140, so it wraps to row 2 with rowHeight 2×20+5 = 45 and
			// lands at x 0, y 25–45.
			rowHeight=row*childHeight+(row-1)*y;
			view.layout(rowWidth-childWidth, rowHeight-childHeight, rowWidth, rowHeight);
			rowWidth+=x;
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int y=5;
		final int x=10;
		int rowWidth=0;
		int rowHeight=0;
		int row = 1;
		int width = 0;
		int ecpectWidth = MeasureSpec.getSize(widthMeasureSpec)+ width;
		int count = getChildCount();
		for (int i=0; i < count; i++) {
			View childView = getChildAt(i);
			// measure(0, 0) passes UNSPECIFIED specs, so each child takes its own wanted size
			// whatever this layout's width is.
			childView.measure(0, 0);
			int childWidth = childView.getMeasuredWidth();
			int childHeight = childView.getMeasuredHeight();
			rowWidth += childWidth;
			if (rowWidth > ecpectWidth) {
				rowWidth = childWidth;
				row++;
			}
			rowHeight = row * childHeight + (row-1) * y;
			rowWidth +=x;
		}
		// Width is whatever the spec offered; height is 0 when there are no children.
		setMeasuredDimension(ecpectWidth,rowHeight);
	}


}
