package app.core;

/**
 * Lays out a QR code: finder, separator, timing and alignment patterns, the dark module, format
 * and version information, then the data bits in the zigzag order of ISO 18004 6.7.3, masked.
 * Also scores a laid-out grid by the four mask penalty rules of 6.8.2.1, so the encoder can pick
 * the mask with the lowest score.
 */
final class QrMatrixUtil {

    private static final int[][] POSITION_DETECTION_PATTERN = {
            {1, 1, 1, 1, 1, 1, 1},
            {1, 0, 0, 0, 0, 0, 1},
            {1, 0, 1, 1, 1, 0, 1},
            {1, 0, 1, 1, 1, 0, 1},
            {1, 0, 1, 1, 1, 0, 1},
            {1, 0, 0, 0, 0, 0, 1},
            {1, 1, 1, 1, 1, 1, 1},
    };

    private static final int[][] POSITION_ADJUSTMENT_PATTERN = {
            {1, 1, 1, 1, 1},
            {1, 0, 0, 0, 1},
            {1, 0, 1, 0, 1},
            {1, 0, 0, 0, 1},
            {1, 1, 1, 1, 1},
    };

    /**
     * Where the 15 format bits go around the top-left finder pattern, least significant first.
     */
    private static final int[][] TYPE_INFO_COORDINATES = {
            {8, 0},
            {8, 1},
            {8, 2},
            {8, 3},
            {8, 4},
            {8, 5},
            {8, 7},
            {8, 8},
            {7, 8},
            {5, 8},
            {4, 8},
            {3, 8},
            {2, 8},
            {1, 8},
            {0, 8},
    };

    /**
     * From Appendix D in JISX0510:2004 (p. 67)
     */
    private static final int VERSION_INFO_POLY = 0x1f25;  // 1 1111 0010 0101

    /**
     * From Appendix C in JISX0510:2004 (p.65).
     */
    private static final int TYPE_INFO_POLY = 0x537;
    private static final int TYPE_INFO_MASK_PATTERN = 0x5412;

    // Penalty weights from section 6.8.2.1
    private static final int N1 = 3;
    private static final int N2 = 3;
    private static final int N3 = 40;
    private static final int N4 = 10;

    private QrMatrixUtil() {
    }

    /**
     * Builds the whole grid into matrix, which must be the version's size.
     */
    static void buildMatrix(BitOutput dataBits, ErrorCorrectionLevel ecLevel, Version version, int maskPattern,
                            ByteMatrix matrix) throws WriterException {
        matrix.clear((byte) -1);
        embedBasicPatterns(version, matrix);
        // Type information appear with any version.
        embedTypeInfo(ecLevel, maskPattern, matrix);
        // Version info appear if version >= 7.
        maybeEmbedVersionInfo(version, matrix);
        // Data should be embedded at end.
        embedDataBits(dataBits, maskPattern, matrix);
    }

    /**
     * The sum of the four penalty rules; lower is better.
     */
    static int calculateMaskPenalty(ByteMatrix matrix) {
        return applyMaskPenaltyRule1(matrix)
                + applyMaskPenaltyRule2(matrix)
                + applyMaskPenaltyRule3(matrix)
                + applyMaskPenaltyRule4(matrix);
    }

    private static void embedBasicPatterns(Version version, ByteMatrix matrix) throws WriterException {
        // Let's get started with embedding big squares at corners.
        embedPositionDetectionPatternsAndSeparators(matrix);
        // Then, embed the dark dot at the left bottom corner.
        embedDarkDotAtLeftBottomCorner(matrix);
        // Position adjustment patterns appear if version >= 2.
        maybeEmbedPositionAdjustmentPatterns(version, matrix);
        // Timing patterns should be embedded after position adj. patterns.
        embedTimingPatterns(matrix);
    }

    /**
     * Two copies: around the top-left finder pattern, and split between the other two.
     */
    private static void embedTypeInfo(ErrorCorrectionLevel ecLevel, int maskPattern, ByteMatrix matrix)
            throws WriterException {
        BitOutput typeInfoBits = new BitOutput();
        makeTypeInfoBits(ecLevel, maskPattern, typeInfoBits);

        for (int i = 0; i < typeInfoBits.getSize(); ++i) {
            // Place bits in LSB to MSB order.  LSB (least significant bit) is the last value in
            // "typeInfoBits".
            boolean bit = typeInfoBits.get(typeInfoBits.getSize() - 1 - i);

            // Type info bits at the left top corner. See 8.9 of JISX0510:2004 (p.46).
            int[] coordinates = TYPE_INFO_COORDINATES[i];
            int x1 = coordinates[0];
            int y1 = coordinates[1];
            matrix.set(x1, y1, bit);

            int x2;
            int y2;
            if (i < 8) {
                // Right top corner.
                x2 = matrix.getWidth() - i - 1;
                y2 = 8;
            } else {
                // Left bottom corner.
                x2 = 8;
                y2 = matrix.getHeight() - 7 + (i - 8);
            }
            matrix.set(x2, y2, bit);
        }
    }

