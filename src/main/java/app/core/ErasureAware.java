package app.core;

/**
 * Attached to a QR decoder result when the code could only be read mirrored. The reader then
 * has it put the found points back in the mirrored order.
 */
public final class ErasureAware {

    private final boolean mirrored;

    ErasureAware(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * Swaps the bottom-left and top-right points (the first and third) of a mirrored code.
     */
    public void adjustPoints(Point2[] points) {
        if (!mirrored || points == null || points.length < 3) {
            return;
        }
        Point2 bottomLeft = points[0];
        points[0] = points[2];
        points[2] = bottomLeft;
    }
}
