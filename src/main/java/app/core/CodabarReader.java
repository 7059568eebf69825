/*
 * Decodes one Codabar symbol from a single row of pixels. countRuns turns the row into alternating
 * space and bar run lengths in counters, findStartPattern finds a start guard, and decodeCharacter
 * marks each seven-run window as wide or narrow and looks the result up in CHARACTER_ENCODINGS.
 * The alphabet indexes it collects in result are checked by checkPatternWidths against averaged
 * narrow and wide widths before they are mapped to characters. The counters, size and result
 * fields are reused by every call, so one instance decodes one row at a time.
 */
package app.core;

import java.util.Arrays;
import java.util.Map;

public final class CodabarReader extends OneDReader {
    static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
    /**
     * Entries line up with ALPHABET by index; each is a 7-bit mask built as in decodeCharacter,
     * where a set bit marks a wide element.
     */
    static final int[] CHARACTER_ENCODINGS = new int[]{3, 6, 9, 96, 18, 66, 33, 36, 48, 72, 12, 24, 69, 81, 84, 21, 26, 41, 11, 14};
    private static final char[] START_END_CHARS = new char[]{'A', 'B', 'C', 'D'};
    private final StringBuilder result = new StringBuilder(20);
    /**
     * Run lengths of the current row, grown by doubling in addCounter; only the first size entries
     * are valid.
     */
    private int[] counters = new int[80];
    private int size = 0;

