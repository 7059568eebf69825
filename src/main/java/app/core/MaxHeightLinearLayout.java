/*
 * LinearLayout whose measured height never exceeds a cap, which by default is 90% of the default
 * display height read at construction. onMeasure rewrites the height spec so that its size is at
 * most the cap. An unspecified height becomes AT_MOST the cap, and LinearLayout then measures with
 * the new spec.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class MaxHeightLinearLayout extends LinearLayout{

	private float maxHeight = -1 ;
	private float heightRatio = 0.9f;
	
	private Context mContext;
	
	public MaxHeightLinearLayout(Context context) {
		this(context, null);
	}
	public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public MaxHeightLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// Example: on a display 1920 pixels tall, the cap starts at 0.9 * 1920 = 1728 pixels;
		// setMaxHeight replaces it.
		maxHeight =  heightRatio * getScreenHeight(mContext);
	}
	
	public void setMaxHeight(float maxHeight){
		this.maxHeight = maxHeight;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both variables hold the height spec's mode and size; the width spec is passed through
		// unchanged.
		int widthSpecMode = MeasureSpec.getMode(heightMeasureSpec); 
		int widthSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		
		// The size is capped at maxHeight; an unspecified spec becomes AT_MOST maxHeight, so the
		// layout never measures taller than the cap.
		if (widthSpecMode == MeasureSpec.EXACTLY) {
			widthSpecSize = widthSpecSize <= maxHeight ? widthSpecSize: (int)maxHeight;
        } 

        if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
        	widthSpecSize = (int)maxHeight;
        	widthSpecMode = MeasureSpec.AT_MOST;
        } 

        if(widthSpecMode == MeasureSpec.AT_MOST){
        	widthSpecSize = widthSpecSize <= maxHeight ? widthSpecSize: (int)maxHeight;
        }
        
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode));
	}
	
	/**
	 * Reads the height of the default display, in pixels, through the window service.
	 */
	public static int getScreenHeight(Context context) {     
	        WindowManager wm = (WindowManager) context      
	                .getSystemService(Context.WINDOW_SERVICE);      
	        return wm.getDefaultDisplay().getHeight();    
	    }
}
