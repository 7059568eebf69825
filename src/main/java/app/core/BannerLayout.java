/*
 * Makes a RelativeLayout and its children measure as a square while percentFlag is on, otherwise
 * as a plain RelativeLayout. The side comes from comparing the offered height-to-width ratio with
 * aspectRatio. That threshold starts at 1.12 and can be set from XML attributes or the setPercent
 * methods.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class BannerLayout extends RelativeLayout {

	private float aspectRatio = 1.12f;

	/**
	 * False leaves the size to the layout parameters, as for a banner set up in XML.
	 */
	private boolean percentFlag = true;

	public BannerLayout(Context context) {
		super(context);
	}

	public BannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}
	
	/**
	 * Stores height divided by width as the threshold, so setPercent(750, 840) gives 1.12.
	 */
	public void setPercent(int width, int height) {
		aspectRatio = height / (float) width;
	}

	/**
	 * Zero or negative values are ignored and the previous threshold stays.
	 */
	public void setPercent(float percent) {
		if (percent > 0) {
			this.aspectRatio = percent;
		}
	}

	public void setPercentFlag(boolean percentFlag) {
		this.percentFlag = percentFlag;
		// Remeasures right away so the new mode takes effect on the next layout pass.
		requestLayout();
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		try {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentWidthLayout);
			// Reads index 0 of the PercentWidthLayout styleable, keeping the current value when
			// the attribute is absent.
			aspectRatio = a.getFloat(0, aspectRatio);
			a.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!percentFlag) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();
		// getDefaultSize yields 0 for an UNSPECIFIED spec, and then normal measurement is used.
		if (childWidthSize == 0 || childHeightSize == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// 高宽比小于设定比例时按高度测量为正方形，否则按宽度
		if(((float) childHeightSize / childWidthSize) < aspectRatio){
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeightSize, View.MeasureSpec.EXACTLY);
			widthMeasureSpec = heightMeasureSpec;
		}else{
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
			heightMeasureSpec = widthMeasureSpec;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
