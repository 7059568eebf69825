/*
 * Draws a 3-by-3 grid of circle drawables, showing a cell pressed when its number appears in the
 * path string given to setPath and normal otherwise. The two-argument constructor loads the
 * drawables and sizes the cells from the normal drawable. onMeasure sizes the view to fit the grid
 * exactly, and onDraw paints each cell at its offset.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public final class PatternGridView extends View {

	private int rowCount = 3;

	private int columnCount = 3;

	private int itemWidth = 40;

	private int itemHeight = 40;

	private int rowGap = 5;

	private int columnGap = 5;

	private int strokeWidth = 3;

	private Paint paint = null;

	private Drawable normalDrawable = null;

	private Drawable pressedDrawable = null;

	private String path;

	public PatternGridView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor loads the drawables; the one-argument form leaves them null, so onDraw
	 * returns early and onMeasure falls back to the default.
	 */
	public PatternGridView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);

		normalDrawable = getResources().getDrawable(
				R.drawable.muna_shape_cycle_lock_normal);

		pressedDrawable = getResources().getDrawable(
				R.drawable.muna_shape_cycle_lock_pressed);

		// The gap is a quarter of the cell size, so a 40-pixel cell gets a 10-pixel gap. Both
		// drawables get bounds at the origin because each cell is drawn after translating the
		// canvas.
		if (pressedDrawable != null) {
			itemWidth = normalDrawable.getIntrinsicWidth();
			itemHeight = normalDrawable.getIntrinsicHeight();
			rowGap = itemWidth / 4;
			columnGap = itemHeight / 4;

			pressedDrawable.setBounds(0, 0, itemWidth, itemHeight);
			normalDrawable.setBounds(0, 0, itemWidth, itemHeight);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pressedDrawable == null || normalDrawable == null) {
			return;
		}

		for (int row = 0; row < rowCount; ++row) {
			for (int column = 0; column < columnCount; ++column) {

				paint.setColor(Color.BLACK);
				int left = itemHeight * column + columnGap
						* column;
				int top = itemWidth * row + rowGap * row;

				// save and restore undo the translate, so each cell is offset from the view
				// origin.
				canvas.save();
				
				canvas.translate(left, top);
				// Cells are numbered 1 to 9 row by row: zero-based row 1, column 2 gives 3 + 3 =
				// 6.
				final int number = (column + 1) + columnCount * row;
				final String strNumber = String.valueOf(number);
				if (!TextUtils.isEmpty(path)) {
					// A cell is pressed when its digit appears anywhere in the path, so order and
					// repetition in the path do not matter.
					if (path.indexOf(strNumber) == -1) {
						normalDrawable.draw(canvas);
					} else {
						pressedDrawable.draw(canvas);
					}
				} else {
					normalDrawable.draw(canvas);
				}
				canvas.restore();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (pressedDrawable == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		// The size covers the cells plus the gaps between them: three 40-pixel cells with 10-pixel
		// gaps give 3*40 + 2*10 = 140 pixels.
		final int width = itemHeight * columnCount + columnGap
				* (columnCount - 1);
		final int height = itemWidth * rowCount + rowGap * (rowCount - 1);
		this.setMeasuredDimension(width, height);

	}

	/**
	 * Stores the path and requests a redraw so the pressed cells update.
	 */
	public void setPath(String path) {
		this.path = path;
		this.invalidate();
	}
	
	
}
