package app.core;

/**
 * A simple, fast array of bits, packed 32 to an int. Bit i is bit i % 32 of word i / 32. Readers
 * use it for a row of an image; encoders append to it and read it back as bytes.
 */
final class BitOutput {

    private int[] bits;
    private int size;

    BitOutput() {
        this.size = 0;
        this.bits = new int[1];
    }

    BitOutput(int size) {
        this.size = size;
        this.bits = makeArray(size);
    }

    int getSize() {
        return size;
    }

    int getSizeInBytes() {
        return (size + 7) / 8;
    }

    private void ensureCapacity(int size) {
        if (size > bits.length * 32) {
            int[] newBits = makeArray(size);
            System.arraycopy(bits, 0, newBits, 0, bits.length);
            this.bits = newBits;
        }
    }

    boolean get(int i) {
        return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    void set(int i) {
        bits[i / 32] |= 1 << (i & 0x1F);
    }

    /**
     * Sets 32 bits at once, starting at i, which must be a multiple of 32.
     */
    void setBulk(int i, int newBits) {
        bits[i / 32] = newBits;
    }

    void clear() {
        int max = bits.length;
        for (int i = 0; i < max; i++) {
            bits[i] = 0;
        }
    }

    /**
     * Returns the index of the first set bit at or after from, or size if there is none.
     */
    int nextSet(int from) {
        if (from >= size) {
            return size;
        }
        int bitsOffset = from / 32;
        int currentBits = bits[bitsOffset];
        // Masks off the bits below from.
        currentBits &= -(1 << (from & 0x1F));
        while (currentBits == 0) {
            if (++bitsOffset == bits.length) {
                return size;
            }
            currentBits = bits[bitsOffset];
        }
        int result = (bitsOffset * 32) + Integer.numberOfTrailingZeros(currentBits);
        return result > size ? size : result;
    }

    /**
     * Returns the index of the first clear bit at or after from, or size if there is none.
     */
    int nextUnset(int from) {
        if (from >= size) {
            return size;
        }
        int bitsOffset = from / 32;
        int currentBits = ~bits[bitsOffset];
        currentBits &= -(1 << (from & 0x1F));
        while (currentBits == 0) {
            if (++bitsOffset == bits.length) {
                return size;
            }
            currentBits = ~bits[bitsOffset];
        }
        int result = (bitsOffset * 32) + Integer.numberOfTrailingZeros(currentBits);
        return result > size ? size : result;
    }

    /**
     * Tells whether every bit from start (inclusive) to end (exclusive) equals value. An empty
     * range is true.
     */
    boolean isRange(int start, int end, boolean value) {
        if (end < start || start < 0 || end > size) {
            throw new IllegalArgumentException();
        }
        if (end == start) {
            return true;
        }
        end--;
        int firstInt = start / 32;
        int lastInt = end / 32;
        for (int i = firstInt; i <= lastInt; i++) {
            int firstBit = i > firstInt ? 0 : start & 0x1F;
            int lastBit = i < lastInt ? 31 : end & 0x1F;
            // Ones from firstBit to lastBit inclusive.
            int mask = (2 << lastBit) - (1 << firstBit);
            if ((bits[i] & mask) != (value ? mask : 0)) {
                return false;
            }
        }
        return true;
    }

    void writeBit(boolean bit) {
        ensureCapacity(size + 1);
        if (bit) {
            bits[size / 32] |= 1 << (size & 0x1F);
        }
        size++;
    }

    /**
     * Appends the low numBits bits of value, most significant first.
     */
    void writeBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            writeBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    void writeBitArray(BitOutput other) {
        int otherSize = other.size;
        ensureCapacity(size + otherSize);
        for (int i = 0; i < otherSize; i++) {
            writeBit(other.get(i));
        }
    }

    void xor(BitOutput other) {
        if (size != other.size) {
            throw new IllegalArgumentException("Sizes don't match");
        }
        for (int i = 0; i < bits.length; i++) {
            bits[i] ^= other.bits[i];
        }
    }

    /**
     * Writes numBytes bytes, eight bits each, most significant bit first, from bit bitOffset into
     * array at offset.
     */
    void toBytes(int bitOffset, byte[] array, int offset, int numBytes) {
        for (int i = 0; i < numBytes; i++) {
            int theByte = 0;
            for (int j = 0; j < 8; j++) {
                if (get(bitOffset)) {
                    theByte |= 1 << (7 - j);
                }
                bitOffset++;
            }
            array[offset + i] = (byte) theByte;
        }
    }

    /**
     * Returns the internal array itself.
     */
    int[] getBitArray() {
        return bits;
    }

    /**
     * Reverses the order of the bits in place.
     */
    void reverse() {
        boolean[] reversed = new boolean[size];
        for (int i = 0; i < size; i++) {
            reversed[i] = get(size - i - 1);
        }
        clear();
        for (int i = 0; i < size; i++) {
            if (reversed[i]) {
                set(i);
            }
        }
    }

    private static int[] makeArray(int size) {
        return new int[(size + 31) / 32];
    }
}
