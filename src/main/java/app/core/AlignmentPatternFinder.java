package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks for a QR alignment pattern (a 1:1:1 white, black, white run across its center, inside a
 * black ring) in a small area around where it should be. Scanning starts at the middle row and
 * works outward, since the pattern is most likely near the middle.
 */
final class AlignmentPatternFinder {

    private final BitMatrix image;
    private final List<TouchPoint> possibleCenters;
    private final int startX;
    private final int startY;
    private final int width;
    private final int height;
    private final float moduleSize;
    private final int[] crossCheckStateCount;
    private final ItemConsumer resultPointCallback;

    AlignmentPatternFinder(BitMatrix image, int startX, int startY, int width, int height,
                           float moduleSize, ItemConsumer resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList<TouchPoint>(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.crossCheckStateCount = new int[3];
        this.resultPointCallback = resultPointCallback;
    }

    /**
     * Returns the first pattern seen twice, or else the first one seen at all; throws when there
     * is none.
     */
    TouchPoint find() throws SharedInstance {
        int startX = this.startX;
        int height = this.height;
        int maxJ = startX + width;
        int middleI = startY + (height / 2);
        // Run counts of white, black, white.
        int[] stateCount = new int[3];
        for (int iGen = 0; iGen < height; iGen++) {
            // Rows from the middle outward: middle, below, above, two below ...
            int i = middleI + ((iGen & 0x01) == 0 ? (iGen + 1) / 2 : -((iGen + 1) / 2));
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int j = startX;
            // Skip the white at the start of the area; only a black run can begin the count.
            while (j < maxJ && !image.get(j, i)) {
                j++;
            }
            int currentState = 0;
            while (j < maxJ) {
                if (image.get(j, i)) {
                    // Black pixel
                    if (currentState == 1) {
                        // Counting black pixels
                        stateCount[1]++;
                    } else {
                        // Counting white pixels
                        if (currentState == 2) {
                            // A winner?
                            if (foundPatternCross(stateCount)) {
                                TouchPoint confirmed = handlePossibleCenter(stateCount, i, j);
                                if (confirmed != null) {
                                    return confirmed;
                                }
                            }
                            stateCount[0] = stateCount[2];
                            stateCount[1] = 1;
                            stateCount[2] = 0;
                            currentState = 1;
                        } else {
                            stateCount[++currentState]++;
                        }
                    }
                } else {
                    // White pixel
                    if (currentState == 1) {
                        // Counting black pixels
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
                j++;
            }
            if (foundPatternCross(stateCount)) {
                TouchPoint confirmed = handlePossibleCenter(stateCount, i, maxJ);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }

        // Nothing was seen twice; settle for what was seen once.
        if (!possibleCenters.isEmpty()) {
            return possibleCenters.get(0);
        }

        throw SharedInstance.getInstance();
    }

    private static float centerFromEnd(int[] stateCount, int end) {
        return (end - stateCount[2]) - stateCount[1] / 2.0f;
    }

    /**
     * Tells whether each of the three runs is within half a module of one module.
     */
    private boolean foundPatternCross(int[] stateCount) {
        float moduleSize = this.moduleSize;
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts white, black, white up and down column centerJ from row startI and returns the
     * vertical center, or NaN when the runs do not fit or differ by 40% or more in total.
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        BitMatrix image = this.image;

        int maxI = image.getHeight();
        int[] stateCount = crossCheckStateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;

        // Start counting up from center
        int i = startI;
        while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        // If already too many modules in this state or ran off the edge:
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        // Now also count down from center
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i++;
        }
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }

        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }

        return foundPatternCross(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }

    /**
     * Checks a row hit vertically. A hit near an earlier one confirms it and returns the merged
     * point; a new hit is kept and null returned.
     */
    private TouchPoint handlePossibleCenter(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = centerFromEnd(stateCount, j);
        float centerI = crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], stateCountTotal);
        if (!Float.isNaN(centerI)) {
            float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
            for (TouchPoint center : possibleCenters) {
                // Look for about the same center and module size:
                if (center.hitTest(estimatedModuleSize, centerI, centerJ)) {
                    return center.midpoint(centerI, centerJ, estimatedModuleSize);
                }
            }
            // Hadn't found this before; save it
            TouchPoint point = new TouchPoint(centerJ, centerI, estimatedModuleSize);
            possibleCenters.add(point);
            if (resultPointCallback != null) {
                resultPointCallback.accept(point);
            }
        }
        return null;
    }
}
