package app.core;

/**
 * A fixed-width bit value in the encoder chain.
 */
final class BitField extends BitEncoder {

    private final short value;
    private final short width;

    BitField(BitEncoder previous, int value, int width) {
        super(previous);
        // Both values are narrowed to short, so anything past 16 bits is dropped.
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    void writeTo(BitOutput output, byte[] data) {
        output.writeBits(value, width);
    }

    @Override
    public String toString() {
        // Keeps only the low width bits, then sets bit width as a marker so leading zeros survive
        // toBinaryString. substring(1) removes the marker. Value 5 with width 4 prints <0101>.
        int value = this.value & (1 << width) - 1;
        value |= 1 << width;
        return '<' + Integer.toBinaryString(value).substring(1) + '>';
    }

}
