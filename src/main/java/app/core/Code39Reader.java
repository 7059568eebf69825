package app.core;

import java.util.Arrays;
import java.util.Map;

/**
 * <p>Decodes Code 39 barcodes.</p>
 */
public final class Code39Reader extends OneDReader {

  /**
   * Order matters. Index i is the character for CHARACTER_ENCODINGS[i], with 44 entries in all.
   */
  private static final String ALPHABET_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. *$/+%";
  private static final char[] ALPHABET = ALPHABET_STRING.toCharArray();

  /**
   * Index i is the character whose check-digit value is i, with 43 entries in all.
   */
  private static final String CHECK_DIGIT_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

  /**
   * These represent the encodings of characters, as patterns of wide and narrow bars.
   * The 9 least-significant bits of each int correspond to the pattern of wide and narrow,
   * with 1s representing "wide" and 0s representing narrow.
   */
  static final int[] CHARACTER_ENCODINGS = {
      0x034, 0x121, 0x061, 0x160, 0x031, 0x130, 0x070, 0x025, 0x124, 0x064, // 0-9
      0x109, 0x049, 0x148, 0x019, 0x118, 0x058, 0x00D, 0x10C, 0x04C, 0x01C, // A-J
      0x103, 0x043, 0x142, 0x013, 0x112, 0x052, 0x007, 0x106, 0x046, 0x016, // K-T
      0x181, 0x0C1, 0x1C0, 0x091, 0x190, 0x0D0, 0x085, 0x184, 0x0C4, 0x094, // U-*
      0x0A8, 0x0A2, 0x08A, 0x02A // $-%
  };

  /**
   * Index 39 of ALPHABET_STRING is '*', the start and stop character.
   */
  private static final int ASTERISK_ENCODING = CHARACTER_ENCODINGS[39];

  private final boolean usingCheckDigit;
  private final boolean extendedMode;
  private final StringBuilder decodeRowResult;
  private final int[] counters;

  /**
   * Creates a reader that assumes all encoded data is data, and does not treat the final
   * character as a check digit. It will not decoding "extended Code 39" sequences.
   */
  public Code39Reader() {
    this(false);
  }

  /**
   * Creates a reader that can be configured to check the last character as a check digit.
   * It will not decoding "extended Code 39" sequences.
   *
   * @param usingCheckDigit if true, treat the last data character as a check digit, not
   * data, and verify that the checksum passes.
   */
  public Code39Reader(boolean usingCheckDigit) {
    this(usingCheckDigit, false);
  }

  /**
   * Creates a reader that can be configured to check the last character as a check digit,
   * or optionally attempt to decode "extended Code 39" sequences that are used to encode
   * the full ASCII character set.
   *
   * @param usingCheckDigit if true, treat the last data character as a check digit, not
   * data, and verify that the checksum passes.
   * @param extendedMode if true, will attempt to decode extended Code 39 sequences in the
   * text.
   */
  public Code39Reader(boolean usingCheckDigit, boolean extendedMode) {
    this.usingCheckDigit = usingCheckDigit;
    this.extendedMode = extendedMode;
    decodeRowResult = new StringBuilder(20);
    counters = new int[9];
  }

