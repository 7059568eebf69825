package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Finds the three square finder patterns of a QR code. It scans rows for the 1:1:3:1:1 run of
 * black, white, black, white, black across a pattern, checks each hit vertically, horizontally
 * and diagonally, and merges hits of the same pattern.
 */
public class FinderPatternFinder {

    private static final int CENTER_QUORUM = 2;
    /**
     * Smallest pixel step between scanned rows.
     */
    protected static final int MIN_SKIP = 3;
    /**
     * Largest dimension (version 40) plus the quiet zone, in modules.
     */
    protected static final int MAX_MODULES = 97;

    private final BitMatrix image;
    private final List<ClusteredPoint> possibleCenters;
    private boolean hasSkipped;
    private final int[] crossCheckStateCount;
    private final ItemConsumer resultPointCallback;

    public FinderPatternFinder(BitMatrix image, ItemConsumer resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList<ClusteredPoint>();
        this.crossCheckStateCount = new int[5];
        this.resultPointCallback = resultPointCallback;
    }

    final Triple find(Map<DecodeHintType, ?> hints) throws SharedInstance {
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        boolean pureBarcode = hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE);
        int maxI = image.getHeight();
        int maxJ = image.getWidth();
        // If the largest code (97 modules with its quiet zone) took a quarter of the image height,
        // the 3-module center of a finder pattern would span 3 * height / (4 * 97) rows, so rows
        // that far apart cannot miss it. Never fewer than MIN_SKIP; try harder uses MIN_SKIP.
        int iSkip = (3 * maxI) / (4 * MAX_MODULES);
        if (iSkip < MIN_SKIP || tryHarder) {
            iSkip = MIN_SKIP;
        }

        boolean done = false;
        int[] stateCount = new int[5];
        for (int i = iSkip - 1; i < maxI && !done; i += iSkip) {
            // Run counts of the current row: black, white, black, white, black.
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            stateCount[3] = 0;
            stateCount[4] = 0;
            int currentState = 0;
            for (int j = 0; j < maxJ; j++) {
                if (image.get(j, i)) {
                    // Black pixel
                    if ((currentState & 1) == 1) {
                        // In a white run: the next black run starts.
                        currentState++;
                    }
                    stateCount[currentState]++;
                } else {
                    // White pixel
                    if ((currentState & 1) == 0) {
                        // In a black run
                        if (currentState == 4) {
                            // A full black-white-black-white-black run has ended.
                            if (foundPatternCross(stateCount)) {
                                boolean confirmed = handlePossibleCenter(stateCount, i, j, pureBarcode);
                                if (confirmed) {
                                    // Scan every other row from here on, since the code is near.
                                    iSkip = 2;
                                    if (hasSkipped) {
                                        done = haveMultiplyConfirmedCenters();
                                    } else {
                                        int rowSkip = findRowSkip();
                                        if (rowSkip > stateCount[2]) {
                                            // Jump ahead to where the third pattern may be, less
                                            // one pattern height.
                                            i += rowSkip - stateCount[2] - iSkip;
                                            j = maxJ - 1;
                                        }
                                    }
                                } else {
                                    shiftCounts2(stateCount);
                                    currentState = 3;
                                    continue;
                                }
                                // Clear the state and start over after the pattern.
                                currentState = 0;
                                stateCount[0] = 0;
                                stateCount[1] = 0;
                                stateCount[2] = 0;
                                stateCount[3] = 0;
                                stateCount[4] = 0;
                            } else {
                                // No pattern: keep the last black-white pair and go on.
                                shiftCounts2(stateCount);
                                currentState = 3;
                            }
                        } else {
                            stateCount[++currentState]++;
                        }
                    } else {
                        // Counting white pixels
                        stateCount[currentState]++;
                    }
                }
            }
            if (foundPatternCross(stateCount)) {
                boolean confirmed = handlePossibleCenter(stateCount, i, maxJ, pureBarcode);
                if (confirmed) {
                    iSkip = stateCount[0];
                    if (hasSkipped) {
                        // Found a third one
                        done = haveMultiplyConfirmedCenters();
                    }
                }
            }
        }

        ClusteredPoint[] patternInfo = selectBestPatterns();
        Point2.orderBestPatterns(patternInfo);

