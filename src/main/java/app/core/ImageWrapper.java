package app.core;

/**
 * Wraps a {@link LuminanceSource} and turns its data into bits.
 */
public abstract class ImageWrapper {

    private final LuminanceSource source;

    /**
     * The source is stored as given. Width and height are read from it on every call, never
     * cached.
     */
    protected ImageWrapper(LuminanceSource source) {
        this.source = source;
    }

    /**
     * Return the wrapped source.
     *
     * @return the source
     */
    public final LuminanceSource getSource() {
        return source;
    }

    /**
     * Return the width of image.
     *
     * @return width
     */
    public final int getWidth() {
        return source.getWidth();
    }

    /**
     * Return the height of image.
     *
     * @return height
     */
    public final int getHeight() {
        return source.getHeight();
    }

    /**
     * Implementations supply a wrapper of their own kind over the given source.
     */
    public abstract ImageWrapper createBinarizer(LuminanceSource source);

    public abstract BitOutput transform(int x, BitOutput reuse) throws SharedInstance;

    public abstract BitMatrix getBlackMatrix() throws SharedInstance;
}
