/*
 * Turns touches over the shared nine LockPoints into a digit string and a drawn trail. On down and
 * move, a touch inside a node's hit box selects it (state 1), appends its number to pattern and
 * extends trailPath. tempPath draws a line from the last node to the finger. Jumping over a middle
 * node, such as 1 to 3, also pulls in that middle node through the connections table. On up, the
 * pattern goes to completeListener in validate mode and to errorListener otherwise. Nothing is
 * cleared until showErrorAndReset posts a ResetTask.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final public class GestureTrailView extends View {

	private int touchX;

	private int touchY;

	// 展示错误等待恢复时，不许输入
	private boolean inputEnabled = true;

	// 手势轨迹禁用标记。true-使用操作轨迹，false-禁用操作轨迹。
	private boolean trailEnabled = true;

	// 设置轨迹显示路径
	Path trailPath = new Path();

	// 当前点到触碰位置的临时连线
	Path tempPath = new Path();

	// 选中的node列表
	List<LockPoint> selectedNodes = new ArrayList<LockPoint>();

	// Node之间的中间点关系
	private Map<String, LockPoint> connections;

	// 画笔
	private Paint paint = new Paint(Paint.DITHER_FLAG);

	private List<LockPoint> nodes;

	private LockPoint currentNode;

	private OnGestureErrorListener errorListener;

	private OnGestureCompleteListener completeListener;

	private boolean validateMode;

	/**
	 * Accumulates selected node numbers in order, e.g. "1235". It is only emptied by reset().
	 */
	private StringBuilder pattern;

	public GestureTrailView(Context context, int size, List<LockPoint> nodes, boolean onlyValidate, OnGestureCompleteListener complete, OnGestureErrorListener error) {
		super(context);

		paint.setStyle(Paint.Style.STROKE);

		paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources().getDisplayMetrics()));

		// 获取手势轨迹是否禁用
		try {
			// The setting is read per active user, and any exception falls back to a visible
			// trail. A disabled trail is still tracked but painted transparent.
			trailEnabled = StorageFactory.getStorage(LockerManager.getInstance().activeUserId).getBoolean("user_trail", true);
		} catch (Exception e) {
			trailEnabled = true;
		}
		if (trailEnabled) {
			paint.setColor(Color.WHITE);
		} else {
			paint.setColor(Color.TRANSPARENT);
		}

		paint.setAntiAlias(true);

		this.nodes = nodes;

		initConnections();

		this.completeListener = complete;
		this.errorListener = error;

		this.validateMode = onlyValidate;

		pattern = new StringBuilder();
	}

	/**
	 * Keys are "low,high" node-number pairs whose straight line passes through a third node.
	 * findConnection builds its key in the same order, and pairs not listed have no middle node.
	 */
	private void initConnections() {

		connections = new HashMap<String, LockPoint>();

		// Relies on nodes being assigned before initConnections runs in the constructor; otherwise
		// the lookups would iterate a null list.
		connections.put("1,3", findNodeById(2));
		connections.put("1,7", findNodeById(4));
		connections.put("1,9", findNodeById(5));

		connections.put("2,8", findNodeById(5));
		connections.put("3,7", findNodeById(5));

		connections.put("3,9", findNodeById(6));
		connections.put("4,6", findNodeById(5));

		connections.put("7,9", findNodeById(8));
	}

	private LockPoint findNodeById(int index) {
		for (LockPoint node : nodes) {
			if (node.getNum() == index) {
				return node;
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While an error is on screen after a positive delay, touches are consumed and ignored
		// until ResetTask re-enables input.
		if (!inputEnabled) {
			return true;
		}

		// 触碰点轨迹线的颜色及透明度在此设置
		if (trailEnabled) {
			paint.setColor(Color.WHITE);
		} else {
			paint.setColor(Color.TRANSPARENT);
		}

		// 点状态：0-正常，1-选中，2-错误
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			touchX = (int) event.getX();
			touchY = (int) event.getY();

			// A down outside every node leaves currentNode null. The first node entered during a
			// move then becomes the start.
			currentNode = findNodeAt(touchX, touchY);

			if (currentNode != null) {
				currentNode.setState(1, trailEnabled);

				pattern.append(currentNode.getNum());

				selectedNodes.add(currentNode);

				trailPath.moveTo(currentNode.getCenterX(), currentNode.getCenterY());// 设置起点
			}

			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:

			int x2 = (int) event.getX();
			int y2 = (int) event.getY();

			LockPoint node = findNodeAt(x2, y2);

			// 当前点和接触点都为空时直接返回
			if (currentNode == null && node == null) {
				return true;
			}

			if (currentNode == null) {
				currentNode = node;
				currentNode.setState(1, trailEnabled);

				pattern.append(currentNode.getNum());

				selectedNodes.add(currentNode);

				if (selectedNodes.size() > 1) {
					trailPath.lineTo(currentNode.getCenterX(), currentNode.getCenterY());// 连接到下一个点
				} else {
					trailPath.moveTo(currentNode.getCenterX(), currentNode.getCenterY());
				}
			}

			// Only a node that differs from the current one and is not already selected is added.
			// Revisiting a selected node just moves the temporary line.
			if (node != null && !currentNode.equals(node) && 1 != node.getState()) {
				node.setState(1, trailEnabled);

				// 获取所接触到的两个点间是否有一个中间节点
				LockPoint link = findConnection(currentNode, node);

				// The middle node is added only if it is still free. For example, 1 then 3 with 2
				// free appends "23"; if 2 was already chosen, only "3" is appended.
				if (link != null && 1 != link.getState()) {

					pattern.append(link.getNum());

					selectedNodes.add(link);

					if ((selectedNodes.size()) > 1) {
						trailPath.lineTo(link.getCenterX(), link.getCenterY());// 连接到下一个点
					} else {
						trailPath.moveTo(link.getCenterX(), link.getCenterY());
					}

					pattern.append(node.getNum());

					selectedNodes.add(node);

					trailPath.lineTo(node.getCenterX(), node.getCenterY());// 连接到下一个点

					link.setState(1, trailEnabled);
					currentNode = node;// 中间点已连上，当前点移到接触到的点

				} else {

					pattern.append(node.getNum());

					selectedNodes.add(node);

					currentNode = node;

					if ((selectedNodes.size()) > 1) {
						trailPath.lineTo(node.getCenterX(), node.getCenterY());// 连接到下一个点
					} else {
						trailPath.moveTo(node.getCenterX(), node.getCenterY());
					}
				}

			} else {
				// Redraws the temporary segment from the current node's centre to the raw touch
				// point.
				tempPath.reset();
				tempPath.moveTo(currentNode.getCenterX(), currentNode.getCenterY());
				tempPath.lineTo(event.getX(), event.getY());
			}

			invalidate();
			break;

		case MotionEvent.ACTION_UP:

			// The pattern is passed on as-is, including an empty string when no node was touched.
			if (validateMode) {
				String password = pattern.toString();
				completeListener.onComplete(password);
			} else {
				errorListener.onError(pattern.toString());
			}

			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPath(trailPath, paint);
		canvas.drawPath(tempPath, paint);
	}

	/**
	 * Hit boxes are half-open, so touches in the margins between nodes return null.
	 */
	private LockPoint findNodeAt(int x, int y) {
		for (LockPoint node : nodes) {
			int l = node.getLeftX();
			int r = node.getRightX();

			if (x >= l && x < r) {// 判断是否在一个点的X轴坐标内

				int t = node.getTopY();
				int b = node.getBottomY();
				if (y >= t && y < b) {// 判断是否在一个点的Y轴坐标内
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * Restores input, empties the paths and pattern, and returns every node to state 0.
	 */
	private void reset() {
		trailPath.reset();
		tempPath.reset();
		selectedNodes.clear();

		inputEnabled = true;

		pattern.delete(0, pattern.length());

		for (LockPoint node : nodes) {
			node.setState(0, trailEnabled);
		}
	}

	/**
	 * Orders the two numbers so either direction finds the entry. For example, 9→1 builds "1,9",
	 * which yields node 5.
	 */
	private LockPoint findConnection(LockPoint from, LockPoint to) {
		int fromC = from.getNum();
		int toC = to.getNum();

		String key;
		if (fromC < toC) {
			key = fromC + "," + toC;
		} else {
			key = toC + "," + fromC;
		}

		LockPoint midNode = connections.get(key);
		return midNode;
	}

	/**
	 * A delay of 0 skips the error display and input lock but still resets. The Handler posts to
	 * the calling thread's looper.
	 */
	public void showErrorAndReset(long delayMills) {
		if (delayMills > 0) {
			inputEnabled = false;
			showErrorTrail();
		}

		// 延时恢复
		new Handler().postDelayed(new ResetTask(), delayMills);
	}

	/**
	 * Paints all selected nodes in state 2 with visibility forced, and clears tempPath so only the
	 * node-to-node trail shows in the error colour.
	 */
	private void showErrorTrail() {
		paint.setColor(getResources().getColor(R.color.muna_locker_error));
		for (LockPoint node : selectedNodes) {
			node.setState(2, true);
		}
		tempPath.reset();
		invalidate();
	}

	// 恢复
	final class ResetTask implements Runnable {
		@Override
		public void run() {
			GestureTrailView.this.reset();
			GestureTrailView.this.invalidate();
		}
	}

	public interface OnGestureCompleteListener {
		public void onComplete(String password);
	}

	public interface OnGestureErrorListener {
		public void onError(String password);
	}

}
