/*
 * Holds one node of a lock grid: its bounding box in pixels, the center derived from it, the
 * ImageView that shows it, its number and its selection state. setState keeps the image in step
 * with that state.
 */
package app.core;

import com.zl.fqbao.R;
import android.widget.ImageView;

final class LockPoint {
	private int leftX;
	private int rightX;
	private int topY;
	private int bottomY;

	private int centerX;
	private int centerY;

	private ImageView view;
	/** 0 未选中,1 选中,2错误 */
	private int state;

	private int num;

	public LockPoint(int leftX, int rightX, int topY, int bottomY,
			ImageView view, int num) {

		this.leftX = leftX;
		this.rightX = rightX;
		this.topY = topY;
		this.bottomY = bottomY;
		this.view = view;
		// Integer division truncates, so leftX 10 and rightX 21 give centerX 15.
		this.centerX = (leftX + rightX) / 2;
		this.centerY = (topY + bottomY) / 2;
		this.num = num;
	}

	public int getLeftX() {
		return leftX;
	}

	public int getRightX() {
		return rightX;
	}

	public int getTopY() {
		return topY;
	}

	public int getBottomY() {
		return bottomY;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public int getState() {
		return this.state;
	}

	/**
	 * The state is always stored. With flag true the image follows the state, and a state outside
	 * 0 to 2 leaves the image as it was. With flag false the normal image is shown whatever state
	 * is stored. flag must not be null, as it is unboxed.
	 */
	public void setState(int state, Boolean flag) {
		this.state = state;

		if (flag) {
			switch (state) {
			case 0:
				view.setImageResource(R.drawable.muna_shape_cycle_normal);
				break;
			case 1:
				view.setImageResource(R.drawable.muna_layerlist_node_pressed);
				break;
			case 2:
				view.setImageResource(R.drawable.muna_layerlist_node_wrong);
				break;
			default:
				break;
			}
		} else {
			view.setImageResource(R.drawable.muna_shape_cycle_normal);
		}
	}

	public int getNum() {
		return this.num;
	}

	/**
	 * Equality and hash use only the four edges and the view; num, state and the derived center
	 * are ignored, so two points that differ only in those are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (getClass() != o.getClass()) return false;
		final LockPoint other = (LockPoint) o;
		if (bottomY != other.bottomY) return false;
		if (view == null) {
			if (other.view != null) return false;
		} else if (!view.equals(other.view)) return false;
		if (leftX != other.leftX) return false;
		if (rightX != other.rightX) return false;
		if (topY != other.topY) return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bottomY;
		result = prime * result + ((view == null) ? 0 : view.hashCode());
		result = prime * result + leftX;
		result = prime * result + rightX;
		result = prime * result + topY;
		return result;
	}

	@Override
	public String toString() {
		return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY="
				+ topY + ", bottomY=" + bottomY + "]";
	}

}
