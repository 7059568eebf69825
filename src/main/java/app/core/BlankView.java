package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The focus rectangle: a white frame while focusing, green once focused, red when focus failed,
 * nothing after clear.
 */
public class BlankView extends View {

	private final Paint paint = new Paint();
	private int color = Color.TRANSPARENT;

	public BlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
	}

	public void onEnter() {
		setColor(Color.WHITE);
	}

	public void onExit() {
		setColor(Color.GREEN);
	}

	public void onReset() {
		setColor(Color.RED);
	}

	public void clear() {
		setColor(Color.TRANSPARENT);
	}

	private void setColor(int newColor) {
		color = newColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (color == Color.TRANSPARENT) {
			return;
		}
		paint.setColor(color);
		canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
	}
}
