package app.core;

import java.util.Arrays;
import java.util.Map;

/**
 * Base of the UPC and EAN readers. These codes are digits between guard patterns: a start
 * guard (bar, space, bar), the digits, each 7 modules in 4 elements, and an end guard, with a
 * quiet zone on both sides. The last digit is a check digit.
 */
public abstract class OneDimReader extends OneDReader {

    // These two values are critical for determining how permissive the decoding will be.
    // We've arrived at these values through a lot of trial and error. Setting them any higher
    // lets false positives creep in quickly.
    private static final float MAX_AVG_VARIANCE = 0.48f;
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /**
     * Start/end guard pattern.
     */
    static final int[] START_END_PATTERN = {1, 1, 1,};

    /**
     * "Odd", or "L" patterns used to encode UPC/EAN digits.
     */
    static final int[][] L_PATTERNS = {
            {3, 2, 1, 1}, // 0
            {2, 2, 2, 1}, // 1
            {2, 1, 2, 2}, // 2
            {1, 4, 1, 1}, // 3
            {1, 1, 3, 2}, // 4
            {1, 2, 3, 1}, // 5
            {1, 1, 1, 4}, // 6
            {1, 3, 1, 2}, // 7
            {1, 2, 1, 3}, // 8
            {3, 1, 1, 2}  // 9
    };

    /**
     * The L patterns (0-9) followed by the "even" or "G" patterns (10-19), which are the L
     * patterns reversed.
     */
    static final int[][] digitPatterns;

    static {
        digitPatterns = new int[20][];
        System.arraycopy(L_PATTERNS, 0, digitPatterns, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = L_PATTERNS[i - 10];
            int[] reversedWidths = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversedWidths[j] = widths[widths.length - j - 1];
            }
            digitPatterns[i] = reversedWidths;
        }
    }

    private final StringBuilder decodeRowStringBuffer;

    protected OneDimReader() {
        decodeRowStringBuffer = new StringBuilder(20);
    }

    /**
     * The first start guard with a quiet zone at least as wide as itself before it.
     */
    private static int[] findStartGuardPattern(BitOutput row) throws SharedInstance {
        boolean foundStart = false;
        int[] startRange = null;
        int nextStart = 0;
        int[] counters = new int[START_END_PATTERN.length];
        while (!foundStart) {
            Arrays.fill(counters, 0, START_END_PATTERN.length, 0);
            startRange = findGuardPattern(row, nextStart, false, START_END_PATTERN, counters);
            int start = startRange[0];
            nextStart = startRange[1];
            // Make sure there is a quiet zone at least as big as the start pattern before the
            // barcode. If this check would run off the left edge of the image, do not accept
            // this barcode, as it is very likely to be a false positive.
            int quietStart = start - (nextStart - start);
            if (quietStart >= 0) {
                foundStart = row.isRange(quietStart, start, false);
            }
        }
        return startRange;
    }

    @Override
    public DecodeResult decodeRow(int rowNumber, BitOutput row, Map<DecodeHintType, ?> hints)
            throws SharedInstance, AppSingleton, Failure {
        int[] startGuardRange = findStartGuardPattern(row);
        ItemConsumer resultPointCallback = hints == null ? null
                : (ItemConsumer) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

        if (resultPointCallback != null) {
            resultPointCallback.accept(new Point2((startGuardRange[0] + startGuardRange[1]) / 2.0f, rowNumber));
        }

        StringBuilder result = decodeRowStringBuffer;
        result.setLength(0);
        int endStart = decodeMiddle(row, startGuardRange, result);

        if (resultPointCallback != null) {
            resultPointCallback.accept(new Point2(endStart, rowNumber));
        }

        int[] endRange = findStartGuard(row, endStart);

        if (resultPointCallback != null) {
            resultPointCallback.accept(new Point2((endRange[0] + endRange[1]) / 2.0f, rowNumber));
        }

        // Make sure there is a quiet zone at least as big as the end pattern after the end
        // pattern.
        int end = endRange[1];
        int quietEnd = end + (end - endRange[0]);
        if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
            throw SharedInstance.getInstance();
        }

        String resultString = result.toString();
        // UPC/EAN should never be less than 8 chars anyway
        if (resultString.length() < 8) {
            throw Failure.newFailure();
        }
        if (!checkValid(resultString)) {
            throw AppSingleton.getInstance();
        }

        float left = (startGuardRange[1] + startGuardRange[0]) / 2.0f;
        float right = (endRange[1] + endRange[0]) / 2.0f;
        return new DecodeResult(resultString,
                null, // no natural byte representation for these barcodes
                new Point2[]{
                        new Point2(left, (float) rowNumber),
                        new Point2(right, (float) rowNumber)},
                getBarcodeFormat());
    }

    /**
     * Tells whether the check digit (the last one) is right.
     */
    protected boolean checkValid(String s) throws Failure {
        return checkStandardUPCEANChecksum(s);
    }

    /**
     * Digits from the right: the check digit plus every other one weighted 1, the ones between
     * weighted 3; the sum must be a multiple of 10. Throws on a non-digit.
     */
    static boolean checkStandardUPCEANChecksum(CharSequence s) throws Failure {
        int length = s.length();
        if (length == 0) {
            return false;
        }

        int sum = 0;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw Failure.newFailure();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw Failure.newFailure();
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * Finds the end guard from endStart; returns its first pixel and the pixel past it.
     */
    protected int[] findStartGuard(BitOutput row, int endStart) throws SharedInstance {
        return decodeGuardPattern(row, endStart, false, START_END_PATTERN);
    }

    static int[] decodeGuardPattern(BitOutput row, int rowOffset, boolean whiteFirst, int[] pattern)
            throws SharedInstance {
        return findGuardPattern(row, rowOffset, whiteFirst, pattern, new int[pattern.length]);
    }

    /**
     * Slides a window of pattern.length runs from rowOffset (skipping to the first run of the
     * starting colour) until the runs match the pattern. Returns its first pixel and the pixel
     * past it.
     */
    private static int[] findGuardPattern(BitOutput row, int rowOffset, boolean whiteFirst, int[] pattern,
                                          int[] counters) throws SharedInstance {
        int width = row.getSize();
        rowOffset = whiteFirst ? row.nextUnset(rowOffset) : row.nextSet(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            if (row.get(x) ^ isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, patternLength - 2);
                    counters[patternLength - 2] = 0;
                    counters[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw SharedInstance.getInstance();
    }

    /**
     * Reads the 4 runs from rowOffset into counters and returns the index of the pattern they
     * match best; throws when none matches well enough.
     */
    static int decodeDigit(BitOutput row, int[] counters, int rowOffset, int[][] patterns)
            throws SharedInstance {
        recordPattern(row, rowOffset, counters);
        float bestVariance = MAX_AVG_VARIANCE; // worst variance we'll accept
        int bestMatch = -1;
        int max = patterns.length;
        for (int i = 0; i < max; i++) {
            int[] pattern = patterns[i];
            float variance = patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch >= 0) {
            return bestMatch;
        } else {
            throw SharedInstance.getInstance();
        }
    }

    abstract BarcodeFormat getBarcodeFormat();

    /**
     * Reads the digits after the start guard into result; returns where the end guard begins.
     */
    protected abstract int decodeMiddle(BitOutput row, int[] startRange, StringBuilder result)
            throws SharedInstance;
}
