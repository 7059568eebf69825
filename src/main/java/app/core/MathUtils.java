/*
 * Static numeric helpers that clamp ints and floats to a range, measure the straight-line distance
 * between two points, and round floats with halves going away from zero.
 */
package app.core;

public class MathUtils {
    MathUtils() {
    }

    public static int constrain(int amount, int low, int high) {
        // Assumes low <= high; otherwise any amount below low returns low and every other amount
        // returns high.
        return amount < low?low:(amount > high?high:amount);
    }

    static float constrain(float amount, float low, float high) {
        return amount < low?low:(amount > high?high:amount);
    }

    public static float distance(float aX, float aY, float bX, float bY) {
        float xDiff = aX - bX;
        float yDiff = aY - bY;
        // Example: from (3, 4) to (0, 0) gives sqrt(9 + 16) = 5.
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    public static float distance(int aX, int aY, int bX, int bY) {
        int xDiff = aX - bX;
        int yDiff = aY - bY;
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    /**
     * Rounds halves away from zero, e.g. round(2.5f) is 3 and round(-2.5f) is -3.
     */
    public static int round(float d) {
        return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
    }
}
