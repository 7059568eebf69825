/*
 * An overlay view that punches a transparent circular hole through its own drawing. A CLEAR-mode
 * paint erases a circle at the view's center, so content behind the view shows through that
 * circle.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * Android 自定义圆形透视透明洞上层View
 */
public class CircleClearView extends View {

    private Paint paint;
    private Xfermode clearMode;

    public CircleClearView(Context context) {
        super(context);
        init();
    }

    public CircleClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleClearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); //设置抗锯齿
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(clearMode);
        // CLEAR then wipes only this view's own layer, not the window beneath it.
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the height, so the hole spans the full height. For a 200x100 view the
        // center is (100, 50) and the radius 50; in a view taller than wide the circle is cut off
        // at the sides.
        canvas.drawCircle(getWidth()/2f,getHeight()/2f,getHeight()/2f,paint);
        canvas.save();
    }


}
