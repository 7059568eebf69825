/*
 * DecodeOutcome subtype that adds a cacheable flag, a total and an offset to the matrix and points
 * given to the superclass; all three are fixed at construction.
 */
package app.core;

public final class PageQuery extends DecodeOutcome {

	private final boolean cacheable;
	private final int total;
	private final int offset;

  public PageQuery(BitMatrix bits, Point2[] points,
		  boolean cacheable, int total, int offset) {
    super(bits, points);
	this.cacheable = cacheable;
	this.total = total;
	this.offset = offset;
  }

  public int getOffset() {
	return offset;
  }

  public int getTotal() {
	return total;
  }

  public boolean isCacheable() {
	return cacheable;
  }
}
