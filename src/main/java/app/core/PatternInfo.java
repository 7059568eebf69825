package app.core;

/**
 * <p>Holds a pattern value, its points and the two result points it spans on one row.</p>
 *
 */
public final class PatternInfo {

	private final int value;
	private final int[] points;
	private final Point2[] corners;

	/**
	 * subY and subX become the first coordinates of the two corners, and both corners take top as
	 * their second coordinate.
	 */
	public PatternInfo(int value, int[] points, int subY, int subX, int top) {
		this.value = value;
		this.points = points;
		// Both ends of the pattern, on the same row
		this.corners = new Point2[] {
				new Point2(subY, top),
				new Point2(subX, top)
		};
	}

	public int getValue() {
		return value;
	}
	
	/**
	 * Returns the internal array itself, so edits by a caller change this instance.
	 */
	public int[] getPoints() {
		return points;
	}

	/**
	 * @return the points at both ends of the pattern
	 */
	public Point2[] getCorners() {
		return corners;
	}
	
	/**
	 * Only value takes part in equality and hashing. Patterns with the same value but different
	 * points or corners are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PatternInfo)) {
			return false;
		}
		PatternInfo other = (PatternInfo) o;
		return value == other.value;
	}

	@Override
	public int hashCode() {
		return value;
	}
}
