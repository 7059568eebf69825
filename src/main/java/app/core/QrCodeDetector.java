/*
 * Locates a QR symbol in a binary image and resamples it into a square grid of modules. decode
 * finds three finder patterns. processDetectorResult then estimates the module size from
 * black-white-black runs across those patterns and derives the grid dimension. When the
 * provisional version has alignment patterns, it searches for one near the predicted bottom-right
 * corner with a widening window. A perspective transform from module coordinates to image pixels,
 * built from the finder centres and any alignment pattern found, drives GridSampler.
 */
package app.core;

import java.util.Map;

public class QrCodeDetector {

    /**
     * Set from the hints on each decode and handed to every AlignmentPatternFinder, so decode must
     * run before processDetectorResult for points to be reported.
     */
    private ItemConsumer resultPointCallback;
    private final BitMatrix image;

    public QrCodeDetector(BitMatrix image) {
        this.image = image;
    }

    public final DecodeOutcome decode(Map<DecodeHintType, ?> hints) throws Failure, SharedInstance {
        // With null hints or no callback entry the callback is null, and the finders run without
        // reporting points.
        ItemConsumer rpcObj = hints == null ? null : (ItemConsumer) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        this.resultPointCallback = rpcObj;
        Triple detectorResult = new FinderPatternFinder(this.image, rpcObj).find(hints);
        DecodeOutcome result = processDetectorResult(detectorResult);
        return result;
    }

    protected final DecodeOutcome processDetectorResult(Triple detectorResult) throws Failure, SharedInstance {
        // Every helper below receives these as (second, third, first), so getSecond() takes the
        // top-left role of computeDimension and createTransform, getThird() the top-right role and
        // getFirst() the bottom-left role.
        ClusteredPoint bottomLeft = detectorResult.getSecond();
        ClusteredPoint topLeft = detectorResult.getThird();
        ClusteredPoint topRight = detectorResult.getFirst();
        float moduleSize = calculateAverageModuleSize(bottomLeft, topLeft, topRight);
        // Module sizes below one pixel end detection with SharedInstance.
        if (moduleSize < 1.0f) {
            throw SharedInstance.getInstance();
        }
        int dimension = computeDimension(bottomLeft, topLeft, topRight, moduleSize);
        Version provisionalVersion = Version.getProvisionalVersionForDimension(dimension);
        // Finder centres sit 3.5 modules in from each edge, so they are dimension - 7 modules
        // apart, e.g. 18 for version dimension 25.
        int modulesBetweenFPCenters = provisionalVersion.getDimensionForVersion() - 7;
        if (provisionalVersion.getAlignmentPatternCenters().length > 0) {
            // Guess where a "bottom right" finder pattern would have been
            float bottomRightX = (topLeft.getX() - bottomLeft.getX()) + topRight.getX();
            float bottomRightY = (topLeft.getY() - bottomLeft.getY()) + topRight.getY();
            // The alignment pattern is taken as 3 modules in from the bottom-right corner along
            // the diagonal; with 18 modules between centres the factor is 1 - 3/18 ≈ 0.833,
            // putting the estimate 5/6 of the way from the top-left-role centre to the guessed
            // corner.
            float correctionToTopLeft = 1.0f - 3.0f / (float) modulesBetweenFPCenters;
            int estAlignmentX = (int) (bottomLeft.getX() + (bottomRightX - bottomLeft.getX()) * correctionToTopLeft);
            int estAlignmentY = (int) (bottomLeft.getY() + (bottomRightY - bottomLeft.getY()) * correctionToTopLeft);
            TouchPoint alignmentPattern = null;
            // Three tries with allowance factors 4, 8 and 16 module sizes; if all fail,
            // alignmentPattern stays null and the transform falls back to the parallelogram
            // corner.
            for (int i = 4; i <= 16; i <<= 1) {
                try {
                    alignmentPattern = findAlignmentPattern(moduleSize, estAlignmentX, estAlignmentY, (float) i);
                    break;
                } catch (SharedInstance er) {
                    // Try next round
                }
            }
            PerspectiveTransform transform = createTransform(bottomLeft, topLeft, topRight, alignmentPattern, dimension);
            BitMatrix bits = sampleGrid(image, transform, dimension);
            Point2[] points;
            // Reported points follow the roles bottom-left, top-left, top-right, and the alignment
            // pattern is appended only when found.
            if (alignmentPattern == null) {
                points = new Point2[]{topRight, bottomLeft, topLeft};
            } else {
                points = new Point2[]{topRight, bottomLeft, topLeft, alignmentPattern};
            }
            return new DecodeOutcome(bits, points);
        }
        // Without evidence of an alignment pattern, just try to go from correcting top-left,
        // top-right, and bottom-left found patterns alone

        PerspectiveTransform transform = createTransform(bottomLeft, topLeft, topRight, null, dimension);
        BitMatrix bits = sampleGrid(image, transform, dimension);
        return new DecodeOutcome(bits, new Point2[]{topRight, bottomLeft, topLeft});
    }

