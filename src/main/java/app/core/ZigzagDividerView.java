/*
 * Draws a 1 dp stroke in a fixed color down the right edge, with one V-shaped notch that reaches
 * the left edge at mid height. The path is rebuilt from the current size on every draw, so it
 * follows size changes.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ZigzagDividerView extends View {

    private Paint mPaint;
    private Path mPath;

    public ZigzagDividerView(Context context) {
        super(context);
        init();
    }

    public ZigzagDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZigzagDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#e6ebf0"));
        mPaint.setStrokeWidth(StringUtils.dpToPx(getContext(), 1.0F));
        mPaint.setStyle(Paint.Style.STROKE);

        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        buildPath();
        canvas.drawPath(mPath, mPaint);
        canvas.save();
    }

    private void buildPath() {
        mPath.reset();
        int height = getHeight();
        int width = getWidth();
        // Integer math divides before it multiplies: width 8 gives 14, and width 10 also gives 14.
        int zigzagHeight = width / 8 * 14;

        mPath.moveTo(width, 0);
        // Example with width 8 and height 100: the line runs from (8,0) down to (8,43), across to
        // (0,50), back to (8,57) and down to (8,100).
        mPath.lineTo(width, (height - zigzagHeight) / 2);

        mPath.lineTo(0, height / 2);
        mPath.lineTo(width, (height + zigzagHeight) / 2);
        mPath.lineTo(width, height);
    }

}
