/*
 * Loading indicator that draws three circles in a row, with one in the active color and the others
 * gray, and moves the highlight one place on each draw. Every onDraw schedules another invalidate
 * 330 ms later, so the animation keeps itself going while the view is drawn. Circle size and
 * spacing come from the clip bounds seen on the first draw. The two circle bitmaps are built once
 * and then reused.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class DotsLoadingView extends View {

    private Paint mPaint;
    private Bitmap activeBitmap;
    private Bitmap inactiveBitmap;
    private int activeColor = Color.WHITE;
    private int inactiveColor = Color.parseColor("#adadad");
    private int dotCount = 3;
    private int currentIndex = 0;
    /**
     * Captured on the first draw and never cleared, so circle size and gaps stay fixed to that
     * first size.
     */
    private Rect clipBounds;

    public DotsLoadingView(Context context) {
        super(context);
        init();
    }

    public DotsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotsLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Repeats the field initializer values and creates the anti-aliased paint that all three
     * constructors share.
     */
    private void init() {

        activeColor = Color.WHITE;
        inactiveColor = Color.parseColor("#adadad");
        dotCount = 3;
        currentIndex = 0;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipBounds == null) {
            clipBounds = canvas.getClipBounds();
        }
        int diameter = clipBounds.height();
        // Gap between circles. Example: width 150 and height 30 give (150 - 90) / 2 = 30, so the
        // circles start at x 0, 60 and 120; a width below three diameters gives a negative gap and
        // overlapping circles.
        int padding = (clipBounds.width() - dotCount * diameter) / (dotCount - 1);
        int radius = diameter / 2;

        if (activeBitmap == null) {
            activeBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            mPaint.setColor(activeColor);
            Canvas c = new Canvas(activeBitmap);
            c.drawCircle(radius, radius, radius, mPaint);
            c.save();
        }
        if (inactiveBitmap == null) {
            inactiveBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            mPaint.setColor(inactiveColor);
            Canvas c = new Canvas(inactiveBitmap);
            c.drawCircle(radius, radius, radius, mPaint);
            c.save();
        }

        // The three positions are written out by hand, and dotCount only sets where currentIndex
        // wraps around.
        if (currentIndex == 0) {
            canvas.drawBitmap(activeBitmap, 0, 0, mPaint);
        } else {
            canvas.drawBitmap(inactiveBitmap, 0, 0, mPaint);
        }
        if (currentIndex == 1) {
            canvas.drawBitmap(activeBitmap, diameter + padding, 0, mPaint);
        } else {
            canvas.drawBitmap(inactiveBitmap, diameter + padding, 0, mPaint);
        }
        if (currentIndex == 2) {
            canvas.drawBitmap(activeBitmap, (diameter + padding) * 2, 0, mPaint);
        } else {
            canvas.drawBitmap(inactiveBitmap, (diameter + padding) * 2, 0, mPaint);
        }
        // Advancing after drawing lights the circles in the order 0, 1, 2 and then 0 again across
        // redraws.
        currentIndex++;
        if (currentIndex >= dotCount) {
            currentIndex = 0;
        }

        // Invalidates the whole canvas area after 330 ms, which triggers the next onDraw and step.
        postInvalidateDelayed(330, 0, 0, canvas.getWidth(), canvas.getHeight());
    }
}
