/*
 * ImageView that animates its drawn rotation toward a target angle. setDegree normalizes the
 * angle, chooses the shorter direction, sets an end time at 180 degrees per second and
 * invalidates. Each onDraw then moves currentDegree by elapsed time and redraws until the end time
 * passes, when it snaps to the target.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class RotatableImageView extends ImageView {

    /**
     * 起始角度
     **/
    private int currentDegree = 0;
    private int startDegree = 0;

    /**
     * 目标角度
     **/
    private int targetDegree = 0;

    /**
     * 顺时针或者逆时针
     **/
    private boolean mClockwise = false;
    /**
     * 旋转动画的开始和结束时间，毫秒
     **/
    private long startTime = 0;
    private long endTime = 0;

    public RotatableImageView(Context context) {
        super(context);
    }

    public RotatableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    public void setDegree(int degrees) {
        // Brings negative input into the positive range, so -90 becomes 270.
        degrees = (degrees >= 0) ? degrees % 360 : degrees % 360 + 360;
        if (degrees == targetDegree) {
            return;
        }
        targetDegree = degrees;
        startDegree = currentDegree;
        startTime = AnimationUtils.currentAnimationTimeMillis();

        int diff = targetDegree - currentDegree;
        // These two steps wrap the difference into -179 to 180 so the shorter way round is taken:
        // from 350 to 10, -340 becomes 20, which is clockwise.
        diff = diff >= 0 ? diff : 360 + diff;
        diff = diff > 180 ? diff - 360 : diff;
        mClockwise = diff >= 0;
        // 180 degrees take 1000 ms, so a 90-degree turn ends 500 ms after the start.
        endTime = startTime + Math.abs(diff) * 1000 / 180;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentDegree != targetDegree) {
            long time = AnimationUtils.currentAnimationTimeMillis();
            if (time < endTime) {
                int deltaTime = (int) (time - startTime);
                int degree = startDegree + 180 * (mClockwise ? deltaTime : -deltaTime) / 1000;
                currentDegree = (degree >= 0) ? degree % 360 : degree % 360 + 360;
                invalidate();
            } else {
                currentDegree = targetDegree;
            }
        }
        int saveCount = canvas.save();
        // The canvas is rotated by the negative angle about the view centre, so a rising degree
        // turns the image counter-clockwise on screen.
        canvas.rotate(-currentDegree, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        // Restoring the canvas keeps the rotation from affecting anything drawn after this view.
        canvas.restoreToCount(saveCount);
    }
}
