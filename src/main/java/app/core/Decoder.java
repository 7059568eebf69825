package app.core;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Decodes the module grid of a QR code: reads the format and version, unmasks and reads the
 * codewords, splits them into blocks and corrects each with Reed-Solomon, then parses the data
 * bit stream into text. A grid that does not read is tried once more mirrored.
 */
public final class Decoder {

    /**
     * The 45 characters of alphanumeric mode, by value.
     */
    private static final char[] ALPHANUMERIC_CHARS =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".toCharArray();
    private static final int GB2312_SUBSET = 1;

    private final ReedSolomonDecoder rsDecoder;

    public Decoder() {
        rsDecoder = new ReedSolomonDecoder(GaloisField.FIELD_285);
    }

    /**
     * Decodes the grid, dark modules set. The hints may name the CHARACTER_SET of byte-mode text.
     */
    public DecoderResult decode(BitMatrix bits, Map<DecodeHintType, ?> hints) throws Failure, AppSingleton {
        QrBitMatrixParser parser = new QrBitMatrixParser(bits);
        Failure fe = null;
        AppSingleton ce = null;
        try {
            return decode(parser, hints);
        } catch (Failure e) {
            fe = e;
        } catch (AppSingleton e) {
            ce = e;
        }

        try {
            // Put the mask back (reading took it off), then read the grid transposed.
            parser.reapplyMask();
            parser.setMirror(true);
            // Fails here already when the mirrored grid has no version or format either.
            parser.readVersion();
            parser.readFormatInformation();
            parser.mirror();

            DecoderResult result = decode(parser, hints);
            result.setOther(new ErasureAware(true));
            return result;
        } catch (Failure e) {
            // The error of the first, unmirrored try is the one that counts.
            if (fe != null) {
                throw fe;
            }
            throw ce;
        } catch (AppSingleton e) {
            if (fe != null) {
                throw fe;
            }
            throw ce;
        }
    }

    private DecoderResult decode(QrBitMatrixParser parser, Map<DecodeHintType, ?> hints)
            throws Failure, AppSingleton {
        Version version = parser.readVersion();
        ErrorCorrectionLevel ecLevel = parser.readFormatInformation().getErrorCorrectionLevel();

        // Read codewords
        byte[] codewords = parser.readCodewords();
        Version.ECBlocks ecBlocks = version.getECBlocksForLevel(ecLevel);
        int ecCodewords = ecBlocks.getECCodewordsPerBlock();
        byte[][] blocks = deinterleave(codewords, ecBlocks);

        int totalBytes = 0;
        for (byte[] block : blocks) {
            totalBytes += block.length - ecCodewords;
        }
        byte[] resultBytes = new byte[totalBytes];
        int resultOffset = 0;

        // Error-correct and copy data blocks together into a stream of bytes
        for (byte[] block : blocks) {
            int numDataCodewords = block.length - ecCodewords;
            correctErrors(block, numDataCodewords);
            for (int i = 0; i < numDataCodewords; i++) {
                resultBytes[resultOffset++] = block[i];
            }
        }

        return decodeBitStream(resultBytes, version, ecLevel, hints);
    }