    private static PerspectiveTransform createTransform(Point2 topLeft, Point2 topRight, Point2 bottomLeft, Point2 alignmentPattern, int dimension) {
        // Holds dimension - 3.5, the module coordinate of the far finder centres; for dimension 25
        // that is 21.5, while the near ones are at 3.5.
        float dimMinusThree = (float) dimension - 3.5f;
        float bottomRightX;
        float bottomRightY;
        float sourceBottomRightX;
        float sourceBottomRightY;
        if (alignmentPattern != null) {
            // The alignment pattern centre maps to 3 modules inside the bottom-right corner, e.g.
            // 18.5 for dimension 25.
            bottomRightX = alignmentPattern.getX();
            bottomRightY = alignmentPattern.getY();
            sourceBottomRightX = dimMinusThree - 3.0f;
            sourceBottomRightY = sourceBottomRightX;
        } else {
            // Without an alignment pattern the fourth corner is the parallelogram completion
            // topRight - topLeft + bottomLeft, mapped to (dim - 3.5, dim - 3.5).
            bottomRightX = (topRight.getX() - topLeft.getX()) + bottomLeft.getX();
            bottomRightY = (topRight.getY() - topLeft.getY()) + bottomLeft.getY();
            sourceBottomRightX = dimMinusThree;
            sourceBottomRightY = dimMinusThree;
        }
        // Maps the module-space quadrilateral (top-left, top-right, bottom-right, bottom-left)
        // onto the image points in the same order, so each module centre lands on its pixel.
        return PerspectiveTransform.quadrilateralToQuadrilateral(
                3.5f,
                3.5f,
                dimMinusThree,
                3.5f,
                sourceBottomRightX,
                sourceBottomRightY,
                3.5f,
                dimMinusThree,
                topLeft.getX(),
                topLeft.getY(),
                topRight.getX(),
                topRight.getY(),
                bottomRightX,
                bottomRightY,
                bottomLeft.getX(),
                bottomLeft.getY());
    }

    private static BitMatrix sampleGrid(BitMatrix image, PerspectiveTransform transform, int dimension) throws SharedInstance {
        GridSampler sampler = GridSampler.getInstance();
        return sampler.sampleGrid(image, dimension, dimension, transform);
    }

    private static int computeDimension(Point2 topLeft,
                                        Point2 topRight,
                                        Point2 bottomLeft,
                                        float moduleSize) throws SharedInstance {
        // Each centre distance divided by the module size gives the number of modules between
        // centres; adding 7 restores the 3.5 modules outside each centre.
        int tltrCentersDimension = MathUtils.round(Point2.distance(topLeft, topRight) / moduleSize);
        int tlblCentersDimension = MathUtils.round(Point2.distance(topLeft, bottomLeft) / moduleSize);
        int dimension = ((tltrCentersDimension + tlblCentersDimension) / 2) + 7;
        // Valid sizes are 1 mod 4: distances of 170 and 180 pixels at module size 10 give 17 and
        // 18, then 35 / 2 + 7 = 24, and 24 & 3 = 0 makes it 25; a remainder of 3 fails with
        // SharedInstance.
        switch (dimension & 0x03) { // mod 4
            case 0:
                dimension++;
                break;
            // 1? do nothing
            case 2:
                dimension--;
                break;
            case 3:
                throw SharedInstance.getInstance();
        }
        return dimension;
    }

    protected final float calculateAverageModuleSize(Point2 topLeft,
                                                     Point2 topRight,
                                                     Point2 bottomLeft) {
        // Averages the module size measured along the top-left to top-right line and along the
        // top-left to bottom-left line.
        return (calculateModuleSize(topLeft, topRight) + calculateModuleSize(topLeft, bottomLeft)) / 2.0f;
    }

    private float calculateModuleSize(Point2 topLeft, Point2 topRight) {
        // Measures from this centre toward the other and from the other back toward this one, so
        // both finder patterns contribute.
        float moduleSizeOneWay = calculateModuleSizeOneWay((int) topLeft.getX(), (int) topLeft.getY(), (int) topRight.getX(), (int) topRight.getY());
        float moduleSizeTheOtherWay = calculateModuleSizeOneWay((int) topRight.getX(), (int) topRight.getY(), (int) topLeft.getX(), (int) topLeft.getY());
        // If one direction finds no black-white-black run, the other alone gives a 7-module span;
        // when both succeed the two spans are averaged, e.g. (70 + 68) / 14 ≈ 9.86 pixels.
        if (Float.isNaN(moduleSizeOneWay)) {
            return moduleSizeTheOtherWay / 7.0f;
        }
        if (Float.isNaN(moduleSizeTheOtherWay)) {
            return moduleSizeOneWay / 7.0f;
        }
        return (moduleSizeOneWay + moduleSizeTheOtherWay) / 14.0f;
    }

