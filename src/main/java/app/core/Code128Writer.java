package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Renders printable ASCII text as a Code 128 barcode. Code set B carries the characters; runs
 * of digits switch to code set C, which packs two digits in a symbol, where that is shorter.
 */
public final class Code128Writer extends OneDimensionalCodeWriter {

    /**
     * Bar and space widths of the 107 symbols, in modules, bar first. Symbol 106, the stop, has a
     * final bar of 2 modules.
     */
    private static final int[][] CODE_PATTERNS = {
            {2, 1, 2, 2, 2, 2}, // 0
            {2, 2, 2, 1, 2, 2},
            {2, 2, 2, 2, 2, 1},
            {1, 2, 1, 2, 2, 3},
            {1, 2, 1, 3, 2, 2},
            {1, 3, 1, 2, 2, 2}, // 5
            {1, 2, 2, 2, 1, 3},
            {1, 2, 2, 3, 1, 2},
            {1, 3, 2, 2, 1, 2},
            {2, 2, 1, 2, 1, 3},
            {2, 2, 1, 3, 1, 2}, // 10
            {2, 3, 1, 2, 1, 2},
            {1, 1, 2, 2, 3, 2},
            {1, 2, 2, 1, 3, 2},
            {1, 2, 2, 2, 3, 1},
            {1, 1, 3, 2, 2, 2}, // 15
            {1, 2, 3, 1, 2, 2},
            {1, 2, 3, 2, 2, 1},
            {2, 2, 3, 2, 1, 1},
            {2, 2, 1, 1, 3, 2},
            {2, 2, 1, 2, 3, 1}, // 20
            {2, 1, 3, 2, 1, 2},
            {2, 2, 3, 1, 1, 2},
            {3, 1, 2, 1, 3, 1},
            {3, 1, 1, 2, 2, 2},
            {3, 2, 1, 1, 2, 2}, // 25
            {3, 2, 1, 2, 2, 1},
            {3, 1, 2, 2, 1, 2},
            {3, 2, 2, 1, 1, 2},
            {3, 2, 2, 2, 1, 1},
            {2, 1, 2, 1, 2, 3}, // 30
            {2, 1, 2, 3, 2, 1},
            {2, 3, 2, 1, 2, 1},
            {1, 1, 1, 3, 2, 3},
            {1, 3, 1, 1, 2, 3},
            {1, 3, 1, 3, 2, 1}, // 35
            {1, 1, 2, 3, 1, 3},
            {1, 3, 2, 1, 1, 3},
            {1, 3, 2, 3, 1, 1},
            {2, 1, 1, 3, 1, 3},
            {2, 3, 1, 1, 1, 3}, // 40
            {2, 3, 1, 3, 1, 1},
            {1, 1, 2, 1, 3, 3},
            {1, 1, 2, 3, 3, 1},
            {1, 3, 2, 1, 3, 1},
            {1, 1, 3, 1, 2, 3}, // 45
            {1, 1, 3, 3, 2, 1},
            {1, 3, 3, 1, 2, 1},
            {3, 1, 3, 1, 2, 1},
            {2, 1, 1, 3, 3, 1},
            {2, 3, 1, 1, 3, 1}, // 50
            {2, 1, 3, 1, 1, 3},
            {2, 1, 3, 3, 1, 1},
            {2, 1, 3, 1, 3, 1},
            {3, 1, 1, 1, 2, 3},
            {3, 1, 1, 3, 2, 1}, // 55
            {3, 3, 1, 1, 2, 1},
            {3, 1, 2, 1, 1, 3},
            {3, 1, 2, 3, 1, 1},
            {3, 3, 2, 1, 1, 1},
            {3, 1, 4, 1, 1, 1}, // 60
            {2, 2, 1, 4, 1, 1},
            {4, 3, 1, 1, 1, 1},
            {1, 1, 1, 2, 2, 4},
            {1, 1, 1, 4, 2, 2},
            {1, 2, 1, 1, 2, 4}, // 65
            {1, 2, 1, 4, 2, 1},
            {1, 4, 1, 1, 2, 2},
            {1, 4, 1, 2, 2, 1},
            {1, 1, 2, 2, 1, 4},
            {1, 1, 2, 4, 1, 2}, // 70
            {1, 2, 2, 1, 1, 4},
            {1, 2, 2, 4, 1, 1},
            {1, 4, 2, 1, 1, 2},
            {1, 4, 2, 2, 1, 1},
            {2, 4, 1, 2, 1, 1}, // 75
            {2, 2, 1, 1, 1, 4},
            {4, 1, 3, 1, 1, 1},
            {2, 4, 1, 1, 1, 2},
            {1, 3, 4, 1, 1, 1},
            {1, 1, 1, 2, 4, 2}, // 80
            {1, 2, 1, 1, 4, 2},
            {1, 2, 1, 2, 4, 1},
            {1, 1, 4, 2, 1, 2},
            {1, 2, 4, 1, 1, 2},
            {1, 2, 4, 2, 1, 1}, // 85
            {4, 1, 1, 2, 1, 2},
            {4, 2, 1, 1, 1, 2},
            {4, 2, 1, 2, 1, 1},
            {2, 1, 2, 1, 4, 1},
            {2, 1, 4, 1, 2, 1}, // 90
            {4, 1, 2, 1, 2, 1},
            {1, 1, 1, 1, 4, 3},
            {1, 1, 1, 3, 4, 1},
            {1, 3, 1, 1, 4, 1},
            {1, 1, 4, 1, 1, 3}, // 95
            {1, 1, 4, 3, 1, 1},
            {4, 1, 1, 1, 1, 3},
            {4, 1, 1, 3, 1, 1},
            {1, 1, 3, 1, 4, 1},
            {1, 1, 4, 1, 3, 1}, // 100
            {3, 1, 1, 1, 4, 1},
            {4, 1, 1, 1, 3, 1},
            {2, 1, 1, 4, 1, 2},
            {2, 1, 1, 2, 1, 4},
            {2, 1, 1, 2, 3, 2}, // 105
            {2, 3, 3, 1, 1, 1, 2}
    };

