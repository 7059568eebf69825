/*
 * Renders text as a PDF417 BitMatrix. encode turns the hints into settings on a fresh
 * Pdf417Encoder and picks a margin. buildBarcode then encodes, fetches a base-scale byte matrix,
 * turns it to match the target orientation, finds the largest whole scale that fits, and
 * re-fetches at that scale. toBitMatrix finally copies the result inside the margin.
 */
package app.core;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders a PDF417 code as a {@link BitMatrix}.
 *
 */
public final class Pdf417Writer implements BarcodeWriter {

    /**
     * default white space (margin) around the code
     */
    private static final int WHITE_SPACE = 30;

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints)
        throws WriterException {

        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        Pdf417Encoder encoder = new Pdf417Encoder();
        int margin = WHITE_SPACE;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                encoder.setCompact((Boolean) hints.get(EncodeHintType.PDF417_COMPACT));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction((InputMode) hints.get(EncodeHintType.PDF417_COMPACTION));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                PageInfo dimensions = (PageInfo) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getPageSize(), dimensions.getTotalCount(), dimensions.getMaxRows(), dimensions.getPageNum());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // Any Number is accepted and truncated by intValue, so 12.7 gives a margin of 12.
                margin = ((Number) hints.get(EncodeHintType.MARGIN)).intValue();
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.setCharset(Charset.forName((String) hints.get(EncodeHintType.CHARACTER_SET)));
            }
        }

        return  buildBarcode(encoder,contents, width, height, margin);
    }

    private static BitMatrix buildBarcode(Pdf417Encoder encoder,String contents, int width, int height, int margin) throws WriterException {
        encoder.encode(contents, 2);

        byte[][] originalScale = encoder.getMatrixBuilder().getMatrix(2, 8);
        boolean rotated = false;
        // Rotates when exactly one side holds: a tall target with a wide matrix, or a wide or
        // square target with a tall matrix.
        if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
            originalScale = rotateMatrix(originalScale);
            rotated = true;
        }

        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        // Takes the smaller ratio so the code fits both ways: a 100x30 matrix in a 400x100 target
        // gives ratios 4 and 3, so the scale is 3.
        int scale = scaleX < scaleY ? scaleX : scaleY;

        // At scale 0 or 1 the base matrix is kept. A larger scale re-fetches with both base
        // arguments multiplied by it, and since the fresh matrix is unrotated it must be turned
        // again.
        if (scale > 1) {
            originalScale = encoder.getMatrixBuilder().getMatrix(2 * scale, 4 * scale * 2);
            if (rotated) {
                originalScale = rotateMatrix(originalScale);
            }
        }

        return toBitMatrix(originalScale, margin);
    }

    // just replace byte array with BitMatrix
    private static BitMatrix toBitMatrix(byte[][] input, int margin) {
        // Output is the matrix plus a margin on each side, so 30 columns with margin 30 give a
        // width of 90.
        BitMatrix output = new BitMatrix(input[0].length + 2 * margin, input.length + 2 * margin);
        output.clear();
        // Rows are written bottom-up: input row 0 lands on the last row above the bottom margin,
        // which flips the image vertically.
        for (int y = output.getHeight() - margin - 1, yInput = 0; yInput < input.length; y--, yInput++) {
            for (int x = 0; x < input[0].length; x++) {
                // Zero is white in the bytematrix
                if (input[yInput][x] == 1) {
                    output.set(x + margin, y);
                }
            }
        }
        return output;
    }

    private static byte[][] rotateMatrix(byte[][] matrix) {
        byte[][] newMatrix = (byte[][]) Array.newInstance(byte.class, matrix[0].length, matrix.length);

        for (int i = 0; i < matrix.length; i++) {
            // Row i becomes column rows-1-i, a quarter turn clockwise; in a 2x3 matrix, element
            // [0][0] moves to [0][1].
            int offset = matrix.length - i - 1;
            for (int j = 0; j < matrix[0].length; j++) {
                newMatrix[j][offset] = matrix[i][j];
            }
        }

        return newMatrix;
    }
}
