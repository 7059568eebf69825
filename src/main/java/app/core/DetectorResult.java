/*
 * Pairs a bit matrix with the list of point arrays found in it, as PatternDetector.decode returns
 * them.
 */
package app.core;

import java.util.List;

public final class DetectorResult {
    private final BitMatrix bits;
    /**
     * From PatternDetector, each array has eight vertex slots, and any of them may be null.
     */
    private final List<Point2[]> points;

    public DetectorResult(final BitMatrix bits, final List<Point2[]> points) {
        this.bits = bits;
        this.points = points;
    }

    public BitMatrix getBits() {
        return this.bits;
    }

    public List<Point2[]> getPoints() {
        return this.points;
    }
}
