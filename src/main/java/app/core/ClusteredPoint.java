/*
 * A 2D point that also carries a scale and a count of how many samples were merged into it. isNear
 * tests a candidate against a tolerance, and mergeWith returns a new, immutable point whose
 * coordinates and scale are count-weighted running averages.
 */
package app.core;

public final class ClusteredPoint extends Point2 {

    private final float scale;
    private final int count;

    ClusteredPoint(float x, float y, float scale) {
        this(x, y, scale, 1);
    }

    private ClusteredPoint(float x, float y, float scale, int count) {
        super(x, y);
        this.scale = scale;
        this.count = count;
    }

    public float getScale() {
        return this.scale;
    }

    int getCount() {
        return this.count;
    }

    /**
     * The first argument is the tolerance for both coordinate checks (x against getY, scale
     * against getX), and it is then compared with the stored scale. The result is true when that
     * scale gap is at most 1 or at most this.scale.
     */
    boolean isNear(float y, float x, float scale) {
        if (Math.abs(x - this.getY()) <= y && Math.abs(scale - this.getX()) <= y) {
            float f = Math.abs(y - this.scale);
            return f <= 1.0f || f <= this.scale;
        } else {
            return false;
        }
    }

    /**
     * Example: with count 2 and getX 10, merging a second argument of 13 gives x = (2*10+13)/3 =
     * 11. The second argument is averaged into x and the first into y.
     */
    ClusteredPoint mergeWith(float x, float y, float scale) {
        int nextCount = this.count + 1;
        float newX = (this.count * this.getX() + y) / nextCount;
        float newY = (this.count * this.getY() + x) / nextCount;
        float newScale = (this.count * this.scale + scale) / nextCount;
        return new ClusteredPoint(newX, newY, newScale, nextCount);
    }
}
