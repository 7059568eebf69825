package app.core;

/**
 * A QR code version (1 to 40): its size, where its alignment patterns sit, and how its
 * codewords split into data and error correction blocks at each level. Version n is
 * 17 + 4n modules a side.
 */
public final class Version {

    /**
     * The 18-bit version information of versions 7 to 40: 6 bits of version number and 12 of BCH
     * code. Smaller versions carry none.
     */
    private static final int[] VERSION_DECODE_INFO = {
            0x07C94, 0x085BC, 0x09A99, 0x0A4D3, 0x0BBF6,
            0x0C762, 0x0D847, 0x0E60D, 0x0F928, 0x10B78,
            0x1145D, 0x12A17, 0x13532, 0x149A6, 0x15683,
            0x168C9, 0x177EC, 0x18EC4, 0x191E1, 0x1AFAB,
            0x1B08E, 0x1CC1A, 0x1D33F, 0x1ED75, 0x1F250,
            0x209D5, 0x216F0, 0x228BA, 0x2379F, 0x24B0B,
            0x2542E, 0x26A64, 0x27541, 0x28C69
    };

    private static final Version[] VERSIONS = buildVersions();

    private final int versionNumber;
    private final int[] alignmentPatternCenters;
    private final ECBlocks[] ecBlocks;
    private final int totalCodewords;

    private Version(int versionNumber, int[] alignmentPatternCenters, ECBlocks... ecBlocks) {
        this.versionNumber = versionNumber;
        this.alignmentPatternCenters = alignmentPatternCenters;
        this.ecBlocks = ecBlocks;
        int total = 0;
        int ecCodewords = ecBlocks[0].getECCodewordsPerBlock();
        for (ECBlock ecBlock : ecBlocks[0].getBlocks()) {
            total += ecBlock.getCount() * (ecBlock.getDataCodewords() + ecCodewords);
        }
        this.totalCodewords = total;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    /**
     * Row and column numbers of the alignment pattern centers; every pair is a center except
     * those that would overlap a finder pattern.
     */
    public int[] getAlignmentPatternCenters() {
        return alignmentPatternCenters;
    }

    public int getTotalCodewords() {
        return totalCodewords;
    }

    public int getDimensionForVersion() {
        return 17 + 4 * versionNumber;
    }

    public ECBlocks getECBlocksForLevel(ErrorCorrectionLevel ecLevel) {
        return ecBlocks[ecLevel.ordinal()];
    }

    /**
     * The version whose size is the given number of modules, as measured by a detector.
     */
    public static Version getProvisionalVersionForDimension(int dimension) throws Failure {
        if (dimension % 4 != 1) {
            throw Failure.newFailure();
        }
        try {
            return getVersionForNumber((dimension - 17) / 4);
        } catch (IllegalArgumentException ignored) {
            throw Failure.newFailure();
        }
    }

    public static Version getVersionForNumber(int versionNumber) {
        if (versionNumber < 1 || versionNumber > 40) {
            throw new IllegalArgumentException();
        }
        return VERSIONS[versionNumber - 1];
    }

    /**
     * The version whose 18 version bits are nearest the given ones, if within 3 bits; else null.
     */
    static Version decodeVersionInformation(int versionBits) {
        int bestDifference = Integer.MAX_VALUE;
        int bestVersion = 0;
        for (int i = 0; i < VERSION_DECODE_INFO.length; i++) {
            int targetVersion = VERSION_DECODE_INFO[i];
            // Do the version info bits match exactly? done.
            if (targetVersion == versionBits) {
                return getVersionForNumber(i + 7);
            }
            // Otherwise see if this is the closest to a real version info bit string
            // we have seen so far
            int bitsDifference = FormatInformation.numBitsDiffering(versionBits, targetVersion);
            if (bitsDifference < bestDifference) {
                bestVersion = i + 7;
                bestDifference = bitsDifference;
            }
        }
        // We can tolerate up to 3 bits of error since no two version info codewords will
        // differ in less than 8 bits.
        if (bestDifference <= 3) {
            return getVersionForNumber(bestVersion);
        }
        // If we didn't find a close enough match, fail
        return null;
    }

    /**
     * A matrix of this version's size with the function patterns set: finder patterns with their
     * separators and the format information, alignment patterns, timing patterns and, from
     * version 7, the version information. The other modules carry data.
     */
    BitMatrix buildFunctionPattern() {
        int dimension = getDimensionForVersion();
        BitMatrix bitMatrix = new BitMatrix(dimension);

        // Top left finder pattern + separator + format
        bitMatrix.setRegion(0, 0, 9, 9);
        // Top right finder pattern + separator + format
        bitMatrix.setRegion(dimension - 8, 0, 8, 9);
        // Bottom left finder pattern + separator + format
        bitMatrix.setRegion(0, dimension - 8, 9, 8);

        // Alignment patterns
        int max = alignmentPatternCenters.length;
        for (int x = 0; x < max; x++) {
            int i = alignmentPatternCenters[x] - 2;
            for (int y = 0; y < max; y++) {
                if ((x != 0 || (y != 0 && y != max - 1)) && (x != max - 1 || y != 0)) {
                    bitMatrix.setRegion(alignmentPatternCenters[y] - 2, i, 5, 5);
                }
                // else no alignment pattern, as it would overlap a finder pattern
            }
        }

        // Vertical timing pattern
        bitMatrix.setRegion(6, 9, 1, dimension - 17);
        // Horizontal timing pattern
        bitMatrix.setRegion(9, 6, dimension - 17, 1);

        if (versionNumber > 6) {
            // Version info, top right
            bitMatrix.setRegion(dimension - 11, 0, 3, 6);
            // Version info, bottom left
            bitMatrix.setRegion(0, dimension - 11, 6, 3);
        }

        return bitMatrix;
    }

    /**
     * The blocks of one level: how many error correction codewords each block has, and the groups
     * of blocks with the same number of data codewords.
     */
    public static final class ECBlocks {
        private final int ecCodewordsPerBlock;
        private final ECBlock[] ecBlocks;

        ECBlocks(int ecCodewordsPerBlock, ECBlock... ecBlocks) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.ecBlocks = ecBlocks;
        }

        public int getECCodewordsPerBlock() {
            return ecCodewordsPerBlock;
        }

        public int getNumBlocks() {
            int total = 0;
            for (ECBlock ecBlock : ecBlocks) {
                total += ecBlock.getCount();
            }
            return total;
        }

        public int getTotalECCodewords() {
            return ecCodewordsPerBlock * getNumBlocks();
        }

        public ECBlock[] getBlocks() {
            return ecBlocks;
        }
    }

