package app.core;

/**
 * Thresholds with one global black point taken from a histogram of luminance: the valley
 * between the two tallest peaks. Suits low-end devices; the black matrix samples four rows
 * spread over the image to build the histogram.
 */
public class BaseBinarizer extends ImageWrapper {

    private static final int LUMINANCE_BITS = 5;
    private static final int LUMINANCE_SHIFT = 8 - LUMINANCE_BITS;
    private static final int LUMINANCE_BUCKETS = 1 << LUMINANCE_BITS;
    private static final byte[] EMPTY = new byte[0];

    private byte[] luminances;
    private final int[] buckets;

    public BaseBinarizer(LuminanceSource source) {
        super(source);
        luminances = EMPTY;
        buckets = new int[LUMINANCE_BUCKETS];
    }

    /**
     * Thresholds one row, sharpening each pixel against its neighbours first so a blurred edge
     * still splits.
     */
    @Override
    public BitOutput transform(int y, BitOutput row) throws SharedInstance {
        LuminanceSource source = getSource();
        int width = source.getWidth();
        if (row == null || row.getSize() < width) {
            row = new BitOutput(width);
        } else {
            row.clear();
        }

        initArrays(width);
        byte[] localLuminances = source.getRow(y, luminances);
        int[] localBuckets = buckets;
        for (int x = 0; x < width; x++) {
            localBuckets[(localLuminances[x] & 0xff) >> LUMINANCE_SHIFT]++;
        }
        int blackPoint = estimateBlackPoint(localBuckets);

        if (width < 3) {
            // Too narrow for the sharpening filter.
            for (int x = 0; x < width; x++) {
                if ((localLuminances[x] & 0xff) < blackPoint) {
                    row.set(x);
                }
            }
        } else {
            int left = localLuminances[0] & 0xff;
            int center = localLuminances[1] & 0xff;
            for (int x = 1; x < width - 1; x++) {
                int right = localLuminances[x + 1] & 0xff;
                // A simple -1 4 -1 box filter with a weight of 2.
                if (((center * 4) - left - right) / 2 < blackPoint) {
                    row.set(x);
                }
                left = center;
                center = right;
            }
        }
        return row;
    }

    @Override
    public BitMatrix getBlackMatrix() throws SharedInstance {
        LuminanceSource source = getSource();
        int width = source.getWidth();
        int height = source.getHeight();
        BitMatrix matrix = new BitMatrix(width, height);

        // The histogram takes the middle four fifths of rows 1..4 fifths down, skipping the
        // edges where there is rarely code.
        initArrays(width);
        int[] localBuckets = buckets;
        for (int y = 1; y < 5; y++) {
            int row = height * y / 5;
            byte[] localLuminances = source.getRow(row, luminances);
            int right = (width * 4) / 5;
            for (int x = width / 5; x < right; x++) {
                int pixel = localLuminances[x] & 0xff;
                localBuckets[pixel >> LUMINANCE_SHIFT]++;
            }
        }
        int blackPoint = estimateBlackPoint(localBuckets);

        // Pixels darker than the black point are black.
        byte[] localLuminances = source.getMatrix();
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = localLuminances[offset + x] & 0xff;
                if (pixel < blackPoint) {
                    matrix.set(x, y);
                }
            }
        }

        return matrix;
    }

    @Override
    public ImageWrapper createBinarizer(LuminanceSource source) {
        return new BaseBinarizer(source);
    }

    private void initArrays(int luminanceSize) {
        if (luminances.length < luminanceSize) {
            luminances = new byte[luminanceSize];
        }
        for (int x = 0; x < LUMINANCE_BUCKETS; x++) {
            buckets[x] = 0;
        }
    }

    /**
     * Picks the valley between the two tallest peaks of the histogram. The second peak is
     * weighted by the square of its distance from the first, so a peak next to the first does not
     * win. Throws when the peaks are too close: the image has no contrast to read.
     */
    private static int estimateBlackPoint(int[] buckets) throws SharedInstance {
        int numBuckets = buckets.length;
        int maxBucketCount = 0;
        int firstPeak = 0;
        int firstPeakSize = 0;
        for (int x = 0; x < numBuckets; x++) {
            if (buckets[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x];
            }
        }

        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < numBuckets; x++) {
            int distanceToBiggest = x - firstPeak;
            int score = buckets[x] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }

        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }

        // Peaks closer than a sixteenth of the range mean there is no real contrast.
        if (secondPeak - firstPeak <= numBuckets / 16) {
            throw SharedInstance.getInstance();
        }

        // The valley is the bucket between the peaks that is far from the dark peak, low, and
        // not too near the light one.
        int bestValley = secondPeak - 1;
        int bestValleyScore = -1;
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            int fromFirst = x - firstPeak;
            int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }

        return bestValley << LUMINANCE_SHIFT;
    }
}