        return new Triple(patternInfo);
    }

    /**
     * Given a count of black/white/black/white/black pixels just seen and an end position,
     * figures the location of the center of this run.
     */
    private static float centerFromEnd(int[] stateCount, int end) {
        return (float) (end - stateCount[4] - stateCount[3]) - stateCount[2] / 2.0f;
    }

    /**
     * Tells whether the runs are near 1:1:3:1:1. Each side run may be off by half a module, the
     * middle one by a module and a half.
     */
    protected static boolean foundPatternCross(int[] stateCount) {
        int totalModuleSize = 0;
        for (int i = 0; i < 5; i++) {
            int count = stateCount[i];
            if (count == 0) {
                return false;
            }
            totalModuleSize += count;
        }
        if (totalModuleSize < 7) {
            return false;
        }
        float moduleSize = totalModuleSize / 7.0f;
        float maxVariance = moduleSize / 2.0f;
        return Math.abs(moduleSize - stateCount[0]) < maxVariance
                && Math.abs(moduleSize - stateCount[1]) < maxVariance
                && Math.abs(3.0f * moduleSize - stateCount[2]) < 3 * maxVariance
                && Math.abs(moduleSize - stateCount[3]) < maxVariance
                && Math.abs(moduleSize - stateCount[4]) < maxVariance;
    }

    /**
     * The same test with a tighter allowance, for the diagonal check.
     */
    protected static boolean foundPatternDiagonal(int[] stateCount) {
        int totalModuleSize = 0;
        for (int i = 0; i < 5; i++) {
            int count = stateCount[i];
            if (count == 0) {
                return false;
            }
            totalModuleSize += count;
        }
        if (totalModuleSize < 7) {
            return false;
        }
        float moduleSize = totalModuleSize / 7.0f;
        float maxVariance = moduleSize / 1.333f;
        return Math.abs(moduleSize - stateCount[0]) < maxVariance
                && Math.abs(moduleSize - stateCount[1]) < maxVariance
                && Math.abs(3.0f * moduleSize - stateCount[2]) < 3 * maxVariance
                && Math.abs(moduleSize - stateCount[3]) < maxVariance
                && Math.abs(moduleSize - stateCount[4]) < maxVariance;
    }

    private int[] getCrossCheckStateCount() {
        doClearCounts(crossCheckStateCount);
        return crossCheckStateCount;
    }

    protected final void doClearCounts(int[] counts) {
        for (int x = 0; x < counts.length; x++) {
            counts[x] = 0;
        }
    }

    /**
     * Drops the first black-white pair of runs; the last pair becomes the first.
     */
    protected final void shiftCounts2(int[] stateCount) {
        stateCount[0] = stateCount[2];
        stateCount[1] = stateCount[3];
        stateCount[2] = stateCount[4];
        stateCount[3] = 1;
        stateCount[4] = 0;
    }

    /**
     * Counts the runs along the diagonal through a candidate center, up-left and then
     * down-right, and tells whether they still make a finder pattern.
     */
    private boolean crossCheckDiagonal(int centerI, int centerJ) {
        int[] stateCount = getCrossCheckStateCount();

        // Up and left from the center
        int i = 0;
        while (centerI >= i && centerJ >= i && image.get(centerJ - i, centerI - i)) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] == 0) {
            return false;
        }

        while (centerI >= i && centerJ >= i && !image.get(centerJ - i, centerI - i)) {
            stateCount[1]++;
            i++;
        }
        if (stateCount[1] == 0) {
            return false;
        }

        while (centerI >= i && centerJ >= i && image.get(centerJ - i, centerI - i)) {
            stateCount[0]++;
            i++;
        }
        if (stateCount[0] == 0) {
            return false;
        }

        int maxI = image.getHeight();
        int maxJ = image.getWidth();

        // Down and right from the center
        i = 1;
        while (centerI + i < maxI && centerJ + i < maxJ && image.get(centerJ + i, centerI + i)) {
            stateCount[2]++;
            i++;
        }

        while (centerI + i < maxI && centerJ + i < maxJ && !image.get(centerJ + i, centerI + i)) {
            stateCount[3]++;
            i++;
        }
        if (stateCount[3] == 0) {
            return false;
        }

        while (centerI + i < maxI && centerJ + i < maxJ && image.get(centerJ + i, centerI + i)) {
            stateCount[4]++;
            i++;
        }
        if (stateCount[4] == 0) {
            return false;
        }

        return foundPatternDiagonal(stateCount);
    }

    /**
     * Counts the runs up and down column centerJ from row startI. Returns the vertical center
     * of the pattern, or NaN when the runs do not make one or differ too much in total from the
     * horizontal count. Runs longer than maxCount are given up on.
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        BitMatrix image = this.image;

        int maxI = image.getHeight();
        int[] stateCount = getCrossCheckStateCount();

        // Start counting up from center
        int i = startI;
        while (i >= 0 && image.get(centerJ, i)) {
            stateCount[2]++;
            i--;
        }
        if (i < 0) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        // If already too many modules in this state or ran off the edge:
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        // Now also count down from center
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i)) {
            stateCount[2]++;
            i++;
        }
        if (i == maxI) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && stateCount[3] < maxCount) {
            stateCount[3]++;
            i++;
        }
        if (i == maxI || stateCount[3] >= maxCount) {
            return Float.NaN;
        }
        while (i < maxI && image.get(centerJ, i) && stateCount[4] < maxCount) {
            stateCount[4]++;
            i++;
        }
        if (stateCount[4] >= maxCount) {
            return Float.NaN;
        }

        // A vertical total more than 40% off the horizontal one is probably a false positive.
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }

        return foundPatternCross(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }

    /**
     * Like crossCheckVertical, along row centerI; run again from the vertical center to refine
     * the horizontal one.
     */
    private float crossCheckHorizontal(int startJ, int centerI, int maxCount, int originalStateCountTotal) {
        BitMatrix image = this.image;

        int maxJ = image.getWidth();
        int[] stateCount = getCrossCheckStateCount();

        int j = startJ;
        while (j >= 0 && image.get(j, centerI)) {
            stateCount[2]++;
            j--;
        }
        if (j < 0) {
            return Float.NaN;
        }
        while (j >= 0 && !image.get(j, centerI) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            j--;
        }
        if (j < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (j >= 0 && image.get(j, centerI) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            j--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        j = startJ + 1;
        while (j < maxJ && image.get(j, centerI)) {
            stateCount[2]++;
            j++;
        }
        if (j == maxJ) {
            return Float.NaN;
        }
        while (j < maxJ && !image.get(j, centerI) && stateCount[3] < maxCount) {
            stateCount[3]++;
            j++;
        }
        if (j == maxJ || stateCount[3] >= maxCount) {
            return Float.NaN;
        }
        while (j < maxJ && image.get(j, centerI) && stateCount[4] < maxCount) {
            stateCount[4]++;
            j++;
        }
        if (stateCount[4] >= maxCount) {
            return Float.NaN;
        }

        // Here the horizontal total may differ from the original by up to 20%.
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= originalStateCountTotal) {
            return Float.NaN;
        }

        return foundPatternCross(stateCount) ? centerFromEnd(stateCount, j) : Float.NaN;
    }

    /**
     * Checks a row hit vertically, then horizontally again from the vertical center, then (for
     * a pure barcode) diagonally. A confirmed center is merged with a near earlier one or added.
     * Returns whether the hit was confirmed.
     */
    protected final boolean handlePossibleCenter(int[] stateCount, int i, int j, boolean pureBarcode) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        float centerJ = centerFromEnd(stateCount, j);
        float centerI = crossCheckVertical(i, (int) centerJ, stateCount[2], stateCountTotal);
        if (!Float.isNaN(centerI)) {
            // Re-cross check
            centerJ = crossCheckHorizontal((int) centerJ, (int) centerI, stateCount[2], stateCountTotal);
            if (!Float.isNaN(centerJ) && (!pureBarcode || crossCheckDiagonal((int) centerI, (int) centerJ))) {
                float estimatedModuleSize = stateCountTotal / 7.0f;
                boolean found = false;
                for (int index = 0; index < possibleCenters.size(); index++) {
                    ClusteredPoint center = possibleCenters.get(index);
                    // Look for about the same center and module size:
                    if (center.isNear(estimatedModuleSize, centerI, centerJ)) {
                        possibleCenters.set(index, center.mergeWith(centerI, centerJ, estimatedModuleSize));
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ClusteredPoint point = new ClusteredPoint(centerJ, centerI, estimatedModuleSize);
                    possibleCenters.add(point);
                    if (resultPointCallback != null) {
                        resultPointCallback.accept(point);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Once two patterns were confirmed twice, guesses how many rows can be skipped before the
     * third: half the distance between the two, less their size. Returns 0 while fewer are
     * known.
     */
    private int findRowSkip() {
        int max = possibleCenters.size();
        if (max <= 1) {
            return 0;
        }
        Point2 firstConfirmedCenter = null;
        for (ClusteredPoint center : possibleCenters) {
            if (center.getCount() >= CENTER_QUORUM) {
                if (firstConfirmedCenter == null) {
                    firstConfirmedCenter = center;
                } else {
                    // The third pattern cannot be nearer than the distance between these two,
                    // taken along one axis: skip half of it.
                    hasSkipped = true;
                    return (int) (Math.abs(firstConfirmedCenter.getX() - center.getX())
                            - Math.abs(firstConfirmedCenter.getY() - center.getY())) / 2;
                }
            }
        }
        return 0;
    }

    /**
     * Tells whether three patterns were confirmed and their module sizes agree within 5% of the
     * total.
     */
    private boolean haveMultiplyConfirmedCenters() {
        int confirmedCount = 0;
        float totalModuleSize = 0.0f;
        int max = possibleCenters.size();
        for (ClusteredPoint pattern : possibleCenters) {
            if (pattern.getCount() >= CENTER_QUORUM) {
                confirmedCount++;
                totalModuleSize += pattern.getScale();
            }
        }
        if (confirmedCount < 3) {
            return false;
        }
        // Sum of deviations from the average module size, which must stay under 5% of the total.
        float average = totalModuleSize / max;
        float totalDeviation = 0.0f;
        for (ClusteredPoint pattern : possibleCenters) {
            totalDeviation += Math.abs(pattern.getScale() - average);
        }
        return totalDeviation <= 0.05f * totalModuleSize;
    }

    /**
     * Picks the three candidates most likely to be the finder patterns: of the triples whose
     * module sizes differ by at most 40%, the one nearest an isosceles right triangle. Only
     * candidates seen at least twice take part when there are three of them, since a pattern
     * seen once is more often noise.
     */
    private ClusteredPoint[] selectBestPatterns() throws SharedInstance {
        int startSize = possibleCenters.size();
        if (startSize < 3) {
            // Couldn't find enough finder patterns
            throw SharedInstance.getInstance();
        }

        List<ClusteredPoint> candidates = new ArrayList<ClusteredPoint>();
        for (ClusteredPoint center : possibleCenters) {
            if (center.getCount() >= CENTER_QUORUM) {
                candidates.add(center);
            }
        }
        if (candidates.size() < 3) {
            candidates = possibleCenters;
        }
        int size = candidates.size();

        // Ascending by module size, so the first of a triple is the smallest and the last the
        // largest.
        Collections.sort(candidates, new Comparator<ClusteredPoint>() {
            @Override
            public int compare(ClusteredPoint center1, ClusteredPoint center2) {
                return Float.compare(center1.getScale(), center2.getScale());
            }
        });

        double distortion = Double.MAX_VALUE;
        ClusteredPoint[] bestPatterns = new ClusteredPoint[3];
        double[] sides = new double[3];
        for (int i = 0; i < size - 2; i++) {
            ClusteredPoint fpi = candidates.get(i);
            float minModuleSize = fpi.getScale();
            for (int j = i + 1; j < size - 1; j++) {
                ClusteredPoint fpj = candidates.get(j);
                for (int k = j + 1; k < size; k++) {
                    ClusteredPoint fpk = candidates.get(k);
                    if (fpk.getScale() > minModuleSize * 1.4f) {
                        continue;
                    }
                    // Squared sides, shortest first.
                    sides[0] = squaredDistance(fpi, fpj);
                    sides[1] = squaredDistance(fpj, fpk);
                    sides[2] = squaredDistance(fpi, fpk);
                    Arrays.sort(sides);
                    // In an isosceles right triangle c^2 = 2a^2 = 2b^2; the sum grows with the
                    // distance from that shape.
                    double d = Math.abs(sides[2] - 2 * sides[1]) + Math.abs(sides[2] - 2 * sides[0]);
                    if (d < distortion) {
                        distortion = d;
                        bestPatterns[0] = fpi;
                        bestPatterns[1] = fpj;
                        bestPatterns[2] = fpk;
                    }
                }
            }
        }

        if (distortion == Double.MAX_VALUE) {
            throw SharedInstance.getInstance();
        }

        return bestPatterns;
    }

    private static double squaredDistance(Point2 a, Point2 b) {
        double x = a.getX() - b.getX();
        double y = a.getY() - b.getY();
        return x * x + y * y;
    }
}
