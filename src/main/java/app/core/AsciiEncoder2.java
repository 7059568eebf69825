package app.core;

class AsciiEncoder2 implements Encoder {

    AsciiEncoder2() {
    }

    public int getLatchCode() {
        return 1;
    }

    @Override
    public void encode(EncoderContext encoderContext) {
        StringBuilder buffer = new StringBuilder();
        while (encoderContext.hasMoreCharacters()) {
            char c = encoderContext.currentChar();
            encoderContext.pos++;
            int bytesAdded = encodeChar(c, buffer);
            int newModeCharCount = buffer.length() / 3 * 2;
            int expectedCodeWordsNo = newModeCharCount + encoderContext.getCodewordCount();
            encoderContext.updateStateFor(expectedCodeWordsNo);
            int remainingCharacters = encoderContext.getLastState().getDataCapacity() - expectedCodeWordsNo;
            if (encoderContext.hasMoreCharacters()) {
                if (buffer.length() % 3 == 0) {
                    int nextOptumus = EncodeHelper.lookAheadTest(encoderContext.getMessage(), encoderContext.pos, getLatchCode());
                    if (nextOptumus != getLatchCode()) {
                        encoderContext.setNewEncoding(nextOptumus);
                        break;
                    }
                }
            } else {
                StringBuilder removed = new StringBuilder();
                if (buffer.length() % 3 == 2 && (remainingCharacters < 2 || remainingCharacters > 2)) {
                    bytesAdded = backtrackEncode(encoderContext, buffer, removed, bytesAdded);
                }
                while (buffer.length() % 3 == 1 && ((bytesAdded <= 3 && remainingCharacters != 1) || bytesAdded > 3)) {
                    bytesAdded = backtrackEncode(encoderContext, buffer, removed, bytesAdded);
                }
                break;
            }
        }
        flushBuffer(encoderContext, buffer);
    }

    private int backtrackEncode(EncoderContext encoderContext, StringBuilder context,
            StringBuilder removed, int bytesAdded) {
        int oldLength = context.length();
        context.delete(oldLength - bytesAdded, oldLength);
        encoderContext.pos--;
        char c = encoderContext.currentChar();
        bytesAdded = encodeChar(c, removed);
        encoderContext.clearState();
        return bytesAdded;
    }

    static void writeCodeWord(EncoderContext context, StringBuilder buffer) {
        String codeword = encodeTriplet(buffer, 0);
        context.appendText(codeword);
        buffer.delete(0, 3);
    }

    void flushBuffer(EncoderContext encoderContext, StringBuilder buffer) {
        int newModeCharCount = buffer.length() / 3 * 2;
        int rest = buffer.length() % 3;
        int expectedCodeWordsNo = newModeCharCount + encoderContext.getCodewordCount();
        encoderContext.updateStateFor(expectedCodeWordsNo);
        int remainingCharacters = encoderContext.getLastState().getDataCapacity() - expectedCodeWordsNo;
        if (rest == 2) {
            buffer.append('\u0000');
            while (buffer.length() >= 3) {
                writeCodeWord(encoderContext, buffer);
            }
            if (encoderContext.hasMoreCharacters()) {
                encoderContext.appendChar('\u00fe');
            }
        } else if (remainingCharacters == 1 && rest == 1) {
            while (buffer.length() >= 3) {
                writeCodeWord(encoderContext, buffer);
            }
            if (encoderContext.hasMoreCharacters()) {
                encoderContext.appendChar('\u00fe');
            }
            encoderContext.pos--;
        } else if (rest == 0) {
            while (buffer.length() >= 3) {
                writeCodeWord(encoderContext, buffer);
            }
            if (remainingCharacters > 0 || encoderContext.hasMoreCharacters()) {
                encoderContext.appendChar('\u00fe');
            }
        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }
        encoderContext.setNewEncoding(0);
    }

    int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\u0003');
            return 1;
        } else if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            return 1;
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 65 + 14));
            return 1;
        } else if (c >= '\u0000' && c <= 31) {
            sb.append('\u0000');
            sb.append(c);
            return 2;
        } else if (c >= '!' && c <= '/') {
            sb.append('\u0001');
            sb.append((char) (c - 33));
            return 2;
        } else if (c >= ':' && c <= '@') {
            sb.append('\u0001');
            sb.append((char) (c - 58 + 15));
            return 2;
        } else if (c >= '[' && c <= '_') {
            sb.append('\u0001');
            sb.append((char) (c - 91 + 22));
            return 2;
        } else if (c >= '`' && c <= 127) {
            sb.append('\u0002');
            sb.append((char) (c - 96));
            return 2;
        } else if (c < '\u0080') {
            throw new IllegalArgumentException("Illegal character: " + c);
        } else {
            sb.append("\u0001\u001e");
            return 2 + encodeChar((char) (c - 128), sb);
        }
    }

    private static String encodeTriplet(CharSequence sequence, int startIndex) {
        int value = sequence.charAt(startIndex) * 1600 + sequence.charAt(startIndex + 1) * 40 + sequence.charAt(startIndex + 2) + 1;
        return new String(new char[]{(char) (value / 256), (char) (value % 256)});
    }
}
