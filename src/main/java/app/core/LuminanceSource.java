package app.core;

/**
 * The greyscale pixels of an image, one byte per pixel (0 is black, 255 white), for the
 * binarizers to threshold. Subclasses wrap a platform image or camera frame.
 */
public abstract class LuminanceSource {

    private final int width;
    private final int height;

    protected LuminanceSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns one row of luminance. The row array may be reused when it is large enough; only the
     * first getWidth() bytes are meaningful.
     */
    public abstract byte[] getRow(int y, byte[] row);

    /**
     * Returns all rows, width * height bytes, row after row. Callers must not change it.
     */
    public abstract byte[] getMatrix();

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
