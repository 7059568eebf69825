package app.core;

/**
 * The three finder patterns of a QR code, in the order Point2.orderBestPatterns leaves them:
 * first the bottom-left, second the top-left, third the top-right one.
 */
public final class Triple {

    private final ClusteredPoint first;
    private final ClusteredPoint second;
    private final ClusteredPoint third;

    public Triple(ClusteredPoint[] patternCenters) {
        this.first = patternCenters[0];
        this.second = patternCenters[1];
        this.third = patternCenters[2];
    }

    public ClusteredPoint getFirst() {
        return first;
    }

    public ClusteredPoint getSecond() {
        return second;
    }

    public ClusteredPoint getThird() {
        return third;
    }
}