    /**
     * Splits the codewords as read into their blocks. The symbol holds the first data codeword
     * of every block, then the second of every block, and so on; the later blocks may have one
     * data codeword more, which comes after the others'. The error correction codewords follow,
     * interleaved the same way.
     */
    private static byte[][] deinterleave(byte[] rawCodewords, Version.ECBlocks ecBlocks) throws Failure {
        byte[][] result = new byte[ecBlocks.getNumBlocks()][];
        int numResultBlocks = 0;
        for (Version.ECBlock ecBlock : ecBlocks.getBlocks()) {
            for (int i = 0; i < ecBlock.getCount(); i++) {
                result[numResultBlocks++] = new byte[ecBlocks.getECCodewordsPerBlock() + ecBlock.getDataCodewords()];
            }
        }

        // All blocks have the same amount of data, except that the last n
        // (where n may be 0) have 1 more byte. Figure out where these start.
        int shorterBlocksTotalCodewords = result[0].length;
        int longerBlocksStartAt = result.length - 1;
        while (longerBlocksStartAt >= 0) {
            if (result[longerBlocksStartAt].length == shorterBlocksTotalCodewords) {
                break;
            }
            longerBlocksStartAt--;
        }
        longerBlocksStartAt++;

        int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.getECCodewordsPerBlock();
        int rawCodewordsOffset = 0;
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j][i] = rawCodewords[rawCodewordsOffset++];
            }
        }
        // Fill out the last data block in the longer ones
        for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
            result[j][shorterBlocksNumDataCodewords] = rawCodewords[rawCodewordsOffset++];
        }
        // Now add in error correction blocks
        int max = result[0].length;
        for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                int iOffset = j < longerBlocksStartAt ? i : i + 1;
                result[j][iOffset] = rawCodewords[rawCodewordsOffset++];
            }
        }
        if (rawCodewordsOffset != rawCodewords.length) {
            throw Failure.newFailure();
        }
        return result;
    }

    /**
     * Corrects the data codewords of one block in place, using its error correction codewords.
     */
    private void correctErrors(byte[] codewordBytes, int numDataCodewords) throws AppSingleton {
        int numCodewords = codewordBytes.length;
        // First read into an array of ints
        int[] codewordsInts = new int[numCodewords];
        for (int i = 0; i < numCodewords; i++) {
            codewordsInts[i] = codewordBytes[i] & 0xFF;
        }
        rsDecoder.decode(codewordsInts, codewordBytes.length - numDataCodewords);
        // Copy back into array of bytes -- only need to worry about the bytes that were data
        for (int i = 0; i < numDataCodewords; i++) {
            codewordBytes[i] = (byte) codewordsInts[i];
        }
    }

    /**
     * Parses the corrected data codewords: a run of segments, each a 4-bit mode, usually a
     * character count and the characters, until the terminator or the end of the data.
     */
    private static DecoderResult decodeBitStream(byte[] bytes, Version version, ErrorCorrectionLevel ecLevel,
                                                 Map<DecodeHintType, ?> hints) throws Failure {
        BitSource bits = new BitSource(bytes);
        StringBuilder result = new StringBuilder(50);
        List<byte[]> byteSegments = new ArrayList<byte[]>(1);
        int symbolSequence = -1;
        int parityData = -1;

        try {
            String currentCharset = null;
            boolean fc1InEffect = false;
            Mode mode;
            do {
                // While still another segment to read...
                if (bits.available() < 4) {
                    // OK, assume we're done. Really, a TERMINATOR mode should have been recorded here
                    mode = Mode.TERMINATOR;
                } else {
                    mode = Mode.forBits(bits.readBits(4)); // mode is encoded by 4 bits
                }
                switch (mode) {
                    case TERMINATOR:
                        break;
                    case FNC1_FIRST_POSITION:
                    case FNC1_SECOND_POSITION:
                        // We do little with FNC1 except alter the parsed result a bit according to the spec
                        fc1InEffect = true;
                        break;
                    case STRUCTURED_APPEND:
                        if (bits.available() < 16) {
                            throw Failure.newFailure();
                        }
                        // sequence number and parity is added later to the result metadata
                        // Read next 8 bits (symbol sequence #) and 8 bits (parity data), then continue
                        symbolSequence = bits.readBits(8);
                        parityData = bits.readBits(8);
                        break;
                    case ECI:
                        // Count doesn't apply to ECI
                        currentCharset = charsetForEci(parseECIValue(bits));
                        if (currentCharset == null) {
                            throw Failure.newFailure();
                        }
                        break;
                    case HANZI:
                        // First handle Hanzi mode which does not start with character count
                        // Chinese mode contains a sub set indicator right after mode indicator
                        int subset = bits.readBits(4);
                        int countHanzi = bits.readBits(mode.getCharacterCountBits(version));
                        if (subset == GB2312_SUBSET) {
                            decodeHanziSegment(bits, result, countHanzi);
                        }
                        break;
                    default:
                        // "Normal" QR code modes:
                        // How many characters will follow, encoded in this mode?
                        int count = bits.readBits(mode.getCharacterCountBits(version));
                        switch (mode) {
                            case NUMERIC:
                                decodeNumericSegment(bits, result, count);
                                break;
                            case ALPHANUMERIC:
                                decodeAlphanumericSegment(bits, result, count, fc1InEffect);
                                break;
                            case BYTE:
                                decodeByteSegment(bits, result, count, currentCharset, byteSegments, hints);
                                break;
                            case KANJI:
                                decodeKanjiSegment(bits, result, count);
                                break;
                            default:
                                throw Failure.newFailure();
                        }
                        break;
                }
            } while (mode != Mode.TERMINATOR);
        } catch (IllegalArgumentException iae) {
            // from readBits() calls, or an unknown mode
            throw Failure.newFailure();
        }

        return new DecoderResult(bytes,
                result.toString(),
                byteSegments.isEmpty() ? null : byteSegments,
                ecLevel == null ? null : ecLevel.toString(),
                symbolSequence,
                parityData);
    }

    /**
     * Each Hanzi character is 13 bits, an index into the GB 2312 two-byte codes.
     */
    private static void decodeHanziSegment(BitSource bits, StringBuilder result, int count) throws Failure {
        // Don't crash trying to read more bits than we have available.
        if (count * 13 > bits.available()) {
            throw Failure.newFailure();
        }

        // Each character will require 2 bytes. Read the characters as 2-byte pairs
        // and decode as GB2312 afterwards
        byte[] buffer = new byte[2 * count];
        int offset = 0;
        while (count > 0) {
            // Each 13 bits encodes a 2-byte character
            int twoBytes = bits.readBits(13);
            int assembledTwoBytes = ((twoBytes / 0x060) << 8) | (twoBytes % 0x060);
            if (assembledTwoBytes < 0x00A00) {
                // In the 0xA1A1 to 0xAAFE range
                assembledTwoBytes += 0x0A1A1;
            } else {
                // In the 0xB0A1 to 0xFAFE range
                assembledTwoBytes += 0x0A6A1;
            }
            buffer[offset] = (byte) ((assembledTwoBytes >> 8) & 0xFF);
            buffer[offset + 1] = (byte) (assembledTwoBytes & 0xFF);
            offset += 2;
            count--;
        }

        try {
            result.append(new String(buffer, "GB2312"));
        } catch (UnsupportedEncodingException ignored) {
            throw Failure.wrap(ignored);
        }
    }

    /**
     * Each Kanji character is 13 bits, an index into the Shift_JIS two-byte codes.
     */
    private static void decodeKanjiSegment(BitSource bits, StringBuilder result, int count) throws Failure {
        // Don't crash trying to read more bits than we have available.
        if (count * 13 > bits.available()) {
            throw Failure.newFailure();
        }

        // Each character will require 2 bytes. Read the characters as 2-byte pairs
        // and decode as Shift_JIS afterwards
        byte[] buffer = new byte[2 * count];
        int offset = 0;
        while (count > 0) {
            // Each 13 bits encodes a 2-byte character
            int twoBytes = bits.readBits(13);
            int assembledTwoBytes = ((twoBytes / 0x0C0) << 8) | (twoBytes % 0x0C0);
            if (assembledTwoBytes < 0x01F00) {
                // In the 0x8140 to 0x9FFC range
                assembledTwoBytes += 0x08140;
            } else {
                // In the 0xE040 to 0xEBBF range
                assembledTwoBytes += 0x0C140;
            }
            buffer[offset] = (byte) (assembledTwoBytes >> 8);
            buffer[offset + 1] = (byte) assembledTwoBytes;
            offset += 2;
            count--;
        }
        // Shift_JIS may not be supported in some environments:
        try {
            result.append(new String(buffer, "Shift_JIS"));
        } catch (UnsupportedEncodingException ignored) {
            throw Failure.wrap(ignored);
        }
    }

    /**
     * count bytes of text in the charset an ECI named, else the one the hints name, else a guess:
     * UTF-8 when the bytes are valid UTF-8 with some non-ASCII, else ISO-8859-1.
     */
    private static void decodeByteSegment(BitSource bits, StringBuilder result, int count, String currentCharset,
                                          Collection<byte[]> byteSegments, Map<DecodeHintType, ?> hints)
            throws Failure {
        // Don't crash trying to read more bits than we have available.
        if (8 * count > bits.available()) {
            throw Failure.newFailure();
        }

        byte[] readBytes = new byte[count];
        for (int i = 0; i < count; i++) {
            readBytes[i] = (byte) bits.readBits(8);
        }
        String encoding = currentCharset;
        if (encoding == null) {
            encoding = hints == null ? null : (String) hints.get(DecodeHintType.CHARACTER_SET);
        }
        if (encoding == null) {
            encoding = isUtf8(readBytes) ? "UTF-8" : "ISO-8859-1";
        }
        try {
            result.append(new String(readBytes, encoding));
        } catch (UnsupportedEncodingException uce) {
            throw Failure.wrap(uce);
        }
        byteSegments.add(readBytes);
    }

    /**
     * Tells whether the bytes hold non-ASCII text that is well-formed UTF-8.
     */
    private static boolean isUtf8(byte[] bytes) {
        boolean nonAscii = false;
        int i = 0;
        while (i < bytes.length) {
            int value = bytes[i] & 0xFF;
            int following;
            if (value < 0x80) {
                following = 0;
            } else if ((value & 0xE0) == 0xC0 && value >= 0xC2) {
                following = 1;
            } else if ((value & 0xF0) == 0xE0) {
                following = 2;
            } else if ((value & 0xF8) == 0xF0 && value <= 0xF4) {
                following = 3;
            } else {
                return false;
            }
            if (following > 0) {
                nonAscii = true;
            }
            if (i + following >= bytes.length && following > 0) {
                return false;
            }
            for (int j = 1; j <= following; j++) {
                if ((bytes[i + j] & 0xC0) != 0x80) {
                    return false;
                }
            }
            i += following + 1;
        }
        return nonAscii;
    }

    private static char toAlphaNumericChar(int value) throws Failure {
        if (value >= ALPHANUMERIC_CHARS.length) {
            throw Failure.newFailure();
        }
        return ALPHANUMERIC_CHARS[value];
    }

    /**
     * Pairs of characters in 11 bits (45 * first + second), and a last odd one in 6 bits. With
     * FNC1 in effect, "%" stands for the GS separator and "%%" for a single "%".
     */
    private static void decodeAlphanumericSegment(BitSource bits, StringBuilder result, int count,
                                                  boolean fc1InEffect) throws Failure {
        // Read two characters at a time
        int start = result.length();
        while (count > 1) {
            if (bits.available() < 11) {
                throw Failure.newFailure();
            }
            int nextTwoCharsBits = bits.readBits(11);
            result.append(toAlphaNumericChar(nextTwoCharsBits / 45));
            result.append(toAlphaNumericChar(nextTwoCharsBits % 45));
            count -= 2;
        }
        if (count == 1) {
            // special case: one character left
            if (bits.available() < 6) {
                throw Failure.newFailure();
            }
            result.append(toAlphaNumericChar(bits.readBits(6)));
        }
        // See section 6.4.8.1, 6.4.8.2
        if (fc1InEffect) {
            // We need to massage the result a bit if in an FNC1 mode:
            for (int i = start; i < result.length(); i++) {
                if (result.charAt(i) == '%') {
                    if (i < result.length() - 1 && result.charAt(i + 1) == '%') {
                        // %% is rendered as %
                        result.deleteCharAt(i + 1);
                    } else {
                        // In alpha mode, % should be converted to FNC1 separator 0x1D
                        result.setCharAt(i, (char) 0x1D);
                    }
                }
            }
        }
    }

    /**
     * Three digits in 10 bits, then two in 7 or one in 4.
     */
    private static void decodeNumericSegment(BitSource bits, StringBuilder result, int count) throws Failure {
        // Read three digits at a time
        while (count >= 3) {
            // Each 10 bits encodes three digits
            if (bits.available() < 10) {
                throw Failure.newFailure();
            }
            int threeDigitsBits = bits.readBits(10);
            if (threeDigitsBits >= 1000) {
                throw Failure.newFailure();
            }
            result.append(toAlphaNumericChar(threeDigitsBits / 100));
            result.append(toAlphaNumericChar((threeDigitsBits / 10) % 10));
            result.append(toAlphaNumericChar(threeDigitsBits % 10));
            count -= 3;
        }
        if (count == 2) {
            // Two digits left over to read, encoded in 7 bits
            if (bits.available() < 7) {
                throw Failure.newFailure();
            }
            int twoDigitsBits = bits.readBits(7);
            if (twoDigitsBits >= 100) {
                throw Failure.newFailure();
            }
            result.append(toAlphaNumericChar(twoDigitsBits / 10));
            result.append(toAlphaNumericChar(twoDigitsBits % 10));
        } else if (count == 1) {
            // One digit left over to read
            if (bits.available() < 4) {
                throw Failure.newFailure();
            }
            int digitBits = bits.readBits(4);
            if (digitBits >= 10) {
                throw Failure.newFailure();
            }
            result.append(toAlphaNumericChar(digitBits));
        }
    }

    /**
     * An ECI designator is 1, 2 or 3 bytes; the leading bits of the first tell how many.
     */
    private static int parseECIValue(BitSource bits) throws Failure {
        int firstByte = bits.readBits(8);
        if ((firstByte & 0x80) == 0) {
            // just one byte
            return firstByte & 0x7F;
        }
        if ((firstByte & 0xC0) == 0x80) {
            // two bytes
            int secondByte = bits.readBits(8);
            return ((firstByte & 0x3F) << 8) | secondByte;
        }
        if ((firstByte & 0xE0) == 0xC0) {
            // three bytes
            int secondThirdBytes = bits.readBits(16);
            return ((firstByte & 0x1F) << 16) | secondThirdBytes;
        }
        throw Failure.newFailure();
    }

    /**
     * The charset an ECI value names (ISO/IEC 18004 and AIM ECI), or null for one not known.
     */
    static String charsetForEci(int value) {
        switch (value) {
            case 0:
            case 2:
                return "Cp437";
            case 1:
            case 3:
                return "ISO-8859-1";
            case 20:
                return "Shift_JIS";
            case 21:
                return "windows-1250";
            case 22:
                return "windows-1251";
            case 23:
                return "windows-1252";
            case 24:
                return "windows-1256";
            case 25:
                return "UTF-16BE";
            case 26:
                return "UTF-8";
            case 27:
            case 170:
                return "US-ASCII";
            case 28:
                return "Big5";
            case 29:
                return "GB18030";
            case 30:
                return "EUC-KR";
            default:
                // 4 to 18 are ISO-8859-2 to ISO-8859-16; there is no ISO-8859-12, so no ECI 14.
                if (value >= 4 && value <= 18 && value != 14) {
                    return "ISO-8859-" + (value - 2);
                }
                return null;
        }
    }

    /**
     * Reads bits from a byte array, most significant bit of each byte first.
     */
    private static final class BitSource {

        private final byte[] bytes;
        private int byteOffset;
        private int bitOffset;

        BitSource(byte[] bytes) {
            this.bytes = bytes;
        }

        /**
         * Reads numBits (1 to 32) bits as an int; throws IllegalArgumentException past the end.
         */
        int readBits(int numBits) {
            if (numBits < 1 || numBits > 32 || numBits > available()) {
                throw new IllegalArgumentException(String.valueOf(numBits));
            }

            int result = 0;

            // First, read remainder from current byte
            if (bitOffset > 0) {
                int bitsLeft = 8 - bitOffset;
                int toRead = numBits < bitsLeft ? numBits : bitsLeft;
                int bitsToNotRead = bitsLeft - toRead;
                int mask = (0xFF >> (8 - toRead)) << bitsToNotRead;
                result = (bytes[byteOffset] & mask) >> bitsToNotRead;
                numBits -= toRead;
                bitOffset += toRead;
                if (bitOffset == 8) {
                    bitOffset = 0;
                    byteOffset++;
                }
            }

            // Next read whole bytes
            if (numBits > 0) {
                while (numBits >= 8) {
                    result = (result << 8) | (bytes[byteOffset] & 0xFF);
                    byteOffset++;
                    numBits -= 8;
                }

                // Finally read a partial byte
                if (numBits > 0) {
                    int bitsToNotRead = 8 - numBits;
                    int mask = (0xFF >> bitsToNotRead) << bitsToNotRead;
                    result = (result << numBits) | ((bytes[byteOffset] & mask) >> bitsToNotRead);
                    bitOffset += numBits;
                }
            }

            return result;
        }

        int available() {
            return 8 * (bytes.length - byteOffset) - bitOffset;
        }
    }
}