    /**
     * From version 7 on, a 6x3 block of version bits beside the top-right and bottom-left finder
     * patterns.
     */
    private static void maybeEmbedVersionInfo(Version version, ByteMatrix matrix) throws WriterException {
        if (version.getVersionNumber() < 7) {  // Version info is necessary if version >= 7.
            return;  // Don't need version info.
        }
        BitOutput versionInfoBits = new BitOutput();
        makeVersionInfoBits(version, versionInfoBits);

        int bitIndex = 6 * 3 - 1;  // It will decrease from 17 to 0.
        for (int i = 0; i < 6; ++i) {
            for (int j = 0; j < 3; ++j) {
                // Place bits in LSB (least significant bit) to MSB order.
                boolean bit = versionInfoBits.get(bitIndex);
                bitIndex--;
                // Left bottom corner.
                matrix.set(i, matrix.getHeight() - 11 + j, bit);
                // Right bottom corner.
                matrix.set(matrix.getHeight() - 11 + j, i, bit);
            }
        }
    }

    /**
     * Fills the empty modules two columns at a time, up then down, from the bottom right, skipping
     * the vertical timing pattern. Modules left over after the data are light; each is flipped
     * where the mask says so.
     */
    private static void embedDataBits(BitOutput dataBits, int maskPattern, ByteMatrix matrix)
            throws WriterException {
        MaskPattern mask = MaskPattern.forIndex(maskPattern);
        int bitIndex = 0;
        int direction = -1;
        // Start from the right bottom cell.
        int x = matrix.getWidth() - 1;
        int y = matrix.getHeight() - 1;
        while (x > 0) {
            // Skip the vertical timing pattern.
            if (x == 6) {
                x -= 1;
            }
            while (y >= 0 && y < matrix.getHeight()) {
                for (int i = 0; i < 2; ++i) {
                    int xx = x - i;
                    // Skip the cell if it's not empty.
                    if (matrix.get(xx, y) != -1) {
                        continue;
                    }
                    boolean bit;
                    if (bitIndex < dataBits.getSize()) {
                        bit = dataBits.get(bitIndex);
                        ++bitIndex;
                    } else {
                        // Padding bit. If there is no bit left, we'll fill the left cells with 0,
                        // as described in 8.4.9 of JISX0510:2004 (p. 24).
                        bit = false;
                    }

                    // MaskPattern takes the row first.
                    if (mask.isMasked(y, xx)) {
                        bit = !bit;
                    }
                    matrix.set(xx, y, bit);
                }
                y += direction;
            }
            direction = -direction;  // Reverse the direction.
            y += direction;
            x -= 2;  // Move to the left.
        }
        // All bits should be consumed.
        if (bitIndex != dataBits.getSize()) {
            throw new WriterException("Not all bits consumed: " + bitIndex + '/' + dataBits.getSize());
        }
    }

    /**
     * Number of the highest set bit, counting from 1; 0 for 0.
     */
    private static int findMSBSet(int value) {
        return 32 - Integer.numberOfLeadingZeros(value);
    }

    /**
     * The remainder of value * x^(degree of poly) divided by poly, over GF(2): the BCH check bits.
     */
    private static int calculateBCHCode(int value, int poly) {
        // If poly is "1 1111 0010 0101" (version info poly), msbSetInPoly is 13. We'll subtract 1
        // from 13 to make it 12.
        int msbSetInPoly = findMSBSet(poly);
        value <<= msbSetInPoly - 1;
        // Do the division business using exclusive-or operations.
        while (findMSBSet(value) >= msbSetInPoly) {
            value ^= poly << (findMSBSet(value) - msbSetInPoly);
        }
        // Now the "value" is the remainder (i.e. the BCH code)
        return value;
    }

