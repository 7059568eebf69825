/*
 * Encodes the message one step per call from the context's current position. Two digits in a row
 * become one codeword; otherwise the look-ahead helper may pick another mode, and then a latch
 * codeword is written and the context switches. A latch step leaves pos unchanged, so that
 * character is left for the next mode. Otherwise one character is written and pos moves on by one.
 */
package app.core;

final class AsciiEncoder implements Encoder {
    
    /**
     * Mode 0 is this encoder's own mode; look-ahead results are compared against it.
     */
    public int getEncodingMode() {
        return 0;
    }
    
    @Override
    public void encode(EncoderContext context) {
        // Needs at least two digits starting at pos; for example, "42x" packs 4 and 2 together and
        // leaves x for the next call.
        if (EncodeHelper.countDigits(context.getMessage(), context.pos) >= 2) {
            context.appendChar(encodeDigitPair(context.getMessage().charAt(context.pos),
                    context.getMessage().charAt(context.pos + 1)));
            context.pos += 2;
        } else {
            char c = context.currentChar();
            int newMode = EncodeHelper.lookAheadTest(context.getMessage(), context.pos, getEncodingMode());
            if (newMode != getEncodingMode()) {
                // Write the latch codeword for the new mode and switch to it
                switch (newMode) {
                case 1:
                    context.appendChar((char) 230);
                    context.setNewEncoding(newMode);
                    break;
                case 2:
                    context.appendChar((char) 239);
                    context.setNewEncoding(newMode);
                    break;
                case 3:
                    context.appendChar((char) 238);
                    context.setNewEncoding(newMode);
                    break;
                case 4:
                    context.appendChar((char) 240);
                    context.setNewEncoding(newMode);
                    break;
                case 5:
                    context.appendChar((char) 231);
                    context.setNewEncoding(newMode);
                    break;
                default:
                    throw new IllegalStateException("Illegal mode: " + newMode);
                }
            } else if (EncodeHelper.isExtendedAscii(c)) {
                // A character the helper reports as extended gets a shift codeword, then its value
                // minus 128 plus 1; for example, 200 is written as 235 followed by 73.
                context.appendChar((char) 235);
                context.appendChar((char) (c - 128 + 1));
                context.pos++;
            } else {
                // Other characters are written as their code plus one; for example, 'A' (65)
                // becomes 66.
                context.appendChar((char) (c + 1));
                context.pos++;
            }
        }
    }
    
    // Packs two digits into a single codeword
    private static char encodeDigitPair(char digit1, char digit2) {
        if (EncodeHelper.isDigit(digit1) && EncodeHelper.isDigit(digit2)) {
            // Subtracting 48 turns a digit char into its value; for example, '4','2' gives 42,
            // written as 172, so pairs span 130 to 229.
            int num = (digit1 - 48) * 10 + (digit2 - 48);
            return (char) (num + 130);
        } else {
            throw new IllegalArgumentException("not digits: " + digit1 + digit2);
        }
    }
}
