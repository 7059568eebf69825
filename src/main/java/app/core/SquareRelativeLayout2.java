/*
 * Always measures as a square whose side is the smaller of the offered width and height.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareRelativeLayout2 extends RelativeLayout {

	public SquareRelativeLayout2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareRelativeLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareRelativeLayout2(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize gives the spec size for EXACTLY or AT_MOST and 0 for UNSPECIFIED.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();
		// 高度和宽度一样
		widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
		heightMeasureSpec = widthMeasureSpec;
		// For example, 1080 wide and 600 high gives a 600 square; 600 wide and 1080 high also
		// gives 600. When the two are equal, the width is used.
		if (childWidthSize > childHeightSize) {
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeightSize, View.MeasureSpec.EXACTLY);
			widthMeasureSpec = heightMeasureSpec;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
