/*
 * GridView that ignores the height limit given by its parent and measures itself tall enough for
 * every row.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapContentGridView extends GridView {

	public WrapContentGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadingEdgeLength(0);
	}

	public WrapContentGridView(Context context) {
		super(context);
	}

	public WrapContentGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	// Measures at full content height so the grid can sit inside a scrolling parent
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Shifting MAX_VALUE right by two keeps the size clear of the two top bits that
	    // MeasureSpec uses for the mode; AT_MOST then lets the grid take only the height its rows
	    // need.
	    int measuredHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, measuredHeight);
	}
}
