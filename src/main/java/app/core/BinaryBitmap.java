package app.core;

/**
 * The image a reader decodes: a binarizer over a luminance source. The black matrix is made on
 * first use and kept.
 */
public final class BinaryBitmap {

    private final ImageWrapper binarizer;
    private BitMatrix matrix;

    public BinaryBitmap(ImageWrapper binarizer) {
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.binarizer = binarizer;
    }

    public int getWidth() {
        return binarizer.getWidth();
    }

    public int getHeight() {
        return binarizer.getHeight();
    }

    /**
     * Returns row y as black (set) and white bits; 1-D readers scan these.
     */
    public BitOutput getBlackRow(int y, BitOutput row) throws SharedInstance {
        return binarizer.transform(y, row);
    }

    public BitMatrix getBlackMatrix() throws SharedInstance {
        if (matrix == null) {
            matrix = binarizer.getBlackMatrix();
        }
        return matrix;
    }
}
