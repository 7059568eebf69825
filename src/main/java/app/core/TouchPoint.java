/*
 * Point with a radius that can test closeness to another circle and build a midpoint circle.
 */
package app.core;

public final class TouchPoint extends Point2 {

    private final float radius;

    TouchPoint(float x, float y, float radius) {
        super(x, y);
        this.radius = radius;
    }

    /**
     * Arguments come as radius, y, x. A hit needs both axis distances within the given radius, and
     * a radius difference of at most 1 or at most this radius. Example: this point at (0,0) with
     * radius 2, called with (3, 1, 1): both offsets are 1 ≤ 3 and the difference is 1, so it hits.
     */
    boolean hitTest(float radius, float y, float x) {
        if (Math.abs(y - getY()) <= radius
                && Math.abs(x - getX()) <= radius) {
            float d = Math.abs(radius - this.radius);
            return d <= 1.0f || d <= this.radius;
        }
        return false;
    }

    /**
     * Averages both coordinates and both radii; arguments come y first, then x.
     */
    TouchPoint midpoint(float y, float x, float radius) {
        float mx = (getX() + x) / 2;
        float my = (getY() + y) / 2;
        float mr = (this.radius + radius) / 2;
        return new TouchPoint(mx, my, mr);
    }
}
