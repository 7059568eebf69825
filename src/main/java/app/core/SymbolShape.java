package app.core;

/**
 * A symbol size in modules, used as the smallest or largest Data Matrix symbol allowed.
 */
public final class SymbolShape {

    private final int width;
    private final int height;

    public SymbolShape(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
