package app.core;

/**
 * A single block of codewords, with the number of its data codewords.
 */
final class ByteBlock {

    private final int numDataCodewords;
    private final byte[] codewords;

    private ByteBlock(int numDataCodewords, byte[] codewords) {
        this.numDataCodewords = numDataCodewords;
        this.codewords = codewords;
    }

    /**
     * <p>The data of multiple blocks is interleaved: the first byte of every block is
     * written, then the second bytes, and so on. This method separates the data into
     * the original blocks.</p>
     *
     * @param rawCodewords bytes as read from the symbol
     * @param version      version of the symbol
     * @return a list of {@link ByteBlock} objects representing individual data blocks
     */
    static ByteBlock[] deinterleave(byte[] rawCodewords, Version version) {

        final Version.ECBlocks ecBlocksForLevel = version.getECBlocksForLevel();

        // Total number of blocks across all EC block groups; sizes the result array.
        int totalBlockCount = 0;
        final Version.ECBlock[] ecBlocks = ecBlocksForLevel.getBlocks();
        for (final Version.ECBlock ecBlock : ecBlocks) {
            totalBlockCount += ecBlock.getCount();
        }

        final ByteBlock[] result = new ByteBlock[totalBlockCount];

        int numResultBlocks = 0;
        for (final Version.ECBlock ecBlock : ecBlocks) {
            for (int j = 0; j < ecBlock.getCount(); j++) {
                final int numDataCodewords = ecBlock.getDataCodewords();
                // Every block holds its data codewords followed by the same number of EC
                // codewords.
                final int numBlockCodewords = ecBlocksForLevel.getECCodewordsPerBlock() + numDataCodewords;
                result[numResultBlocks++] = new ByteBlock(numDataCodewords, new byte[numBlockCodewords]);
            }
        }

        // The data bytes common to all blocks come first, then the last data byte of the longer blocks.
        final int longerBlocksNumDataCodewords = result[0].getData().length - ecBlocksForLevel.getECCodewordsPerBlock();
        // Assumes blocks differ by at most one data codeword. For example, 62 longer gives 61
        // shorter.
        final int shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1;
        int rawCodewordsOffset = 0;
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].getData()[i] = rawCodewords[rawCodewordsOffset++];
            }
        }
        // Size 144 has only 8 longer blocks; the remaining blocks are shifted by one byte.
        boolean specialVersion = version.getSymbolSize() == 144;
        // In other sizes every block takes a byte at the last data index.
        int numLongerBlocks = specialVersion ? 8 : numResultBlocks;
        for (int j = 0; j < numLongerBlocks; j++) {
            result[j].getData()[longerBlocksNumDataCodewords - 1] = rawCodewords[rawCodewordsOffset++];
        }
        int max = result[0].getData().length;
        for (int i = longerBlocksNumDataCodewords; i < max; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                // For size 144 the EC bytes start at block 8 and wrap. With 10 blocks, j=0 goes to
                // block 8 and j=2 to block 0. Blocks from 8 on hold one less data byte, so their
                // EC bytes sit one index earlier.
                int jOffset = specialVersion ? (j + 8) % numResultBlocks : j;
                int iOffset = specialVersion && jOffset > 7 ? i - 1 : i;
                result[jOffset].getData()[iOffset] = rawCodewords[rawCodewordsOffset++];
            }
        }

        // Only catches leftover input bytes. Input that is too short fails earlier with an array
        // index exception.
        if (rawCodewordsOffset != rawCodewords.length) {
            throw new IllegalArgumentException();
        }

        return result;
    }

    /**
     * Returns the number of data codewords, i.e. how many leading bytes of getData are data.
     */
    int getIndex() {
        return numDataCodewords;
    }

    /**
     * Returns the internal array itself; writes to it change this block.
     */
    byte[] getData() {
        return codewords;
    }
}
