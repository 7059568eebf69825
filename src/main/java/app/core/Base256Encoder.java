package app.core;

final class Base256Encoder implements Encoder {
    
    public int getEncodingMode() {
        return 5;
    }
    
    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        buffer.append('\u0000'); //Initialize length field
        while (context.hasMoreCharacters()) {
            char c = context.currentChar();
            buffer.append(c);
            
            context.pos++;
            
            int newMode = EncodeHelper.lookAheadTest(context.getMessage(), context.pos, getEncodingMode());
            if (newMode != getEncodingMode()) {
                context.setNewEncoding(0); // Return to ASCII; it latches to the next mode
                break;
            }
        }
        int dataCount = buffer.length() - 1;
        int lengthFieldSize = 1;
        int currentSize = context.getCodewordCount() + dataCount + lengthFieldSize;
        context.updateStateFor(currentSize);
        boolean mustPad = (context.getLastState().getDataCapacity() - currentSize) > 0;
        if (context.hasMoreCharacters() || mustPad) {
            if (dataCount <= 249) {
                buffer.setCharAt(0, (char) dataCount);
            } else if (dataCount > 249 && dataCount <= 1555) {
                 buffer.setCharAt(0, (char) (249 + (dataCount / 250)));
                 buffer.insert(1, (char) (dataCount % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: " + dataCount);
            }
        }
        for (int i = 0, c = buffer.length(); i < c; i++) {
            context.appendChar(randomize255(buffer.charAt(i), context.getCodewordCount() + 1));
        }
    }

    // Scrambles the value with its codeword position
    private static char randomize255(char cOuter, int cInnerPosInCodewords) {
        int temp = cOuter + (149 * cInnerPosInCodewords % 255) + 1;
        return temp <= 255 ? (char) temp : (char) (temp - 256);
    }
}