    /**
     * A group of count blocks that each hold dataCodewords data codewords.
     */
    public static final class ECBlock {
        private final int count;
        private final int dataCodewords;

        ECBlock(int count, int dataCodewords) {
            this.count = count;
            this.dataCodewords = dataCodewords;
        }

        public int getCount() {
            return count;
        }

        public int getDataCodewords() {
            return dataCodewords;
        }
    }

    /**
     * The table of ISO 18004:2006 6.5.1 (Table 9), levels in the order L, M, Q, H.
     */
    private static Version[] buildVersions() {
        return new Version[]{
                new Version(1, new int[]{},
                        new ECBlocks(7, new ECBlock(1, 19)),
                        new ECBlocks(10, new ECBlock(1, 16)),
                        new ECBlocks(13, new ECBlock(1, 13)),
                        new ECBlocks(17, new ECBlock(1, 9))),
                new Version(2, new int[]{6, 18},
                        new ECBlocks(10, new ECBlock(1, 34)),
                        new ECBlocks(16, new ECBlock(1, 28)),
                        new ECBlocks(22, new ECBlock(1, 22)),
                        new ECBlocks(28, new ECBlock(1, 16))),
                new Version(3, new int[]{6, 22},
                        new ECBlocks(15, new ECBlock(1, 55)),
                        new ECBlocks(26, new ECBlock(1, 44)),
                        new ECBlocks(18, new ECBlock(2, 17)),
                        new ECBlocks(22, new ECBlock(2, 13))),
                new Version(4, new int[]{6, 26},
                        new ECBlocks(20, new ECBlock(1, 80)),
                        new ECBlocks(18, new ECBlock(2, 32)),
                        new ECBlocks(26, new ECBlock(2, 24)),
                        new ECBlocks(16, new ECBlock(4, 9))),
                new Version(5, new int[]{6, 30},
                        new ECBlocks(26, new ECBlock(1, 108)),
                        new ECBlocks(24, new ECBlock(2, 43)),
                        new ECBlocks(18, new ECBlock(2, 15), new ECBlock(2, 16)),
                        new ECBlocks(22, new ECBlock(2, 11), new ECBlock(2, 12))),
                new Version(6, new int[]{6, 34},
                        new ECBlocks(18, new ECBlock(2, 68)),
                        new ECBlocks(16, new ECBlock(4, 27)),
                        new ECBlocks(24, new ECBlock(4, 19)),
                        new ECBlocks(28, new ECBlock(4, 15))),
                new Version(7, new int[]{6, 22, 38},
                        new ECBlocks(20, new ECBlock(2, 78)),
                        new ECBlocks(18, new ECBlock(4, 31)),
                        new ECBlocks(18, new ECBlock(2, 14), new ECBlock(4, 15)),
                        new ECBlocks(26, new ECBlock(4, 13), new ECBlock(1, 14))),
                new Version(8, new int[]{6, 24, 42},
                        new ECBlocks(24, new ECBlock(2, 97)),
                        new ECBlocks(22, new ECBlock(2, 38), new ECBlock(2, 39)),
                        new ECBlocks(22, new ECBlock(4, 18), new ECBlock(2, 19)),
                        new ECBlocks(26, new ECBlock(4, 14), new ECBlock(2, 15))),
                new Version(9, new int[]{6, 26, 46},
                        new ECBlocks(30, new ECBlock(2, 116)),
                        new ECBlocks(22, new ECBlock(3, 36), new ECBlock(2, 37)),
                        new ECBlocks(20, new ECBlock(4, 16), new ECBlock(4, 17)),
                        new ECBlocks(24, new ECBlock(4, 12), new ECBlock(4, 13))),
                new Version(10, new int[]{6, 28, 50},
                        new ECBlocks(18, new ECBlock(2, 68), new ECBlock(2, 69)),
                        new ECBlocks(26, new ECBlock(4, 43), new ECBlock(1, 44)),
                        new ECBlocks(24, new ECBlock(6, 19), new ECBlock(2, 20)),
                        new ECBlocks(28, new ECBlock(6, 15), new ECBlock(2, 16))),
                new Version(11, new int[]{6, 30, 54},
                        new ECBlocks(20, new ECBlock(4, 81)),
                        new ECBlocks(30, new ECBlock(1, 50), new ECBlock(4, 51)),
                        new ECBlocks(28, new ECBlock(4, 22), new ECBlock(4, 23)),
                        new ECBlocks(24, new ECBlock(3, 12), new ECBlock(8, 13))),
                new Version(12, new int[]{6, 32, 58},
                        new ECBlocks(24, new ECBlock(2, 92), new ECBlock(2, 93)),
                        new ECBlocks(22, new ECBlock(6, 36), new ECBlock(2, 37)),
                        new ECBlocks(26, new ECBlock(4, 20), new ECBlock(6, 21)),
                        new ECBlocks(28, new ECBlock(7, 14), new ECBlock(4, 15))),
                new Version(13, new int[]{6, 34, 62},
                        new ECBlocks(26, new ECBlock(4, 107)),
                        new ECBlocks(22, new ECBlock(8, 37), new ECBlock(1, 38)),
                        new ECBlocks(24, new ECBlock(8, 20), new ECBlock(4, 21)),
                        new ECBlocks(22, new ECBlock(12, 11), new ECBlock(4, 12))),
                new Version(14, new int[]{6, 26, 46, 66},
                        new ECBlocks(30, new ECBlock(3, 115), new ECBlock(1, 116)),
                        new ECBlocks(24, new ECBlock(4, 40), new ECBlock(5, 41)),
                        new ECBlocks(20, new ECBlock(11, 16), new ECBlock(5, 17)),
                        new ECBlocks(24, new ECBlock(11, 12), new ECBlock(5, 13))),
                new Version(15, new int[]{6, 26, 48, 70},
                        new ECBlocks(22, new ECBlock(5, 87), new ECBlock(1, 88)),
                        new ECBlocks(24, new ECBlock(5, 41), new ECBlock(5, 42)),
                        new ECBlocks(30, new ECBlock(5, 24), new ECBlock(7, 25)),
                        new ECBlocks(24, new ECBlock(11, 12), new ECBlock(7, 13))),
                new Version(16, new int[]{6, 26, 50, 74},
                        new ECBlocks(24, new ECBlock(5, 98), new ECBlock(1, 99)),
                        new ECBlocks(28, new ECBlock(7, 45), new ECBlock(3, 46)),
                        new ECBlocks(24, new ECBlock(15, 19), new ECBlock(2, 20)),
                        new ECBlocks(30, new ECBlock(3, 15), new ECBlock(13, 16))),
                new Version(17, new int[]{6, 30, 54, 78},
                        new ECBlocks(28, new ECBlock(1, 107), new ECBlock(5, 108)),
                        new ECBlocks(28, new ECBlock(10, 46), new ECBlock(1, 47)),
                        new ECBlocks(28, new ECBlock(1, 22), new ECBlock(15, 23)),
                        new ECBlocks(28, new ECBlock(2, 14), new ECBlock(17, 15))),
                new Version(18, new int[]{6, 30, 56, 82},
                        new ECBlocks(30, new ECBlock(5, 120), new ECBlock(1, 121)),
                        new ECBlocks(26, new ECBlock(9, 43), new ECBlock(4, 44)),
                        new ECBlocks(28, new ECBlock(17, 22), new ECBlock(1, 23)),
                        new ECBlocks(28, new ECBlock(2, 14), new ECBlock(19, 15))),
                new Version(19, new int[]{6, 30, 58, 86},
                        new ECBlocks(28, new ECBlock(3, 113), new ECBlock(4, 114)),
                        new ECBlocks(26, new ECBlock(3, 44), new ECBlock(11, 45)),
                        new ECBlocks(26, new ECBlock(17, 21), new ECBlock(4, 22)),
                        new ECBlocks(26, new ECBlock(9, 13), new ECBlock(16, 14))),
                new Version(20, new int[]{6, 34, 62, 90},
                        new ECBlocks(28, new ECBlock(3, 107), new ECBlock(5, 108)),
                        new ECBlocks(26, new ECBlock(3, 41), new ECBlock(13, 42)),
                        new ECBlocks(30, new ECBlock(15, 24), new ECBlock(5, 25)),
                        new ECBlocks(28, new ECBlock(15, 15), new ECBlock(10, 16))),
                new Version(21, new int[]{6, 28, 50, 72, 94},
                        new ECBlocks(28, new ECBlock(4, 116), new ECBlock(4, 117)),
                        new ECBlocks(26, new ECBlock(17, 42)),
                        new ECBlocks(28, new ECBlock(17, 22), new ECBlock(6, 23)),
                        new ECBlocks(30, new ECBlock(19, 16), new ECBlock(6, 17))),
                new Version(22, new int[]{6, 26, 50, 74, 98},
                        new ECBlocks(28, new ECBlock(2, 111), new ECBlock(7, 112)),
                        new ECBlocks(28, new ECBlock(17, 46)),
                        new ECBlocks(30, new ECBlock(7, 24), new ECBlock(16, 25)),
                        new ECBlocks(24, new ECBlock(34, 13))),
                new Version(23, new int[]{6, 30, 54, 78, 102},
                        new ECBlocks(30, new ECBlock(4, 121), new ECBlock(5, 122)),
                        new ECBlocks(28, new ECBlock(4, 47), new ECBlock(14, 48)),
                        new ECBlocks(30, new ECBlock(11, 24), new ECBlock(14, 25)),
                        new ECBlocks(30, new ECBlock(16, 15), new ECBlock(14, 16))),
                new Version(24, new int[]{6, 28, 54, 80, 106},
                        new ECBlocks(30, new ECBlock(6, 117), new ECBlock(4, 118)),
                        new ECBlocks(28, new ECBlock(6, 45), new ECBlock(14, 46)),
                        new ECBlocks(30, new ECBlock(11, 24), new ECBlock(16, 25)),
                        new ECBlocks(30, new ECBlock(30, 16), new ECBlock(2, 17))),
                new Version(25, new int[]{6, 32, 58, 84, 110},
                        new ECBlocks(26, new ECBlock(8, 106), new ECBlock(4, 107)),
                        new ECBlocks(28, new ECBlock(8, 47), new ECBlock(13, 48)),
                        new ECBlocks(30, new ECBlock(7, 24), new ECBlock(22, 25)),
                        new ECBlocks(30, new ECBlock(22, 15), new ECBlock(13, 16))),
                new Version(26, new int[]{6, 30, 58, 86, 114},
                        new ECBlocks(28, new ECBlock(10, 114), new ECBlock(2, 115)),
                        new ECBlocks(28, new ECBlock(19, 46), new ECBlock(4, 47)),
                        new ECBlocks(28, new ECBlock(28, 22), new ECBlock(6, 23)),
                        new ECBlocks(30, new ECBlock(33, 16), new ECBlock(4, 17))),
                new Version(27, new int[]{6, 34, 62, 90, 118},
                        new ECBlocks(30, new ECBlock(8, 122), new ECBlock(4, 123)),
                        new ECBlocks(28, new ECBlock(22, 45), new ECBlock(3, 46)),
                        new ECBlocks(30, new ECBlock(8, 23), new ECBlock(26, 24)),
                        new ECBlocks(30, new ECBlock(12, 15), new ECBlock(28, 16))),
                new Version(28, new int[]{6, 26, 50, 74, 98, 122},
                        new ECBlocks(30, new ECBlock(3, 117), new ECBlock(10, 118)),
                        new ECBlocks(28, new ECBlock(3, 45), new ECBlock(23, 46)),
                        new ECBlocks(30, new ECBlock(4, 24), new ECBlock(31, 25)),
                        new ECBlocks(30, new ECBlock(11, 15), new ECBlock(31, 16))),
                new Version(29, new int[]{6, 30, 54, 78, 102, 126},
                        new ECBlocks(30, new ECBlock(7, 116), new ECBlock(7, 117)),
                        new ECBlocks(28, new ECBlock(21, 45), new ECBlock(7, 46)),
                        new ECBlocks(30, new ECBlock(1, 23), new ECBlock(37, 24)),
                        new ECBlocks(30, new ECBlock(19, 15), new ECBlock(26, 16))),
                new Version(30, new int[]{6, 26, 52, 78, 104, 130},
                        new ECBlocks(30, new ECBlock(5, 115), new ECBlock(10, 116)),
                        new ECBlocks(28, new ECBlock(19, 47), new ECBlock(10, 48)),
                        new ECBlocks(30, new ECBlock(15, 24), new ECBlock(25, 25)),
                        new ECBlocks(30, new ECBlock(23, 15), new ECBlock(25, 16))),
                new Version(31, new int[]{6, 30, 56, 82, 108, 134},
                        new ECBlocks(30, new ECBlock(13, 115), new ECBlock(3, 116)),
                        new ECBlocks(28, new ECBlock(2, 46), new ECBlock(29, 47)),
                        new ECBlocks(30, new ECBlock(42, 24), new ECBlock(1, 25)),
                        new ECBlocks(30, new ECBlock(23, 15), new ECBlock(28, 16))),
                new Version(32, new int[]{6, 34, 60, 86, 112, 138},
                        new ECBlocks(30, new ECBlock(17, 115)),
                        new ECBlocks(28, new ECBlock(10, 46), new ECBlock(23, 47)),
                        new ECBlocks(30, new ECBlock(10, 24), new ECBlock(35, 25)),
                        new ECBlocks(30, new ECBlock(19, 15), new ECBlock(35, 16))),
                new Version(33, new int[]{6, 30, 58, 86, 114, 142},
                        new ECBlocks(30, new ECBlock(17, 115), new ECBlock(1, 116)),
                        new ECBlocks(28, new ECBlock(14, 46), new ECBlock(21, 47)),
                        new ECBlocks(30, new ECBlock(29, 24), new ECBlock(19, 25)),
                        new ECBlocks(30, new ECBlock(11, 15), new ECBlock(46, 16))),
                new Version(34, new int[]{6, 34, 62, 90, 118, 146},
                        new ECBlocks(30, new ECBlock(13, 115), new ECBlock(6, 116)),
                        new ECBlocks(28, new ECBlock(14, 46), new ECBlock(23, 47)),
                        new ECBlocks(30, new ECBlock(44, 24), new ECBlock(7, 25)),
                        new ECBlocks(30, new ECBlock(59, 16), new ECBlock(1, 17))),
                new Version(35, new int[]{6, 30, 54, 78, 102, 126, 150},
                        new ECBlocks(30, new ECBlock(12, 121), new ECBlock(7, 122)),
                        new ECBlocks(28, new ECBlock(12, 47), new ECBlock(26, 48)),
                        new ECBlocks(30, new ECBlock(39, 24), new ECBlock(14, 25)),
                        new ECBlocks(30, new ECBlock(22, 15), new ECBlock(41, 16))),
                new Version(36, new int[]{6, 24, 50, 76, 102, 128, 154},
                        new ECBlocks(30, new ECBlock(6, 121), new ECBlock(14, 122)),
                        new ECBlocks(28, new ECBlock(6, 47), new ECBlock(34, 48)),
                        new ECBlocks(30, new ECBlock(46, 24), new ECBlock(10, 25)),
                        new ECBlocks(30, new ECBlock(2, 15), new ECBlock(64, 16))),
                new Version(37, new int[]{6, 28, 54, 80, 106, 132, 158},
                        new ECBlocks(30, new ECBlock(17, 122), new ECBlock(4, 123)),
                        new ECBlocks(28, new ECBlock(29, 46), new ECBlock(14, 47)),
                        new ECBlocks(30, new ECBlock(49, 24), new ECBlock(10, 25)),
                        new ECBlocks(30, new ECBlock(24, 15), new ECBlock(46, 16))),
                new Version(38, new int[]{6, 32, 58, 84, 110, 136, 162},
                        new ECBlocks(30, new ECBlock(4, 122), new ECBlock(18, 123)),
                        new ECBlocks(28, new ECBlock(13, 46), new ECBlock(32, 47)),
                        new ECBlocks(30, new ECBlock(48, 24), new ECBlock(14, 25)),
                        new ECBlocks(30, new ECBlock(42, 15), new ECBlock(32, 16))),
                new Version(39, new int[]{6, 26, 54, 82, 110, 138, 166},
                        new ECBlocks(30, new ECBlock(20, 117), new ECBlock(4, 118)),
                        new ECBlocks(28, new ECBlock(40, 47), new ECBlock(7, 48)),
                        new ECBlocks(30, new ECBlock(43, 24), new ECBlock(22, 25)),
                        new ECBlocks(30, new ECBlock(10, 15), new ECBlock(67, 16))),
                new Version(40, new int[]{6, 30, 58, 86, 114, 142, 170},
                        new ECBlocks(30, new ECBlock(19, 118), new ECBlock(6, 119)),
                        new ECBlocks(28, new ECBlock(18, 47), new ECBlock(31, 48)),
                        new ECBlocks(30, new ECBlock(34, 24), new ECBlock(34, 25)),
                        new ECBlocks(30, new ECBlock(20, 15), new ECBlock(61, 16)))
        };
    }
}
