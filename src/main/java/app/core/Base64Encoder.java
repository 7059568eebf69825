/*
 * Packs text at six bits per character. Each character is mapped to a value from 0 to 63, and
 * groups of four values are written to the EncoderContext as up to three bytes. encode takes the
 * message four characters at a time and stops early when lookAheadTest returns anything other than
 * getGroupSize's value. It then appends value 31 as an end marker and passes the partial group to
 * flushGroup. flushGroup either writes that group or rewinds the context so the leftover
 * characters are read again under encoding 0.
 */
package app.core;

final class Base64Encoder implements Encoder {
    /**
     * Characters 32–63 (' ' to '?') pass through unchanged, and 64–94 ('@' to '^') drop by 64; for
     * example 'A' (65) becomes 1. Anything else goes to EncodeHelper.illegalCharacter and appends
     * nothing.
     */
    private static void appendEncodedChar(char charValue, StringBuilder resultBuffer) {
        if (charValue >= ' ' && charValue <= '?') {
            resultBuffer.append(charValue);
        } else if (charValue < '@' || charValue > '^') {
            EncodeHelper.illegalCharacter(charValue);
        } else {
            resultBuffer.append((char) (charValue - 64));
        }
    }

    /**
     * Buffer holds zero to three mapped characters followed by the end marker appended by encode.
     */
    private static void flushGroup(EncoderContext context, CharSequence buffer) {
        try {
            int count = buffer.length();
            if (count == 0) {
                return;
            }
            // A lone end marker is dropped when the input is used up and at most two codewords
            // remain free.
            if (count == 1) {
                context.updateState();
                int freeCodewords = context.getLastState().getDataCapacity() - context.getCodewordCount();
                if (context.getRemainingCharacters() == 0 && freeCodewords <= 2) {
                    return;
                }
            }
            // encode flushes whenever four characters are buffered, so at most three data
            // characters plus the marker can arrive here.
            if (count > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }
            boolean noMoreCharacters;
            boolean restInC40Possible;
            // Counts the data characters, excluding the end marker.
            int restChars = count - 1;
            String s = encodeGroup(buffer, 0);
            if (!context.hasMoreCharacters()) {
                noMoreCharacters = true;
            } else {
                noMoreCharacters = false;
            }
            if (!noMoreCharacters || restChars > 2) {
                restInC40Possible = false;
            } else {
                restInC40Possible = true;
            }
            // Example: buffer "AB" plus marker, no more input, gives restChars 2. If at least
            // three codewords are still free after reserving two, the three-byte group is written.
            // Otherwise pos moves back by 2 so A and B are encoded again.
            if (restChars <= 2) {
                context.updateStateFor(context.getCodewordCount() + restChars);
                if (context.getLastState().getDataCapacity() - context.getCodewordCount() >= 3) {
                    restInC40Possible = false;
                    context.updateStateFor(context.getCodewordCount() + s.length());
                }
            }
            if (restInC40Possible) {
                context.clearState();
                context.pos -= restChars;
            } else {
                context.appendText(s);
            }
        } finally {
            // Encoding 0 is set on every exit path, including the early returns and thrown
            // exceptions.
            context.setNewEncoding(0);
        }
    }

    /**
     * Places up to four six-bit values at bits 18, 12, 6 and 0 of one int. It returns one byte
     * more than the number of data bytes: for example, two values give two bytes and four give
     * three.
     */
    private static String encodeGroup(CharSequence chars, int pos) {
        int tempVar;
        int v;
        int charsLeft = chars.length() - pos;
        if (charsLeft == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }
        if (charsLeft >= 2) {
            tempVar = chars.charAt(pos + 1);
        } else {
            tempVar = 0;
        }
        // Example "AB" mapped to 1 and 2: (2<<12)+(1<<18) = 270336. That yields bytes 4 and 32,
        // and the third byte is not appended.
        tempVar = (tempVar << 12) + (chars.charAt(pos) << 18);
        if (charsLeft >= 3) {
            v = chars.charAt(pos + 2);
        } else {
            v = 0;
        }
        v = (v << 6) + tempVar;
        if (charsLeft >= 4) {
            tempVar = chars.charAt(pos + 3);
        } else {
            tempVar = 0;
        }
        v += tempVar;
        char c1 = (char) (v >> 16 & 0xff);
        char c2 = (char) (v >> 8 & 0xff);
        char c3 = (char) (v & 0xff);
        StringBuilder sb = new StringBuilder(3);
        sb.append(c1);
        if (charsLeft >= 2) {
            sb.append(c2);
        }
        if (charsLeft >= 3) {
            sb.append(c3);
        }
        return sb.toString();
    }

    public int getGroupSize() {
        return 4;
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            appendEncodedChar(context.currentChar(), buffer);
            context.pos++;
            // A full group of four becomes three bytes and is removed from the buffer before the
            // look-ahead decides whether to stay in this encoding.
            if (buffer.length() >= 4) {
                context.appendText(encodeGroup(buffer, 0));
                buffer.delete(0, 4);
                int count = EncodeHelper.lookAheadTest(context.getMessage(), context.pos, getGroupSize());
                if (count != getGroupSize()) {
                    context.setNewEncoding(0);
                    break;
                }
            }
        }
        // Value 31 is appended directly, without the mapping in appendEncodedChar. Alone it
        // encodes to the single byte 124 (31<<2).
        buffer.append('\u001f');
        flushGroup(context, buffer);
    }
}
