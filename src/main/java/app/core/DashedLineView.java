/*
 * Draws a vertical dashed line down the middle of the view with a fixed grey stroke. Dash length
 * and stroke width are converted once by StringUtils.dpToPx in the constructor.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DashedLineView extends View {

    private int dashWidth;

    private Paint mPaint;


    public DashedLineView(Context context) {
        this(context, null);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.dashWidth = StringUtils.dpToPx(context, 5.0F);
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.parseColor("#DCDBDB"));
        this.mPaint.setStrokeWidth(StringUtils.dpToPx(context, 0.5F));
        this.mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = this.getWidth() / 2;

        // y grows by dashWidth twice per pass, once here and once at the end of the body, so each
        // dash is followed by an equal gap. With dashWidth 10 and height 25, dashes run 0–10 and
        // 20–30, and the last one is drawn past the bottom.
        for(int y = 0; y < this.getHeight(); y += this.dashWidth) {
            canvas.drawLine((float)x, (float)y, (float)x, (float)(y + this.dashWidth), this.mPaint);
            y += this.dashWidth;
        }

    }
}
