/*
 * Turns Codabar text into a bar/space module array, with true for a bar. Guards are checked or
 * added first, the total length is worked out from each character's class, and then each
 * character's 7-bit pattern from CodabarReader.CHARACTER_ENCODINGS is written as one module per
 * narrow element and two per wide, with a one-module space between characters.
 */
package app.core;

public final class CodabarWriter extends OneDimensionalCodeWriter {
    private static final char[] GUARD_A_D = new char[]{'A', 'B', 'C', 'D'};
    private static final char[] GUARD_T_E = new char[]{'T', 'N', '*', 'E'};
    private static final char[] SEPARATOR_CHARS = new char[]{'/', ':', '+', '.'};
    private static final char GUARD_CHAR = GUARD_A_D[0];

    @Override
    public boolean[] encode(String contents) {
        if (contents.length() < 2) {
            // Text of fewer than two characters is always wrapped; "7" becomes "A7A".
            contents = GUARD_CHAR + contents + GUARD_CHAR;
        } else {
            char firstChar = Character.toUpperCase(contents.charAt(0));
            char lastChar = Character.toUpperCase(contents.charAt(contents.length() - 1));
            boolean hasStartA = CodabarReader.contains(GUARD_A_D, firstChar);
            boolean hasEndA = CodabarReader.contains(GUARD_A_D, lastChar);
            boolean hasStartT = CodabarReader.contains(GUARD_T_E, firstChar);
            boolean hasEndT = CodabarReader.contains(GUARD_T_E, lastChar);
            if (hasStartA) {
                if (!hasEndA) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + contents);
                }
            } else if (hasStartT) {
                if (!hasEndT) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + contents);
                }
            } else if (hasEndA || hasEndT) {
                throw new IllegalArgumentException("Invalid start/end guards: " + contents);
            } else {
                contents = GUARD_CHAR + contents + GUARD_CHAR;
            }
        }
        // 20 modules for the two guard characters, then 9 for a digit, '-' or '$' and 10 for a
        // separator.
        int resultLength = 20;
        for (int i = 1; i < contents.length() - 1; i++) {
            if (Character.isDigit(contents.charAt(i)) || contents.charAt(i) == '-' || contents.charAt(i) == '$') {
                resultLength += 9;
            } else if (CodabarReader.contains(SEPARATOR_CHARS, contents.charAt(i))) {
                resultLength += 10;
            } else {
                throw new IllegalArgumentException("Cannot encode : '" + contents.charAt(i) + '\'');
            }
        }
        // Adds one space module between each pair of characters. "A12B" needs 20 + 9 + 9 = 38
        // modules plus 3 spaces, 41 in all.
        boolean[] result = new boolean[(resultLength + (contents.length() - 1))];
        int pos = 0;
        for (int index = 0; index < contents.length(); index++) {
            int code = 0;
            char c = Character.toUpperCase(contents.charAt(index));
            // T, N, * and E are aliases that are only honoured at the two ends and are encoded as
            // A, B, C and D.
            if (index == 0 || index == contents.length() - 1) {
                switch (c) {
                    case '*':
                        c = 'C';
                        break;
                    case 'E':
                        c = 'D';
                        break;
                    case 'N':
                        c = 'B';
                        break;
                    case 'T':
                        c = 'A';
                        break;
                }
            }
            int j = 0;
            while (j < CodabarReader.ALPHABET.length) {
                if (c == CodabarReader.ALPHABET[j]) {
                    code = CodabarReader.CHARACTER_ENCODINGS[j];
                    break;
                }
                j++;
            }
            boolean color = true;
            int counter = 0;
            int bit = 0;
            // Reads the pattern from bit 6 down; counter lets a set bit repeat the current colour
            // once, so a wide element takes two modules.
            while (bit < 7) {
                result[pos] = color;
                pos++;
                if (((code >> (6 - bit)) & 1) == 0 || counter == 1) {
                    color = !color;
                    bit++;
                    counter = 0;
                } else {
                    counter++;
                }
            }
            // No trailing space after the last character, which keeps pos equal to the array
            // length.
            if (index < contents.length() - 1) {
                result[pos] = false;
                pos++;
            }
        }
        return result;
    }
}
