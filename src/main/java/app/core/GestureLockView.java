/*
 * Builds a 3×3 grid of circle images, sized from the smaller screen side, and pairs it with a
 * GestureTrailView that tracks the finger and reports the drawn pattern. The constructor computes
 * the cell size, creates nine LockPoint nodes, each holding its image, hit box and number 1–9, and
 * hands that same list to the trail view. Node state changes made by the trail view therefore show
 * on these images. setParentView must be called after construction to centre both views at the
 * same size in a FrameLayout parent, with this grid added last so it draws on top.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

final public class GestureLockView extends ViewGroup {

	private Context context;

	private List<LockPoint> nodes;

	private boolean validateMode;

	private int cellSize;

	private int lockSize = 0;

	/**
	 * Sets how much of each cell is trimmed from every side of a node. The constructor sets it to
	 * 5, so a 300px cell gives a 60px margin and a 180px node.
	 */
	private int gridDivisor = 6;

	private GestureTrailView trailView;

	public GestureLockView(Context context, boolean validateMode, GestureTrailView.OnGestureCompleteListener complete, GestureTrailView.OnGestureErrorListener error) {
		super(context);
		int[] wh = ViewUtils.getScreenSize(context);
		// 选择宽高里面小的那边为屏幕尺寸
		int p = Math.min(wh[0], wh[1]);

		// Each cell is 30% of the smaller screen side. For example, 1080 gives 324, so the grid is
		// 972px square.
		cellSize = p * 3 / 10;
		// Must be set before createNodes, because the hit boxes computed there divide by it.
		gridDivisor = 5;
		nodes = new ArrayList<LockPoint>();
		this.context = context;
		this.validateMode = validateMode;

		createNodes();

		lockSize = cellSize * 3;
		// 控制组件大小
		setMinimumWidth(lockSize);
		setMinimumHeight(lockSize);

		// The trail view gets the same node list, so the hit boxes it tests and the states it sets
		// are those of these images.
		trailView = new GestureTrailView(context, lockSize, nodes, validateMode, complete, error);
	}

	private void createNodes() {
		LayoutParams params = new LayoutParams(cellSize, cellSize);

		// 初始化node,
		for (int i = 0; i < 9; i++) {
			ImageView iv = new ImageView(context);

			iv.setImageResource(R.drawable.muna_shape_cycle_normal);

			addView(iv, params);

			// Assigns nodes in row-major order: xIndex is the row and yIndex is the column. For
			// example, i=5 gives row 1, column 2 and node number 6.
			int xIndex = i / 3;
			int yIndex = i % 3;

			// With cellSize 324 and divisor 5, the margin is 64. For i=5: left=2*324+64=712,
			// right=2*324+324-64=908, top=324+64=388, bottom=584.
			int leftX = yIndex * cellSize + cellSize / gridDivisor;
			int topY = xIndex * cellSize + cellSize / gridDivisor;

			int rightX = yIndex * cellSize + cellSize - cellSize / gridDivisor;

			int bottomY = xIndex * cellSize + cellSize - cellSize / gridDivisor;

			// Numbers run 1–9 in row-major order, which the trail view's connection table for
			// skipped middle nodes depends on.
			LockPoint node = new LockPoint(leftX, rightX, topY, bottomY, iv, i + 1);

			nodes.add(node);
		}

		invalidate();
	}

	/**
	 * Uses FrameLayout.LayoutParams with centre gravity, so the parent is expected to be a
	 * FrameLayout. Both views share one params object, so they get the same size and position.
	 */
	public void setParentView(ViewGroup parent) {
		// 居中到布局里面
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(lockSize, lockSize);
		layoutParams.gravity = Gravity.CENTER;
		this.setLayoutParams(layoutParams);

		trailView.setLayoutParams(layoutParams);

		// The trail view is added first and the grid second, so the grid's images are drawn over
		// the trail lines.
		parent.addView(trailView);
		parent.addView(this);
	}

	@Override
	protected void onLayout(boolean changedl, int left, int top, int right, int bottom) {
		// Uses the same formula as createNodes, so each drawn image matches its node's hit box.
		// Child i is node i+1 because the children were added in that order.
		for (int i = 0; i < getChildCount(); i++) {
			int xIndex = i / 3;
			int yIndex = i % 3;

			int l = yIndex * cellSize + cellSize / gridDivisor;
			int t = xIndex * cellSize + cellSize / gridDivisor;

			int r = yIndex * cellSize + cellSize - cellSize / gridDivisor;

			int b = xIndex * cellSize + cellSize - cellSize / gridDivisor;

			View child = getChildAt(i);
			child.layout(l, t, r, b);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		for (int i = 0; i < getChildCount(); i++) {
			// Each child is measured with this view's own specs. The child's real bounds are set
			// afterwards in onLayout.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void showErrorAndReset(long duration) {
		trailView.showErrorAndReset(duration);
	}

}
