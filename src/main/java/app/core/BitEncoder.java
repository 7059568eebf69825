package app.core;

/**
 * One step in the chain of bit fields an encoder builds; each step links to the one before it.
 */
abstract class BitEncoder {

    private final BitEncoder previous;

    BitEncoder(BitEncoder previous) {
        this.previous = previous;
    }

    /**
     * Appends this step's bits to output; data is the text being encoded.
     */
    abstract void writeTo(BitOutput output, byte[] data);
}