  /**
   * Reads characters from just past the start asterisk up to and including the stop asterisk, then
   * drops the asterisk. At least half a character width of white must follow the stop pattern,
   * unless the white runs to the row end.
   */
  @Override
  public DecodeResult decodeRow(int rowNumber, BitOutput row, Map<DecodeHintType,?> hints)
      throws Failure, SharedInstance, AppSingleton {

    int[] theCounters = counters;
	Arrays.fill(theCounters, 0);
    StringBuilder result = decodeRowResult;
    result.setLength(0);

    // start[0] is the first pixel of the start pattern and start[1] the pixel just past it.
    int[] start = findStartPattern(row, theCounters);
    int nextStart = row.nextSet(start[1]);
    int end = row.getSize();

    char decodedChar;
    int lastStart;
    do {
      recordPattern(row, nextStart, theCounters);
      int pattern = toNarrowWidePattern(theCounters);
      if (pattern < 0) {
        throw SharedInstance.getInstance();
      }
      decodedChar = patternToChar(pattern);
      result.append(decodedChar);
      lastStart = nextStart;
      // Steps over the character's full width; nextSet then skips the gap before the next
      // character.
      for (int counter : theCounters) {
        nextStart += counter;
      }
      // Read off white space    
      nextStart = row.nextSet(nextStart);
    } while (decodedChar != '*');
    result.setLength(result.length() - 1); // remove asterisk

    // Look for whitespace after pattern:
    int lastPatternSize = 0;
    for (int counter : theCounters) {
      lastPatternSize += counter;
    }
    int whiteSpaceAfterEnd = nextStart - lastStart - lastPatternSize;
    // If 50% of last pattern size, following last pattern, is not whitespace, fail
    // (but if it's whitespace to the very end of the image, that's OK)
    if (nextStart != end && (whiteSpaceAfterEnd * 2) < lastPatternSize) {
      throw SharedInstance.getInstance();
    }

    // The check character is the sum of the other characters' CHECK_DIGIT_STRING indexes mod 43.
    // For "AB", 10+11=21, so the check must be CHECK_DIGIT_STRING.charAt(21) = 'L'.
    if (usingCheckDigit) {
      int max = result.length() - 1;
      int total = 0;
      for (int i = 0; i < max; i++) {
        total += CHECK_DIGIT_STRING.indexOf(decodeRowResult.charAt(i));
      }
      if (result.charAt(max) != CHECK_DIGIT_STRING.charAt(total % 43)) {
        throw AppSingleton.getInstance();
      }
      result.setLength(max);
    }

    if (result.length() == 0) {
      // Almost surely a false positive
      throw SharedInstance.getInstance();
    }

    String resultString;
    if (extendedMode) {
      resultString = decodeFullAscii(result);
    } else {
      resultString = result.toString();
    }

    // left is the middle of the start pattern and right the middle of the stop pattern.
    float left = (float) (start[1] + start[0]) / 2.0f;
    float right = (float) lastStart + (float) lastPatternSize / 2.0f;

    return new DecodeResult(
        resultString,
        null,
        new Point2[] { new Point2(left, (float) rowNumber),
                            new Point2(right, (float) rowNumber)},
        BarcodeFormat.CODE_39);
  }

  /**
   * Slides a nine-run window over alternating bar and space runs until it reads '*' with enough
   * white before it. Returns {first pixel, pixel past the end}.
   */
  private static int[] findStartPattern(BitOutput row, int[] theCounters) throws SharedInstance {
    int end = row.getSize();
    int start = row.nextSet(0);

    int counterIndex = 0;
    boolean isWhite = false;
    int patternLength = theCounters.length;
    for (int x = start; x < end; x++) {
      if (row.get(x) ^ isWhite) { // isWhite XOR get(x)
        theCounters[counterIndex]++;
      } else {
        if (counterIndex == patternLength - 1) {
          if (toNarrowWidePattern(theCounters) == ASTERISK_ENCODING &&
              // Look for whitespace before start pattern, >= 50% of width of start pattern
              row.isRange(Math.max(0, start - (x - start) / 2), start, false)) {
            return new int[]{start, x};
          }
          // On a miss, drops the first bar and space, shifts the other seven down and moves start
          // past the dropped pair.
          start += theCounters[0] + theCounters[1];
          System.arraycopy(theCounters, 2, theCounters, 0, patternLength - 2);
          theCounters[patternLength - 2] = 0;
          theCounters[patternLength - 1] = 0;
          // Index 7 then takes the run beginning at x, and index 8 fills next.
          counterIndex--;
        } else {
          counterIndex++;
        }
        theCounters[counterIndex] = 1;
        isWhite = !isWhite;
      }
    }
    throw SharedInstance.getInstance();
  }