    /**
     * 5 bits of level and mask, 10 of BCH code, the whole XORed with 0x5412 so it is never all
     * zero.
     */
    private static void makeTypeInfoBits(ErrorCorrectionLevel ecLevel, int maskPattern, BitOutput bits)
            throws WriterException {
        int typeInfo = (ecLevel.getBits() << 3) | maskPattern;
        bits.writeBits(typeInfo, 5);

        int bchCode = calculateBCHCode(typeInfo, TYPE_INFO_POLY);
        bits.writeBits(bchCode, 10);

        BitOutput maskBits = new BitOutput();
        maskBits.writeBits(TYPE_INFO_MASK_PATTERN, 15);
        bits.xor(maskBits);

        if (bits.getSize() != 15) {  // Just in case.
            throw new WriterException("should not happen but we got: " + bits.getSize());
        }
    }

    /**
     * 6 bits of version number and 12 of BCH code.
     */
    private static void makeVersionInfoBits(Version version, BitOutput bits) throws WriterException {
        bits.writeBits(version.getVersionNumber(), 6);
        int bchCode = calculateBCHCode(version.getVersionNumber(), VERSION_INFO_POLY);
        bits.writeBits(bchCode, 12);

        if (bits.getSize() != 18) {  // Just in case.
            throw new WriterException("should not happen but we got: " + bits.getSize());
        }
    }

    private static void embedTimingPatterns(ByteMatrix matrix) {
        // -8 is for skipping position detection patterns (7: size), and two horizontal/vertical
        // separation patterns (1: size). Thus, 8 = 7 + 1.
        for (int i = 8; i < matrix.getWidth() - 8; ++i) {
            int bit = (i + 1) % 2;
            // Horizontal line.
            if (matrix.get(i, 6) == -1) {
                matrix.set(i, 6, bit);
            }
            // Vertical line.
            if (matrix.get(6, i) == -1) {
                matrix.set(6, i, bit);
            }
        }
    }

    /**
     * The module beside the bottom-left format bits is always dark (8.9 of JISX0510:2004).
     */
    private static void embedDarkDotAtLeftBottomCorner(ByteMatrix matrix) throws WriterException {
        if (matrix.get(8, matrix.getHeight() - 8) == 0) {
            throw new WriterException();
        }
        matrix.set(8, matrix.getHeight() - 8, 1);
    }

    private static void embedHorizontalSeparationPattern(int xStart, int yStart, ByteMatrix matrix)
            throws WriterException {
        for (int x = 0; x < 8; ++x) {
            if (matrix.get(xStart + x, yStart) != -1) {
                throw new WriterException();
            }
            matrix.set(xStart + x, yStart, 0);
        }
    }

    private static void embedVerticalSeparationPattern(int xStart, int yStart, ByteMatrix matrix)
            throws WriterException {
        for (int y = 0; y < 7; ++y) {
            if (matrix.get(xStart, yStart + y) != -1) {
                throw new WriterException();
            }
            matrix.set(xStart, yStart + y, 0);
        }
    }

    private static void embedPositionAdjustmentPattern(int xStart, int yStart, ByteMatrix matrix) {
        for (int y = 0; y < 5; ++y) {
            int[] patternY = POSITION_ADJUSTMENT_PATTERN[y];
            for (int x = 0; x < 5; ++x) {
                matrix.set(xStart + x, yStart + y, patternY[x]);
            }
        }
    }

    private static void embedPositionDetectionPattern(int xStart, int yStart, ByteMatrix matrix) {
        for (int y = 0; y < 7; ++y) {
            int[] patternY = POSITION_DETECTION_PATTERN[y];
            for (int x = 0; x < 7; ++x) {
                matrix.set(xStart + x, yStart + y, patternY[x]);
            }
        }
    }

    /**
     * The three finder patterns, each with a light separator on its inner sides.
     */
    private static void embedPositionDetectionPatternsAndSeparators(ByteMatrix matrix) throws WriterException {
        // Embed three big squares at corners.
        int pdpWidth = POSITION_DETECTION_PATTERN[0].length;
        // Left top corner.
        embedPositionDetectionPattern(0, 0, matrix);
        // Right top corner.
        embedPositionDetectionPattern(matrix.getWidth() - pdpWidth, 0, matrix);
        // Left bottom corner.
        embedPositionDetectionPattern(0, matrix.getWidth() - pdpWidth, matrix);

        // Embed horizontal separation patterns around the squares.
        int hspWidth = 8;
        // Left top corner.
        embedHorizontalSeparationPattern(0, hspWidth - 1, matrix);
        // Right top corner.
        embedHorizontalSeparationPattern(matrix.getWidth() - hspWidth, hspWidth - 1, matrix);
        // Left bottom corner.
        embedHorizontalSeparationPattern(0, matrix.getWidth() - hspWidth, matrix);

        // Embed vertical separation patterns around the squares.
        int vspSize = 7;
        // Left top corner.
        embedVerticalSeparationPattern(vspSize, 0, matrix);
        // Right top corner.
        embedVerticalSeparationPattern(matrix.getHeight() - vspSize - 1, 0, matrix);
        // Left bottom corner.
        embedVerticalSeparationPattern(vspSize, matrix.getHeight() - vspSize, matrix);
    }