    private float calculateModuleSizeOneWay(int fromX, int fromY, int toX, int toY) {
        // From a finder centre a black-white-black run reaches the outer edge about 3.5 modules
        // away; adding the run in the opposite direction and subtracting the shared start pixel
        // gives about 7 modules.
        float moduleSizeEst1 = sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY);
        float fx = 1.0f;
        // Mirrors the target through the start point; if the mirror leaves the image the vector is
        // shrunk to the border, e.g. fromX 10 and toX 50 give -30, fx = 10 / 40 = 0.25 and x
        // becomes 0.
        int xDiffOneWay = fromX - (toX - fromX);
        if (xDiffOneWay < 0) {
            fx = (float) fromX / (fromX - xDiffOneWay);
            xDiffOneWay = 0;
        } else if (xDiffOneWay >= image.getWidth()) {
            fx = (float) (image.getWidth() - 1 - fromX) / (xDiffOneWay - fromX);
            xDiffOneWay = image.getWidth() - 1;
        }
        // y uses the same scale so the direction is kept; then y is clamped the same way and x is
        // rescaled to match.
        int yDiffOneWay = (int) (fromY - (toY - fromY) * fx);
        fx = 1.0f;
        if (yDiffOneWay < 0) {
            fx = (float) fromY / (fromY - yDiffOneWay);
            yDiffOneWay = 0;
        } else if (yDiffOneWay >= image.getHeight()) {
            fx = (float) (image.getHeight() - 1 - fromY) / (yDiffOneWay - fromY);
            yDiffOneWay = image.getHeight() - 1;
        }
        xDiffOneWay = (int) (fromX + (xDiffOneWay - fromX) * fx);
        float moduleSizeEst2 = sizeOfBlackWhiteBlackRun(fromX, fromY, xDiffOneWay, yDiffOneWay);
        return moduleSizeEst1 + moduleSizeEst2 - 1.0f;
    }

    private float sizeOfBlackWhiteBlackRun(int fromX, int fromY, int toX, int toY) {
        // Mild variant of Bresenham's algorithm
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        // Steep lines are walked with x and y swapped, so each step moves one pixel on the major
        // axis; realX and realY undo the swap for image lookups.
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int xstep = fromX < toX ? 1 : -1;
        int ystep = fromY < toY ? 1 : -1;

        // In black pixels, looking for white, first or second time.
        int state = 0;
        // Loop up until x == toX, but not beyond
        int xLimit = toX + xstep;
        for (int x = fromX, y = fromY; x != xLimit; x += xstep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;

            // Does current pixel mean we have moved white to black or vice versa?
            // Scanning black in state 0,2 and white in state 1, so if we find the wrong
            // color, advance to next state or end if we are in state 2 already
            if ((state == 1) == image.get(realX, realY)) {
                if (state == 2) {
                    return MathUtils.distance(x, y, fromX, fromY);
                }
                state++;
            }

            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        // Found black-white-black; give the benefit of the doubt that the next pixel outside the image
        // is "white" so this last point at (toX+xStep,toY) is the right ending. This is really a
        // small approximation; (toX+xStep,toY+yStep) might be really correct. Ignore this.
        if (state == 2) {
            return MathUtils.distance(toX + xstep, toY, fromX, fromY);
        }
        // else we didn't find even black-white-black; no estimate is really possible
        return Float.NaN;
    }

    protected final TouchPoint findAlignmentPattern(float overallEstimateModuleSize,
                                                    int estAlignmentX,
                                                    int estAlignmentY,
                                                    float allowanceFactor) throws SharedInstance {
        // Look for an alignment pattern (3 modules in size) around where it
        // should be
        int allowance = (int) (allowanceFactor * overallEstimateModuleSize);
        // The window spans allowance pixels on each side of the estimate, clipped to the image;
        // module 10 and factor 4 give allowance 40, so estimate x 20 gives columns 0 to 60.
        int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);
        int alignmentAreaRightX = Math.min(image.getWidth() - 1, estAlignmentX + allowance);
        // A window narrower than 3 module sizes in either direction makes this try fail with
        // SharedInstance.
        if (alignmentAreaRightX - alignmentAreaLeftX < overallEstimateModuleSize * 3) {
            throw SharedInstance.getInstance();
        }

        int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
        int alignmentAreaBottomY = Math.min(image.getHeight() - 1, estAlignmentY + allowance);
        if (alignmentAreaBottomY - alignmentAreaTopY < overallEstimateModuleSize * 3) {
            throw SharedInstance.getInstance();
        }

        AlignmentPatternFinder alignmentFinder =
                new AlignmentPatternFinder(
                        image,
                        alignmentAreaLeftX,
                        alignmentAreaTopY,
                        alignmentAreaRightX - alignmentAreaLeftX,
                        alignmentAreaBottomY - alignmentAreaTopY,
                        overallEstimateModuleSize,
                        resultPointCallback);
        return alignmentFinder.find();
    }

}