    @Override
    public DecodeResult decodeRow(int rowNumber, BitOutput row, Map<DecodeHintType, ?> hints) throws SharedInstance {
        // Clears run lengths left over from the previous row before they are recounted.
        Arrays.fill(this.counters, 0);
        countRuns(row);
        int startOffset = findStartPattern();
        int charOffset = startOffset;
        this.result.setLength(0);
        do {
            int charIndex = decodeCharacter(charOffset);
            if (charIndex == -1) {
                throw SharedInstance.getInstance();
            }
            this.result.append((char) charIndex);
            // Steps over seven elements plus the space between characters, so charOffset always
            // lands on the next bar.
            charOffset += 8;
            // The first character is the start guard, so a guard only ends the loop once at least
            // one more character has been read.
            if (this.result.length() > 1 && contains(START_END_CHARS, ALPHABET[charIndex])) {
                break;
            }
        } while (charOffset < this.size);
        // The space after the last character; the loop below adds up that character's seven
        // elements, at charOffset - 8 to charOffset - 2.
        int trailingWhitespace = this.counters[charOffset - 1];
        int lastPatternSize = 0;
        for (int i = -8; i < -1; i++) {
            lastPatternSize += this.counters[charOffset + i];
        }
        // A symbol that ends before the row does must be followed by a space at least half as wide
        // as its last character.
        if (charOffset < this.size && trailingWhitespace < lastPatternSize / 2) {
            throw SharedInstance.getInstance();
        }
        checkPatternWidths(startOffset);
        for (int i = 0; i < this.result.length(); i++) {
            // Until here result holds indexes into ALPHABET, not characters.
            this.result.setCharAt(i, ALPHABET[this.result.charAt(i)]);
        }
        char startchar = this.result.charAt(0);
        if (!contains(START_END_CHARS, startchar)) {
            throw SharedInstance.getInstance();
        }
        char endchar = this.result.charAt(this.result.length() - 1);
        if (!contains(START_END_CHARS, endchar)) {
            throw SharedInstance.getInstance();
        } else if (this.result.length() <= 3) {
            throw SharedInstance.getInstance();
        } else {
            // Guards are stripped unless the RETURN_CODABAR_START_END hint is present, whatever
            // its value.
            if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
                this.result.deleteCharAt(this.result.length() - 1);
                this.result.deleteCharAt(0);
            }
            int runningCount = 0;
            // Sum of all runs before the start guard, which is the pixel x of the symbol's left
            // edge.
            for (int i = 0; i < startOffset; i++) {
                runningCount += this.counters[i];
            }
            float left = (float) runningCount;
            // Stops before charOffset - 1, so the right edge leaves out the trailing space.
            for (int i = startOffset; i < charOffset - 1; i++) {
                runningCount += this.counters[i];
            }
            return new DecodeResult(this.result.toString(), null, new Point2[]{new Point2(left, (float) rowNumber), new Point2((float) runningCount, (float) rowNumber)}, BarcodeFormat.CODABAR);
        }
    }

    /**
     * Checks every decoded character, guards included, in two passes: the first averages each
     * element class and the second rejects any element outside its class's allowed range.
     */
    void checkPatternWidths(int startOffset) throws SharedInstance {
        int[] counterSums = new int[4];
        int[] counterCounts = new int[4];
        int end = this.result.length() - 1;
        int currentOffset = startOffset;
        int i = 0;
        while (true) {
            int pattern = CHARACTER_ENCODINGS[this.result.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                // Class 0 is a narrow bar, 1 a narrow space, 2 a wide bar and 3 a wide space. Even
                // j is a bar because startOffset is odd, and pattern is read from bit 0 while j
                // falls from 6, which matches the bit order decodeCharacter builds.
                int mask = (j & 1) + ((pattern & 1) * 2);
                counterSums[mask] += this.counters[currentOffset + j];
                counterCounts[mask]++;
                pattern >>= 1;
            }
            if (i >= end) {
                break;
            }
            currentOffset += 8;
            i++;
        }
        float[] minimumSum = new float[4];
        float[] maximumSum = new float[4];
        for (i = 0; i < 2; i++) {
            minimumSum[i] = 0.0f;
            // Narrow elements may be 0 up to the midpoint of the narrow and wide averages, and
            // wide elements start at that midpoint. With narrow bars averaging 2 and wide bars 6,
            // the limit is 4.
            minimumSum[i + 2] = (((float) counterSums[i] / (float) counterCounts[i]) + ((float) counterSums[i + 2] / (float) counterCounts[i + 2])) / 2.0f;
            maximumSum[i] = minimumSum[i + 2];
            // A wide limit of twice the wide average plus 1.5 / count; wide bars summing 12 over 2
            // give (24 + 1.5) / 2 = 12.75.
            maximumSum[i + 2] = (((float) (2 * counterSums[i + 2])) + 1.5f) / ((float) counterCounts[i + 2]);
        }
        currentOffset = startOffset;
        i = 0;
        while (true) {
            int pattern = CHARACTER_ENCODINGS[this.result.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                int mask = (j & 1) + ((pattern & 1) * 2);
                int counter = this.counters[currentOffset + j];
                if (((float) counter) < minimumSum[mask] || ((float) counter) > maximumSum[mask]) {
                    throw SharedInstance.getInstance();
                }
                pattern >>= 1;
            }
            if (i >= end) {
                return;
            }
            currentOffset += 8;
            i++;
        }
    }

    /**
     * Counting starts at bit 0 with isWhite = true, so counters[0] is the leading space (zero-length
     * when the row starts with a bar) and bars sit at odd indexes. A row with no set bit throws.
     */
    private void countRuns(BitOutput row) throws SharedInstance {
        this.size = 0;
        // Used only to reject a row with no set bit before the runs are counted.
        int rowOffset = row.nextSet(0);
        int end = row.getSize();
        if (rowOffset >= end) {
            throw SharedInstance.getInstance();
        }
        boolean isWhite = true;
        int count = 0;
        for (int i = 0; i < end; i++) {
            // True while the pixel matches the current colour; an unset bit counts as white.
            if (row.get(i) ^ isWhite) {
                count++;
            } else {
                addCounter(count);
                count = 1;
                if (isWhite) {
                    isWhite = false;
                } else {
                    isWhite = true;
                }
            }
        }
        // Records the last run, which the loop never closes.
        addCounter(count);
    }

    private void addCounter(int i) {
        this.counters[this.size] = i;
        this.size++;
        // Grows as soon as the array is full, so counters[size] is always writable on the next
        // call; 80 entries become 160.
        if (this.size >= this.counters.length) {
            int[] temp = new int[(this.size * 2)];
            System.arraycopy(this.counters, 0, temp, 0, this.size);
            this.counters = temp;
        }
    }

    private int findStartPattern() throws SharedInstance {
        // Only odd indexes are tried, since those are bars.
        for (int i = 1; i < this.size; i += 2) {
            int charOffset = decodeCharacter(i);
            if (charOffset != -1 && contains(START_END_CHARS, ALPHABET[charOffset])) {
                int patternSize = 0;
                for (int j = i; j < i + 7; j++) {
                    patternSize += this.counters[j];
                }
                // A guard needs a leading space at least half its seven-element width, except at
                // index 1, where counters[0] may be an empty leading space.
                if (i == 1 || this.counters[i - 1] >= patternSize / 2) {
                    return i;
                }
            }
        }
        throw SharedInstance.getInstance();
    }

    static boolean contains(char[] array, char key) {
        if (array != null) {
            for (char c : array) {
                if (c == key) {
                    return true;
                }
            }
        }
        return false;
    }

    private int decodeCharacter(int rowOffset) {
        int maxPatternSize = rowOffset + 7;
        // Needs the seven elements and one more run after them.
        if (maxPatternSize >= this.size) {
            return -1;
        }
        int[] counters = this.counters;
        int maxBar = 0;
        int minBar = Integer.MAX_VALUE;
        for (int i = rowOffset; i < maxPatternSize; i += 2) {
            int currentCounter = counters[i];
            if (currentCounter < minBar) {
                minBar = currentCounter;
            }
            if (currentCounter > maxBar) {
                maxBar = currentCounter;
            }
        }
        // The midpoint of the narrowest and widest bars; a bar longer than it counts as wide. Bars
        // 2, 2, 6 and 2 give 4, so only the 6 is wide.
        int thresholdBar = (minBar + maxBar) / 2;
        maxBar = 0;
        minBar = Integer.MAX_VALUE;
        for (int i = rowOffset + 1; i < maxPatternSize; i += 2) {
            int currentCounter = counters[i];
            if (currentCounter < minBar) {
                minBar = currentCounter;
            }
            if (currentCounter > maxBar) {
                maxBar = currentCounter;
            }
        }
        int thresholdSpace = (minBar + maxBar) / 2;
        // Shifted before each test, so element 0 sets bit 6 (64) and element 6 sets bit 0.
        int bitmask = 128;
        int pattern = 0;
        for (int i = 0; i < 7; i++) {
            int thresholdPart;
            if ((i & 1) == 0) {
                thresholdPart = thresholdBar;
            } else {
                thresholdPart = thresholdSpace;
            }
            bitmask >>= 1;
            if (counters[rowOffset + i] > thresholdPart) {
                pattern |= bitmask;
            }
        }
        // The index found indexes ALPHABET; -1 means the pattern matches no character.
        for (int character = 0; character < CHARACTER_ENCODINGS.length; character++) {
            if (CHARACTER_ENCODINGS[character] == pattern) {
                return character;
            }
        }
        return -1;
    }
}
