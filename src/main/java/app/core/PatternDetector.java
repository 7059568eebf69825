/*
 * Scans a binarised image row by row for pairs of guard patterns, one matching TOP_PATTERN and one
 * matching SIDE_PATTERN to its right, and returns each hit as an eight-slot array of corner
 * points. decode tries the matrix as given and, only if nothing is found, a clone rotated 180
 * degrees, returning whichever matrix the points refer to. findCorner finds a pattern's first and
 * last rows, findGuardPattern matches run widths within one row, and patternMatchVariance scores
 * those runs against the pattern.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PatternDetector {
    private static final int[] TOP_LEFT_ORDER;
    private static final int[] BOTTOM_ORDER;
    private static final int[] TOP_PATTERN;
    private static final int[] SIDE_PATTERN;

    public static DetectorResult decode(final BinaryBitmap image, final Map<DecodeHintType, ?> map, final boolean multiple) throws SharedInstance {
        final BitMatrix blackMatrix = image.getBlackMatrix();
        List<Point2[]> findFinderPatterns = findFinderPatterns(multiple, blackMatrix);
        // Only an empty first pass triggers the rotated retry; the result then refers to the
        // rotated clone, whose point list may also be empty.
        if (findFinderPatterns.isEmpty()) {
            // nothing found: retry on a rotated copy
            final BitMatrix bitMatrix = blackMatrix.clone();
            bitMatrix.rotate180();
            findFinderPatterns = findFinderPatterns(multiple, bitMatrix);
            return new DetectorResult(bitMatrix, findFinderPatterns);
        }
        return new DetectorResult(blackMatrix, findFinderPatterns);
    }

    /**
     * Walks down the matrix collecting hits. After a hit, multiple mode resumes from the point in
     * slot 2, or in slot 4 when slot 2 is null; single mode stops at the first hit. A miss after a
     * hit jumps below the lowest last-row point and restarts at column 0; a miss with no hit since
     * the last jump ends the loop.
     */
    private static List<Point2[]> findFinderPatterns(final boolean multiple, final BitMatrix bitMatrix) {
        final List<Point2[]> list = new ArrayList<Point2[]>();
        int row = 0;
        int column = 0;
        boolean foundInRow = false;
        while (row < bitMatrix.getHeight()) {
            final Point2[] vertices = findVertices(bitMatrix, row, column);
            // A miss means both slot 0 and slot 3 are empty.
            if (vertices[0] == null && vertices[3] == null) {
                if (foundInRow) {
                    // continue below the lowest result found so far
                    foundInRow = false;
                    column = 0;
                    for (final Point2[] resultPoints : list) {
                        if (resultPoints[1] != null) {
                            // Slots 1 and 3 hold the last rows of the two patterns, so the maximum
                            // is the lowest row reached by any hit.
                            row = (int) Math.max(row, resultPoints[1].getY());
                        }
                        if (resultPoints[3] != null) {
                            row = Math.max(row, (int) resultPoints[3].getY());
                        }
                    }
                    // For example, a lowest last row of 120 makes the scan resume at row 125,
                    // column 0.
                    row += 5;
                    continue;
                }
            }
            else {
                foundInRow = true;
                list.add(vertices);
                if (multiple) {
                    if (vertices[2] != null) {
                        column = (int) vertices[2].getX();
                        row = (int) vertices[2].getY();
                        continue;
                    }
                    column = (int) vertices[4].getX();
                    row = (int) vertices[4].getY();
                    continue;
                }
            }
            // Reached on a miss with no hit since the last jump, or after the first hit when
            // multiple is false.
            break;
        }
        return list;
    }

    /**
     * Fills eight slots: 0, 4, 1 and 5 from the TOP_PATTERN search and 6, 2, 7 and 3 from the
     * SIDE_PATTERN search, each group in the order first-row start, first-row end, last-row start,
     * last-row end.
     */
    private static Point2[] findVertices(final BitMatrix bitMatrix, final int startRow, final int startColumn) {
        final int height = bitMatrix.getHeight();
        final int width = bitMatrix.getWidth();
        final Point2[] array = new Point2[8];
        int row = startRow;
        int column = startColumn;
        copyPoints(array, findCorner(bitMatrix, height, width, startRow, startColumn, PatternDetector.TOP_PATTERN), PatternDetector.TOP_LEFT_ORDER);
        // The side search starts where the top pattern ends in its first row; with no top hit it
        // starts at the caller's position.
        if (array[4] != null) {
            column = (int)array[4].getX();
            row = (int)array[4].getY();
        }
        copyPoints(array, findCorner(bitMatrix, height, width, row, column, PatternDetector.SIDE_PATTERN), PatternDetector.BOTTOM_ORDER);
        return array;
    }

    /**
     * Writes array2[i] into array[array3[i]]; the length of the index table sets how many points
     * are copied.
     */
    private static void copyPoints(final Point2[] array, final Point2[] array2, final int[] array3) {
        for (int i = 0; i < array3.length; ++i) {
            array[array3[i]] = array2[i];
        }
    }

    /**
     * Returns the start and end x of the pattern in its first row (slots 0 and 1) and last row
     * (slots 2 and 3), or four nulls.
     */
    private static Point2[] findCorner(final BitMatrix bitMatrix, final int height, final int width, int startRow, final int startColumn, final int[] pattern) {
        final Point2[] result = new Point2[4];
        boolean found = false;
        final int[] counters = new int[pattern.length];
        // Samples every fifth row, starting at startRow, for a first match.
        for (; startRow < height; startRow += 5) {
            int[] location = findGuardPattern(bitMatrix, startColumn, startRow, width, false, pattern, counters);
            if (location != null) {
                // move up while the pattern is still found
                while (startRow > 0) {
                    startRow--;
                    final int[] previous = findGuardPattern(bitMatrix, startColumn, startRow, width, false, pattern, counters);
                    if (previous == null) {
                        startRow++;
                        break;
                    }
                    location = previous;
                }
                result[0] = new Point2(location[0], startRow);
                result[1] = new Point2(location[1], startRow);
                found = true;
                break;
            }
        }
        // When nothing matched, the short-span check below leaves all four slots null.
        int stopRow = startRow + 1;
        if (found) {
            int skippedRows = 0;
            int[] previousLocation = { (int) result[0].getX(), (int) result[1].getX() };
            for (; stopRow < height; stopRow++) {
                final int[] location = findGuardPattern(bitMatrix, previousLocation[0], stopRow, width, false, pattern, counters);
                // A row continues the pattern only if both ends moved less than 5 pixels from the
                // last good row; each row is searched from the last good start x.
                if (location != null && Math.abs(previousLocation[0] - location[0]) < 5 && Math.abs(previousLocation[1] - location[1]) < 5) {
                    previousLocation = location;
                    skippedRows = 0;
                }
                else {
                    if (skippedRows > 25) {
                        break;
                    }
                    skippedRows++;
                }
            }
            // Steps back over the counted misses to the last row that matched: with a last match
            // at row 40 and misses at rows 41 to 66, the break comes on the miss at row 67 with 26
            // skipped, and 67 - 27 gives 40.
            stopRow -= skippedRows + 1;
            result[2] = new Point2(previousLocation[0], stopRow);
            result[3] = new Point2(previousLocation[1], stopRow);
        }
        // too short to be a real pattern
        if (stopRow - startRow < 10) {
            for (int i = 0; i < result.length; i++) {
                result[i] = null;
            }
        }
        return result;
    }

    /**
     * Scans one row from column for runs of alternating set and unset pixels whose widths fit
     * pattern, returning the matched start and end x, or null. counters is caller scratch, cleared
     * on entry. Every caller here passes whiteFirst as false, so the first run counted is of set
     * pixels.
     */
    private static int[] findGuardPattern(final BitMatrix bitMatrix, int column, final int row, final int width, boolean whiteFirst, final int[] pattern, final int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        final int length = pattern.length;
        int drift = 0;
        // step back a few pixels while still on a set pixel
        for (; bitMatrix.get(column, row) && column > 0 && drift++ < 3; column--) {
        }
        int x = column;
        int position = 0;
        for (; x < width; x++) {
            // XOR with whiteFirst, which flips at each colour change, tells whether this pixel
            // continues the current run.
            if (bitMatrix.get(x, row) ^ whiteFirst) {
                counters[position]++;
            }
            else {
                if (position == length - 1) {
                    // The window is scored only once every run slot is filled.
                    if (patternMatchVariance(counters, pattern, 0.8f) < 0.42f) {
                        return new int[] { column, x };
                    }
                    // On a poor score the window slides by two runs, dropping the first set and
                    // unset runs, so the next candidate again starts on a set run.
                    column += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, length - 2);
                    counters[length - 2] = 0;
                    counters[length - 1] = 0;
                    position--;
                }
                else {
                    position++;
                }
                counters[position] = 1;
                whiteFirst = !whiteFirst;
            }
        }
        // A window that reaches the right edge is scored once more, with x - 1 as its last pixel.
        if (position == length - 1 && patternMatchVariance(counters, pattern, 0.8f) < 0.42f) {
            return new int[] { column, x - 1 };
        }
        return null;
    }

    /**
     * Scales the pattern widths to the measured total and returns the mean absolute deviation per
     * pixel. It returns infinity when the runs are narrower in total than the pattern, or when any
     * single run is off by more than maxIndividualVariance units. For example, counters
     * {16,2,2,2,2,2,2,6} against TOP_PATTERN (sum 17) give 34/17 = 2 pixels per unit; every run
     * fits exactly, so the result is 0.
     */
    private static float patternMatchVariance(final int[] counters, final int[] pattern, final float maxIndividualVariance) {
        final int length = counters.length;
        int patternLength = 0;
        int j = 0;
        int total = 0;
        while (j < length) {
            total += counters[j];
            patternLength += pattern[j];
            ++j;
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        final float unitWidth = (float) total / patternLength;
        final float maxVariance = maxIndividualVariance * unitWidth;
        float totalVariance = 0.0f;
        for (int k = 0; k < length; ++k) {
            final int counter = counters[k];
            final float scaled = pattern[k] * unitWidth;
            float variance;
            if (counter > scaled) {
                variance = counter - scaled;
            }
            else {
                variance = scaled - counter;
            }
            // With the 0.8 passed by findGuardPattern, any one run may differ by at most 0.8 units
            // of width.
            if (variance > maxVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    static {
        // Slot tables for findVertices; the pattern arrays give run widths in units, alternating
        // set and unset and starting with set.
        TOP_LEFT_ORDER = new int[] { 0, 4, 1, 5 };
        BOTTOM_ORDER = new int[] { 6, 2, 7, 3 };
        TOP_PATTERN = new int[] { 8, 1, 1, 1, 1, 1, 1, 3 };
        SIDE_PATTERN = new int[] { 7, 1, 1, 3, 1, 1, 1, 2, 1 };
    }
}
