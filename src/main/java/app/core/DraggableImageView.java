/*
 * An ImageView that the user can drag up and down inside the screen bounds, while short taps still
 * count as clicks. It listens to its own touch events. ACTION_DOWN records the start point.
 * ACTION_MOVE shifts the view by the vertical delta, clamps it within screenWidth by screenHeight,
 * and copies the position into RelativeLayout margins so the next layout pass keeps it. ACTION_UP
 * calls callOnClick when the total movement was small. The bounds start from DeviceInfo2 and can
 * be replaced with setScreenSize.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class DraggableImageView extends ImageView implements View.OnTouchListener {

    int screenHeight;
    int screenWidth;
    int startX, startY,lastX,lastY;

    public DraggableImageView(Context context) {
        this(context, null);
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = DeviceInfo2.getScreenWidth();
        screenHeight = DeviceInfo2.getScreenHeight();
        this.setOnTouchListener(this);
    }

    public void setScreenSize(int w, int h) {
        screenWidth = w;
        screenHeight = h;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        Rect localRect = new Rect();
        DraggableImageView.this.getGlobalVisibleRect(localRect);
        // Touches whose raw x falls outside the view's global visible rectangle are not consumed.
        // For example, with left=100 and right=300, a rawX of 350 returns false.
        if ((int) event.getRawX() < localRect.left || (int) event.getRawX() > localRect.right) {
            return false;
        }
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
               lastX = (int) event.getRawX();
               startX = lastX;
                startY = (int)event.getRawY();
                lastY = startY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The horizontal shift is zero, so only top and bottom move. A 30 px drag down
                // from top 200 gives t=230 and b=bottom+30.
                int disY = (int)event.getRawY()-startY;int l = v.getLeft()+0;
                int b =v.getBottom()+disY;int r = v.getRight()+0;int t = v.getTop()+disY;
                // Each clamp also moves the opposite edge, so the view keeps its width or height.
                if (l<0){l = 0;r = l+v.getWidth();}
                if (t<0){t = 0;b=t+v.getHeight();}
                if (r>screenWidth){r = screenWidth; l=r-v.getWidth();}if (b>screenHeight){b = screenHeight; t=b-v.getHeight();}
                v.layout(l, t,r,b);
                // startX and startY advance on every move, so each delta counts from the previous
                // event, not from the down point.
                startX = (int) event.getRawX();
                startY = (int)event.getRawY();
                v.postInvalidate();
                ViewGroup.LayoutParams par =  v.getLayoutParams();
                if(par instanceof RelativeLayout.LayoutParams){
                	RelativeLayout.LayoutParams rp=(RelativeLayout.LayoutParams) par;
                	rp.leftMargin = v.getLeft();
                	rp.topMargin = v.getTop();
                	rp.setMargins(v.getLeft(), v.getTop(), 0, 0);
                	v.setLayoutParams(par);
                }
                break;
            case MotionEvent.ACTION_UP:
                int cX = (int) event.getRawX() - lastX;// 计算偏移量
                int cY = (int) event.getRawY() - lastY;
                // lastX and lastY still hold the ACTION_DOWN point. A total shift below 20 px counts
                // as a click, e.g. cX=5 and cY=-10 gives 15.
                if(Math.abs(cX)+Math.abs(cY)<20){
                	v.callOnClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

  
}