    /**
     * An alignment pattern at every pair of the version's centers, except where a finder pattern
     * already is.
     */
    private static void maybeEmbedPositionAdjustmentPatterns(Version version, ByteMatrix matrix) {
        int[] coordinates = version.getAlignmentPatternCenters();
        for (int y : coordinates) {
            for (int x : coordinates) {
                // Skip where a finder pattern already is.
                if (matrix.get(x, y) == -1) {
                    embedPositionAdjustmentPattern(x - 2, y - 2, matrix);
                }
            }
        }
    }

    /**
     * Rule 1: a run of five or more modules of one colour in a row or column costs 3, plus 1 for
     * each module past five.
     */
    private static int applyMaskPenaltyRule1(ByteMatrix matrix) {
        return applyMaskPenaltyRule1Internal(matrix, true) + applyMaskPenaltyRule1Internal(matrix, false);
    }

    private static int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean isHorizontal) {
        int penalty = 0;
        int iLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int jLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        for (int i = 0; i < iLimit; i++) {
            int numSameBitCells = 0;
            int prevBit = -1;
            for (int j = 0; j < jLimit; j++) {
                int bit = isHorizontal ? array[i][j] : array[j][i];
                if (bit == prevBit) {
                    numSameBitCells++;
                } else {
                    if (numSameBitCells >= 5) {
                        penalty += N1 + (numSameBitCells - 5);
                    }
                    numSameBitCells = 1;  // Include the cell itself.
                    prevBit = bit;
                }
            }
            if (numSameBitCells >= 5) {
                penalty += N1 + (numSameBitCells - 5);
            }
        }
        return penalty;
    }

    /**
     * Rule 2: every 2x2 block of one colour costs 3.
     */
    private static int applyMaskPenaltyRule2(ByteMatrix matrix) {
        int penalty = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height - 1; y++) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width - 1; x++) {
                int value = arrayY[x];
                if (value == arrayY[x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    penalty++;
                }
            }
        }
        return N2 * penalty;
    }

    /**
     * Rule 3: a 1:1:3:1:1 dark-light-dark-light-dark run, which looks like a finder pattern, with
     * four light modules on either side costs 40.
     */
    private static int applyMaskPenaltyRule3(ByteMatrix matrix) {
        int numPenalties = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] arrayY = array[y];
                if (x + 6 < width
                        && arrayY[x] == 1
                        && arrayY[x + 1] == 0
                        && arrayY[x + 2] == 1
                        && arrayY[x + 3] == 1
                        && arrayY[x + 4] == 1
                        && arrayY[x + 5] == 0
                        && arrayY[x + 6] == 1
                        && (isWhiteHorizontal(arrayY, x - 4, x) || isWhiteHorizontal(arrayY, x + 7, x + 11))) {
                    numPenalties++;
                }
                if (y + 6 < height
                        && array[y][x] == 1
                        && array[y + 1][x] == 0
                        && array[y + 2][x] == 1
                        && array[y + 3][x] == 1
                        && array[y + 4][x] == 1
                        && array[y + 5][x] == 0
                        && array[y + 6][x] == 1
                        && (isWhiteVertical(array, x, y - 4, y) || isWhiteVertical(array, x, y + 7, y + 11))) {
                    numPenalties++;
                }
            }
        }
        return numPenalties * N3;
    }

    private static boolean isWhiteHorizontal(byte[] rowArray, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, rowArray.length);
        for (int i = from; i < to; i++) {
            if (rowArray[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isWhiteVertical(byte[][] array, int col, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, array.length);
        for (int i = from; i < to; i++) {
            if (array[i][col] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rule 4: 10 for every 5% the share of dark modules is off 50%.
     */
    private static int applyMaskPenaltyRule4(ByteMatrix matrix) {
        int numDarkCells = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width; x++) {
                if (arrayY[x] == 1) {
                    numDarkCells++;
                }
            }
        }
        int numTotalCells = matrix.getHeight() * matrix.getWidth();
        int fivePercentVariances = Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells;
        return fivePercentVariances * N4;
    }
}
