/*
 * Keeps fixed-size scratch arrays for subclasses, plus static helpers that judge four-count
 * pattern histograms. Each getter returns the same array on every call, so a value written by one
 * step stays visible to the next until it is overwritten. Each histogram is half the length of the
 * cross-check counts, which here means four entries. findBestMatch picks a known pattern close
 * enough to a histogram, and isFinderRatio tests how the counts are spread.
 */
package app.core;

public abstract class AbstractFinderPatternFinder extends OneDReader {

  private final int[] stateCounts = new int[4];
  private final int[] crossCheckCounts = new int[8];
  private final float[] centerScores = new float[4];
  private final float[] distanceScores = new float[4];
  private final int[] histogramA = new int[crossCheckCounts.length / 2];
  private final int[] histogramB = new int[crossCheckCounts.length / 2];

  protected AbstractFinderPatternFinder() {}

  protected final int[] getStateCounts() {
    return stateCounts;
  }

  protected final int[] getCrossCheckCounts() {
    return crossCheckCounts;
  }

  protected final float[] getCenterScores() {
    return centerScores;
  }

  protected final float[] getDistanceScores() {
    return distanceScores;
  }

  protected final int[] getHistogramA() {
    return histogramA;
  }

  protected final int[] getHistogramB() {
    return histogramB;
  }

  /**
   * Tries the known patterns in order and returns the first index whose variance is below 0.2,
   * with 0.45 passed as the cap. An earlier match therefore wins over a later, closer one. If no
   * pattern passes, the shared SharedInstance is thrown.
   */
  protected static int findBestMatch(int[] patternHistogram, int[][] knownPatterns)
      throws SharedInstance {

    final float MAXIMUM_PATTERN_VARIANCE = 0.45f;
    final float BEST_PATTERN_VARIANCE_THRESHOLD = 0.2f;
    for (int i = 0; i < knownPatterns.length; i++) {
      if (patternMatchVariance(patternHistogram, knownPatterns[i], MAXIMUM_PATTERN_VARIANCE)
          < BEST_PATTERN_VARIANCE_THRESHOLD) {
        return i;
      }
    }
    throw SharedInstance.getInstance();
  }

  protected static int sum(int[] a) {
    int result = 0;
    for (int value : a) {
      result += value;
    }
    return result;
  }

  /**
   * The test is strict, so ties keep the lower index: scores {0.1, 0.5, 0.5, 0.2} bump list[1].
   * scores needs at least list.length entries.
   */
  protected static void incrementBestIndex(int[] list, float[] scores) {
    int maxIndex = 0;
    float maxValue = scores[0];
    for (int i = 1; i < list.length; i++) {
      if (scores[i] > maxValue) {
        maxValue = scores[i];
        maxIndex = i;
      }
    }

    list[maxIndex]++;
  }

  /**
   * Mirror of incrementBestIndex: the lowest-scoring entry loses one, and the first one wins a
   * tie.
   */
  protected static void decrementBestIndex(int[] list, float[] scores) {
    int minIndex = 0;
    float minValue = scores[0];
    for (int i = 1; i < list.length; i++) {
      if (scores[i] < minValue) {
        minValue = scores[i];
        minIndex = i;
      }
    }
    list[minIndex]--;
  }

  protected static boolean isFinderRatio(int[] patternHistogram) {
    final float MIN_FINDER_RATIO = 0.7916667f;
    final float MAX_FINDER_RATIO = 0.89285713f;

    // Share of the first two counts in the total. For {4, 4, 1, 1} it is 8 / 10 = 0.8, inside the
    // range, and the largest count 4 is below 1 * 10, so the method returns true.
    final int totalModuleSize = patternHistogram[0] + patternHistogram[1];
    final float moduleSize = (float) totalModuleSize
        / (patternHistogram[2] + totalModuleSize + patternHistogram[3]);

    if (moduleSize >= MIN_FINDER_RATIO && moduleSize <= MAX_FINDER_RATIO) {
      // the largest count must stay below ten times the smallest one
      int minValue = Integer.MAX_VALUE;
      int maxValue = Integer.MIN_VALUE;
      for (int value : patternHistogram) {
        if (value > maxValue) {
          maxValue = value;
        }
        if (value < minValue) {
          minValue = value;
        }
      }
      return maxValue < minValue * 10;
    }
    return false;
  }
}
