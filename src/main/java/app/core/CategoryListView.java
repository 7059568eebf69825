/*
 * A ListView that adds up how far each touch gesture travels on each axis. Once horizontal travel
 * exceeds vertical, it stops intercepting the gesture and leaves the drag to its children;
 * otherwise ListView's normal interception applies. Every down, move, up and cancel is also logged
 * under the CategoryListView tag.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

public class CategoryListView extends ListView {

    private GestureDetector gestureDetector;

    public CategoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Only this constructor creates the gesture detector and clears the fading edge; the other
        // two constructors leave both as the base class sets them.
        gestureDetector = new GestureDetector(new ScrollGestureListener());
        setFadingEdgeLength(0);
    }

    public CategoryListView(Context context) {
        super(context);
    }

    public CategoryListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Counts a scroll as vertical when its vertical distance is at least the horizontal
            // one, so equal distances count as vertical.
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }
    }
    
    private float accumulatedY = 0.0F;
    
    private float accumulatedX = 0.0F;
    
    private float lastX = 0.0F;
    
    private float lastY = 0.0F;
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // This switch only logs; all the state changes happen in the second switch.
        switch (event.getAction()) {
            
            case MotionEvent.ACTION_DOWN: {
                Log.d("CategoryListView", "onInterceptTouchEvent action:ACTION_DOWN");
                break;
            }
            
            case MotionEvent.ACTION_MOVE: {
                Log.d("CategoryListView", "onInterceptTouchEvent action:ACTION_MOVE");
                break;
            }
            
            case MotionEvent.ACTION_UP: {
                Log.d("CategoryListView", "onInterceptTouchEvent action:ACTION_UP");
                break;
            }
            
            case MotionEvent.ACTION_CANCEL: {
                Log.d("CategoryListView", "onInterceptTouchEvent action:ACTION_CANCEL");
                break;
            }
        }
        
        switch (event.getAction()) {
            
            case MotionEvent.ACTION_DOWN: {
                // The totals restart with each new gesture, so earlier movement cannot tip the
                // choice.
                accumulatedY = 0.0F;
                accumulatedX = 0.0F;
                lastX = event.getX();
                lastY = event.getY();
                break;
            }
            
            case MotionEvent.ACTION_MOVE: {
                final float curX = event.getX();
                final float curY = event.getY();
                
                // Absolute deltas are summed, so back-and-forth motion still counts. Example:
                // moves of (5, 2) then (4, 3) give X 9 and Y 5, so the event is not intercepted.
                accumulatedX += Math.abs(curX - lastX);
                accumulatedY += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                
                // Mostly horizontal drags are not intercepted, so children receive them
                if (accumulatedX > accumulatedY) {
                    return false;
                }
                break;
            }
        }
        
        // Down, up and other actions, and moves that are not mostly horizontal, go to ListView's
        // own logic, which may take over vertical scrolling.
        return super.onInterceptTouchEvent(event);
    }
}
