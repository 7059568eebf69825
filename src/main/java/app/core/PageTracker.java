/*
 * Static page-tracking hooks for initialization, resume, pause and touch events. Each method
 * returns at once without using its arguments, so calling them has no effect.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

public class PageTracker {

	public static void init(final String key, final Application application, final int debug) {

        return;
	    
	}
	
	public static void onResume(final Activity activity) {

	    return;
	
	}
	 
	public static void onPause(final Activity activity) {
	   
	    return;
	}
	

	public static void onTouchEvent(final Activity activity, final MotionEvent event) {
	   
	    return;
	}


}
