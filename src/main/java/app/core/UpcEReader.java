/*
 * Reads a UPC-E barcode row. After the start guard, decodeMiddle decodes six digits and records as
 * a 6-bit mask which of them matched the second pattern set. appendCheckDigit looks that mask up
 * to recover the leading number-system digit and the trailing check digit. For validation, the
 * 8-digit result is first expanded to UPC-A.
 */
package app.core;

import app.core.BarcodeFormat;
import app.core.Failure;
import app.core.SharedInstance;

public final class UpcEReader extends OneDimReader {
  /**
   * Scratch counters shared by every decode on this instance; decodeMiddle zeroes them before use.
   */
  private final int[] counters;
  private static final int[] endPattern = { 1, 1, 1, 1, 1, 1 };
  
  
  private static final int[][] parityPatterns = {
    /* 0 */{
      56, 52, 50, 49, 44, 38, 35, 42, 41, 37
    },
    /* 1 */{
      7, 11, 13, 14, 19, 25, 28, 21, 22, 26
    },
  };

  public UpcEReader() {
    counters = new int[4];
  }

  @Override
  protected int decodeMiddle(BitOutput row, int[] startRange, StringBuilder result) throws SharedInstance {
    int[] counters = this.counters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    int lgPatternFound = 0;

    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, digitPatterns);
      // bestMatch % 10 keeps the digit value, whichever pattern set matched it.
      result.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      // Digit x sets bit 5 - x, so the first digit is the high bit. A match of 10 or more at x = 0
      // adds 32, and at x = 2 it adds 8.
      if (bestMatch >= 10) {
        lgPatternFound |= 1 << (5 - x);
      }
    }

    appendCheckDigit(result, lgPatternFound);

    return rowOffset;
  }

  @Override
  protected int[] findStartGuard(BitOutput row, int rowOffset) throws SharedInstance {
  	return decodeGuardPattern(row, rowOffset, true, endPattern) ;
  }

  @Override
  protected boolean checkValid(String rawUPCCode) throws Failure {
    String s = rawUPCCode;
    return super.checkValid(UpcEReader.convertToUpcA(s));
  }

  private static void appendCheckDigit(StringBuilder resultString, int lgPatternFound)
      throws SharedInstance {
    // On a match, the row index d becomes the leading digit and the column index i the appended
    // check digit. If no entry matches the mask, the shared exception is thrown.
    for (int d = 0; d <= 1; d++) {
      for (int i = 0; i < 10; i++) {
        if (lgPatternFound == parityPatterns[d][i]) {
          resultString.insert(0, (char) ('0' + d));
          resultString.append((char) ('0' + i));
          return;
        }
      }
    }
    throw SharedInstance.getInstance();
  }

  @Override
  BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_E;
  }

  /**
   * Expands a UPC-E value back into its full, equivalent UPC-A code value.
   * 
   * @param upce UPC-E code as string of digits
   * @return equivalent UPC-A code as string of digits
   */
  public static String convertToUpcA(String upce) {
    // Expects at least 8 digits. Example: "01234565" has middle digits 123456, and its last middle
    // digit is 6. The default case then builds 0 + 12345 + 0000 + 6 + 5, giving "012345000065".
    char[] upceChars = new char[6];
    upce.getChars(1, 7, upceChars, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastChar = upceChars[5];
    switch (lastChar) {
      case '0':
      case '1':
      case '2':
        result.append(upceChars, 0, 2);
        result.append(lastChar);
        result.append("0000");
        result.append(upceChars, 2, 3);
        break;
      case '3':
        result.append(upceChars, 0, 3);
        result.append("00000");
        result.append(upceChars, 3, 2);
        break;
      case '4':
        result.append(upceChars, 0, 4);
        result.append("00000");
        result.append(upceChars[4]);
        break;
      default:
        result.append(upceChars, 0, 5);
        result.append("0000");
        result.append(lastChar);
        break;
    }
    result.append(upce.charAt(7));
    return result.toString();
  }

}
