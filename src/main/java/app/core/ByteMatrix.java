package app.core;

/**
 * The module grid an encoder builds, one byte a module: 1 dark, 0 light, -1 not yet set.
 * Indexed [y][x].
 */
final class ByteMatrix {

    private final byte[][] bytes;
    private final int width;
    private final int height;

    ByteMatrix(int width, int height) {
        bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    int getHeight() {
        return height;
    }

    int getWidth() {
        return width;
    }

    byte get(int x, int y) {
        return bytes[y][x];
    }

    /**
     * The rows themselves, not a copy.
     */
    byte[][] getArray() {
        return bytes;
    }

    void set(int x, int y, int value) {
        bytes[y][x] = (byte) value;
    }

    void set(int x, int y, boolean value) {
        bytes[y][x] = (byte) (value ? 1 : 0);
    }

    void clear(byte value) {
        for (byte[] aByte : bytes) {
            java.util.Arrays.fill(aByte, value);
        }
    }
}
