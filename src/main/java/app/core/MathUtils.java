package app.core;

public class MathUtils {
    MathUtils() {
    }

    /**
     * Clamps into [low, high], e.g. constrain(12, 0, 10) is 10; expects low <= high.
     */
    public static int constrain(int amount, int low, int high) {
        return amount < low?low:(amount > high?high:amount);
    }

    static float constrain(float amount, float low, float high) {
        return amount < low?low:(amount > high?high:amount);
    }
}
