package app.core;

/**
 * A point of interest in an image containing a barcode, such as a finder pattern center.
 */
public class Point2 {

    private final float x;
    private final float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    /**
     * Orders three finder pattern centers as bottom-left, top-left, top-right. Top-left is the
     * point opposite the longest side; the other two are placed so the turn is clockwise.
     */
    public static void orderBestPatterns(Point2[] patterns) {
        float zeroOneDistance = distance(patterns[0], patterns[1]);
        float oneTwoDistance = distance(patterns[1], patterns[2]);
        float zeroTwoDistance = distance(patterns[0], patterns[2]);

        Point2 pointA;
        Point2 pointB;
        Point2 pointC;
        if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
            pointB = patterns[0];
            pointA = patterns[1];
            pointC = patterns[2];
        } else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
            pointB = patterns[1];
            pointA = patterns[0];
            pointC = patterns[2];
        } else {
            pointB = patterns[2];
            pointA = patterns[0];
            pointC = patterns[1];
        }

        // A negative cross product means A and C are the wrong way round.
        if (crossProductZ(pointA, pointB, pointC) < 0.0f) {
            Point2 temp = pointA;
            pointA = pointC;
            pointC = temp;
        }

        patterns[0] = pointA;
        patterns[1] = pointB;
        patterns[2] = pointC;
    }

    public static float distance(Point2 pattern1, Point2 pattern2) {
        return MathUtils.distance(pattern1.x, pattern1.y, pattern2.x, pattern2.y);
    }

    private static float crossProductZ(Point2 pointA, Point2 pointB, Point2 pointC) {
        float bX = pointB.x;
        float bY = pointB.y;
        return ((pointC.x - bX) * (pointA.y - bY)) - ((pointC.y - bY) * (pointA.x - bX));
    }
}
