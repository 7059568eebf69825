package app.core;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Base of the 1-D barcode readers. It scans rows out from the middle of the image, alternately
 * above and below, and hands each to decodeRow, then the same row reversed in case the code is
 * upside down.
 */
public abstract class OneDReader implements BarcodeReader {

    @Override
    public DecodeResult decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws SharedInstance {
        int width = image.getWidth();
        int height = image.getHeight();
        BitOutput row = new BitOutput(width);

        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // Without try harder, 15 rows spread over the middle of the image; with it, every row.
        int rowStep = Math.max(1, height >> (tryHarder ? 8 : 5));
        int maxLines = tryHarder ? height : 15;

        int middle = height / 2;
        for (int x = 0; x < maxLines; x++) {
            // Rows from the middle outward: middle, one step above, one below, two above ...
            int rowStepsAboveOrBelow = (x + 1) / 2;
            boolean isAbove = (x & 0x01) == 0;
            int rowNumber = middle + rowStep * (isAbove ? rowStepsAboveOrBelow : -rowStepsAboveOrBelow);
            if (rowNumber < 0 || rowNumber >= height) {
                // Oops, if we run off the top or bottom, stop
                break;
            }

            try {
                row = image.getBlackRow(rowNumber, row);
            } catch (SharedInstance ignored) {
                continue;
            }

            for (int attempt = 0; attempt < 2; attempt++) {
                if (attempt == 1) {
                    // The row reversed; the callback is dropped so points are not reported twice.
                    row.reverse();
                    if (hints != null && hints.containsKey(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) {
                        Map<DecodeHintType, Object> newHints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
                        newHints.putAll(hints);
                        newHints.remove(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                        hints = newHints;
                    }
                }
                try {
                    DecodeResult result = decodeRow(rowNumber, row, hints);
                    if (attempt == 1) {
                        // The code was read reversed: say so, and mirror the points back.
                        result.putMetadata(ResultMetadataType.ORIENTATION, 180);
                        Point2[] points = result.getResultPoints();
                        if (points != null) {
                            points[0] = new Point2(width - points[0].getX() - 1, points[0].getY());
                            points[1] = new Point2(width - points[1].getX() - 1, points[1].getY());
                        }
                    }
                    return result;
                } catch (BaseError re) {
                    // continue -- just couldn't decode this row
                }
            }
        }

        throw SharedInstance.getInstance();
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Counts the runs of alternating colour from start into counters, one run a counter. Throws
     * when the row ends before the counters are filled (the last run may end at the row's end).
     */
    protected static void recordPattern(BitOutput row, int start, int[] counters) throws SharedInstance {
        int numCounters = counters.length;
        Arrays.fill(counters, 0, numCounters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw SharedInstance.getInstance();
        }
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (++counterPosition == numCounters) {
                    break;
                } else {
                    counters[counterPosition] = 1;
                    isWhite = !isWhite;
                }
            }
            i++;
        }
        // If we read fully the last section of pixels and filled up our counters -- or filled
        // the last counter but ran off the side of the image, OK. Otherwise, a problem.
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw SharedInstance.getInstance();
        }
    }

    /**
     * How far the measured runs are from the pattern: the summed difference after scaling the
     * pattern to the runs' total, as a share of the total. 0 is a perfect match; infinity when a
     * single run is off by more than maxIndividualVariance of a unit, or the runs are narrower
     * than one pixel a unit.
     */
    protected static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            // If we don't even have one pixel per unit of bar width, assume this is too small
            // to reliably match, so fail:
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = (float) total / patternLength;
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    /**
     * Decodes one row of the image, black set; rowNumber is only used for the result points.
     */
    public abstract DecodeResult decodeRow(int rowNumber, BitOutput row, Map<DecodeHintType, ?> hints)
            throws SharedInstance, AppSingleton, Failure;
}
