/*
 * Mutable holder for a BitMatrix together with a size, X and Y offsets and a mirrored flag. Only
 * the matrix can be read back through this class's methods; the other four values have setters
 * alone.
 */
package app.core;

/**
 * BitMatrixHolder用于保存BitMatrix对象
 */
public final class BitMatrixHolder {
    private BitMatrix bitMatrix;


    private int size;
    private int offsetX;
    private int offsetY;
    private boolean mirrored;

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public BitMatrix getBitMatrix() {
        return bitMatrix;
    }

    public void setBitMatrix(BitMatrix bitMatrix) {
        this.bitMatrix = bitMatrix;
    }
}
