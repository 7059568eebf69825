// Stand-in for the cytalin liveness view SDK countdown ring
// (com.cytalin.face.livenessdetectionviewsdk.uicomponents.CircularCountDownProgressBar): draws the
// part of a ring that the remaining time is of the total. destory() (sic, as in the SDK) clears it.
package com.cytalin.face.livenessdetectionviewsdk.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularCountDownProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int remain;
    private int total;

    public CircularCountDownProgressBar(Context context) {
        this(context, null);
    }

    public CircularCountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    /** Remaining and total time, in the same unit (the app passes milliseconds). */
    public void setRemainTimeSecond(int remain, int total) {
        this.remain = Math.max(0, Math.min(remain, total));
        this.total = total;
        invalidate();
    }

    public void destory() {
        remain = 0;
        total = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (total <= 0) {
            return;
        }
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90, 360f * remain / total, false, paint);
    }
}
