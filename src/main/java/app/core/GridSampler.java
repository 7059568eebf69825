package app.core;

/**
 * Reads a grid of modules out of an image: the center of each module is mapped into the image
 * through a perspective transform and the pixel there taken as the module's colour.
 */
final class GridSampler {

    private static final GridSampler INSTANCE = new GridSampler();

    private GridSampler() {
    }

    static GridSampler getInstance() {
        return INSTANCE;
    }

    /**
     * Samples dimensionX by dimensionY modules. Throws when the transform maps a module well
     * outside the image.
     */
    BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY,
                         PerspectiveTransform transform) throws SharedInstance {
        if (dimensionX <= 0 || dimensionY <= 0) {
            throw SharedInstance.getInstance();
        }
        BitMatrix bits = new BitMatrix(dimensionX, dimensionY);
        float[] points = new float[2 * dimensionX];
        for (int y = 0; y < dimensionY; y++) {
            int max = points.length;
            float iValue = y + 0.5f;
            for (int x = 0; x < max; x += 2) {
                points[x] = (float) (x / 2) + 0.5f;
                points[x + 1] = iValue;
            }
            transform.transformPoints(points);
            // Quick check to see if points transformed to something inside the image;
            // sufficient to check the endpoints
            checkAndNudgePoints(image, points);
            try {
                for (int x = 0; x < max; x += 2) {
                    if (image.get((int) points[x], (int) points[x + 1])) {
                        // Black(-ish) pixel
                        bits.set(x / 2, y);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                // A point between the checked ends fell outside the image.
                throw SharedInstance.getInstance();
            }
        }
        return bits;
    }

    /**
     * Checks the ends of a row of points, working inward from each end. A point at most one
     * pixel outside the image is moved onto its edge, since rounding may put it there; one
     * further out throws. The checks stop at the first point well inside.
     */
    private static void checkAndNudgePoints(BitMatrix image, float[] points) throws SharedInstance {
        int width = image.getWidth();
        int height = image.getHeight();
        // Check and nudge points from start until we see some that are OK:
        boolean nudged = true;
        int maxOffset = points.length - 1;
        for (int offset = 0; offset < maxOffset && nudged; offset += 2) {
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw SharedInstance.getInstance();
            }
            nudged = false;
            if (x == -1) {
                points[offset] = 0.0f;
                nudged = true;
            } else if (x == width) {
                points[offset] = width - 1;
                nudged = true;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                nudged = true;
            } else if (y == height) {
                points[offset + 1] = height - 1;
                nudged = true;
            }
        }
        // Check and nudge points from end:
        nudged = true;
        for (int offset = points.length - 2; offset >= 0 && nudged; offset -= 2) {
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw SharedInstance.getInstance();
            }
            nudged = false;
            if (x == -1) {
                points[offset] = 0.0f;
                nudged = true;
            } else if (x == width) {
                points[offset] = width - 1;
                nudged = true;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                nudged = true;
            } else if (y == height) {
                points[offset + 1] = height - 1;
                nudged = true;
            }
        }
    }
}