    private static final int CODE_START_B = 104;
    private static final int CODE_START_C = 105;
    private static final int CODE_CODE_B = 100;
    private static final int CODE_CODE_C = 99;
    private static final int CODE_STOP = 106;

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.CODE_128) {
            throw new IllegalArgumentException("Can only encode CODE_128, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    /**
     * Start symbol, the symbols of the text (with code set switches), the check symbol (the sum
     * of each symbol value times its position, the start counting as position 1 too, modulo 103)
     * and the stop symbol.
     */
    @Override
    public boolean[] encode(String contents) {
        int length = contents.length();
        // Check length
        if (length < 1 || length > 80) {
            throw new IllegalArgumentException(
                    "Contents length should be between 1 and 80 characters, but got " + length);
        }
        // Check content
        for (int i = 0; i < length; i++) {
            char c = contents.charAt(i);
            if (c < ' ' || c > '~') {
                throw new IllegalArgumentException("Bad character in input: " + c);
            }
        }

        Collection<int[]> patterns = new ArrayList<int[]>(); // temporary storage for patterns
        int checkSum = 0;
        int checkWeight = 1;
        int codeSet = 0; // selected code (CODE_CODE_B or CODE_CODE_C)
        int position = 0; // position in contents

        while (position < length) {
            //Select code to use
            int newCodeSet = chooseCode(contents, position, codeSet);

            //Get the pattern index
            int patternIndex;
            if (newCodeSet == codeSet) {
                // Encode the current character
                if (codeSet == CODE_CODE_B) {
                    patternIndex = contents.charAt(position) - ' ';
                } else { // CODE_CODE_C
                    patternIndex = Integer.parseInt(contents.substring(position, position + 2));
                    position++; // Also incremented below
                }
                position++;
            } else {
                // Should we change the current code?
                // Do we have a code set?
                if (codeSet == 0) {
                    // No, we don't have a code set
                    if (newCodeSet == CODE_CODE_B) {
                        patternIndex = CODE_START_B;
                    } else {
                        // CODE_CODE_C
                        patternIndex = CODE_START_C;
                    }
                } else {
                    // Yes, we have a code set
                    patternIndex = newCodeSet;
                }
                codeSet = newCodeSet;
            }

            // Get the pattern
            patterns.add(CODE_PATTERNS[patternIndex]);

            // Compute checksum
            checkSum += patternIndex * checkWeight;
            if (position != 0) {
                checkWeight++;
            }
        }

        // Compute and append checksum
        checkSum %= 103;
        patterns.add(CODE_PATTERNS[checkSum]);

        // Append stop code
        patterns.add(CODE_PATTERNS[CODE_STOP]);

        // Compute code width
        int codeWidth = 0;
        for (int[] pattern : patterns) {
            for (int width : pattern) {
                codeWidth += width;
            }
        }

        // Compute result
        boolean[] result = new boolean[codeWidth];
        int pos = 0;
        for (int[] pattern : patterns) {
            pos += appendPattern(result, pos, pattern, true);
        }

        return result;
    }

    /**
     * The number of digits from start, counting at most two.
     */
    private static int countDigits(CharSequence value, int start) {
        int count = 0;
        for (int i = start; i < value.length() && i < start + 2; i++) {
            char c = value.charAt(i);
            if (c < '0' || c > '9') {
                break;
            }
            count++;
        }
        return count;
    }

    /**
     * Code set C for a pair of digits when it pays: at the start for any pair, and from code set
     * B for a run of at least four digits that does not leave a single digit over.
     */
    private static int chooseCode(CharSequence value, int start, int oldCode) {
        int digits = countDigits(value, start);
        if (digits < 2) {
            return CODE_CODE_B;
        }
        if (oldCode == CODE_CODE_C) { // can continue in code C
            return CODE_CODE_C;
        }
        if (oldCode == CODE_CODE_B) {
            // Code C requires at least 4 digits to switch
            if (countDigits(value, start + 2) < 2) {
                return CODE_CODE_B;
            }
            int index = start + 4;
            while (countDigits(value, index) == 2) {
                index += 2;
            }
            // An odd digit left over would need a switch back to code B.
            if (countDigits(value, index) == 1) {
                return CODE_CODE_B;
            }
            return CODE_CODE_C;
        }
        // Here oldCode == 0, which means we are choosing the initial code
        return CODE_CODE_C;
    }
}
