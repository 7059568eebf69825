/*
 * Stateless checks of single high bits of an int, plus a mask that keeps the low 24 bits.
 */
package app.core;

/**
 * 位图标志
 */
public class BitFlags {

    /**
     * True for every negative int, since bit 31 is the sign bit.
     */
    public boolean isBit31Set(int i) {
        //0x80000000是16进制
        return 0 != (i & 0x80000000);
    }

    public boolean isBit30Set(int i) {
        return 0 != (i & 0x40000000);
    }

    public boolean isBit29Set(int i) {
        return 0 != (i & 0x20000000);
    }

    public int lowBits24(int i) {
        //16777215
        return i & 0xffffff;
    }

}