  /**
   * @param counters counters measured in pixels
   * @return 9 bits encoding the code word (1 means a "wide" bar, 0 means "narrow"), or -1
   */
  private static int toNarrowWidePattern(int[] counters) {
    // Raises the threshold to the next larger width until no more than three counters exceed it.
    // For {1,1,3,1,3,1,1,3,1}, threshold 1 sets bits 6, 4 and 1, giving 0x52, the code for 'P'.
    int numCounters = counters.length;
    int wideBarIterationThreshold = 0;
    int wideCount;

    do {
      // Find the thinner of the wide bars
      int minWideBarWidth = Integer.MAX_VALUE;
      for (int counter : counters) {
        if (counter < minWideBarWidth && counter > wideBarIterationThreshold) {
          minWideBarWidth = counter;
        }
      }
      wideBarIterationThreshold = minWideBarWidth;

      // Create a binary pattern of wide and narrow (1 and 0) bars
      int pattern = 0;
      wideCount = 0;
      int wideWidth = 0;
      for (int i = 0; i < numCounters; i++) {
        int counter = counters[i];
        if (counter > wideBarIterationThreshold) {
          pattern |= 1 << (numCounters - 1 - i);
          wideCount++;
          wideWidth += counter;
        }
      }

      // Valid only if there are exactly 3 wide bars
      if (wideCount == 3) {
        // No single wide bar may take half or more of the total wide width
        for (int i = 0; i < numCounters && wideCount > 0; i++) {
          int counter = counters[i];
          if (counter > wideBarIterationThreshold) {
            wideCount--;
            // Widths 2, 2 and 6 are rejected: 6*2 >= 10.
            if (counter * 2 >= wideWidth) {
              return -1;
            }
          }
        }
        return pattern;
      }
    } while (wideCount > 3);

    // Fewer than three counters exceed the threshold.
    return -1;
  }

  /**
   * Linear search; a pattern outside the table throws.
   */
  private static char patternToChar(int pattern) throws SharedInstance {
    for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
      if (CHARACTER_ENCODINGS[i] == pattern) {
        return ALPHABET[i];
      }
    }
    throw SharedInstance.getInstance();
  }

  /**
   * A pair starting with + $ % or / stands for one character. "+A" gives 'a' (65+32), "/A" gives
   * '!' (65-32), "%F" gives ';' (70-11) and "$A" gives char 1. A trailing prefix or an unsupported
   * follower throws.
   */
  private static String decodeFullAscii(CharSequence encoded) throws Failure {

    int length = encoded.length();
	StringBuilder decoded = new StringBuilder(length);
    for (int i = 0; i < length; i++) {
	  char c = encoded.charAt(i);
      if (c == '+' || c == '$' || c == '%' || c == '/') {
        if (i + 1 >= length) {
          throw Failure.newFailure();
        }
		char next = encoded.charAt(i + 1);
		char decodedChar = '\0';
        switch (c) {
          case '+':
            if (next >= 'A' && next <= 'Z') {
              decodedChar = (char) (next + 32);
            } else {
              throw Failure.newFailure();
            }
            break;
          case '$':
            if (next >= 'A' && next <= 'Z') {
              decodedChar = (char) (next - 64);
            } else {
              throw Failure.newFailure();
            }
            break;
          case '%':
            if (next >= 'A' && next <= 'E') {
              decodedChar = (char) (next - 38);
            } else if (next >= 'F' && next <= 'W') {
              decodedChar = (char) (next - 11);
            } else {
              throw Failure.newFailure();
            }
            break;
          case '/':
            if (next >= 'A' && next <= 'O') {
              decodedChar = (char) (next - 32);
            } else if (next == 'Z') {
              decodedChar = ':';
            } else {
              throw Failure.newFailure();
            }
            break;
        }
        decoded.append(decodedChar);
        // bump up i again since we read two characters
        i++;
      } else {
        decoded.append(c);
      }
    }
    return decoded.toString();
  }

}
