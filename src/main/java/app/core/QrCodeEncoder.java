package app.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Encodes text as a QR code: picks the densest mode the text allows (numeric, alphanumeric or
 * byte), the smallest version it fits at the level, adds the error correction codewords block
 * by block, and lays out the grid with the mask of lowest penalty.
 */
final class QrCodeEncoder {

    /**
     * Alphanumeric value of the ASCII characters up to 0x5F, -1 for those the mode lacks.
     */
    private static final int[] ALPHANUMERIC_TABLE = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,  // 0x00-0x0f
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,  // 0x10-0x1f
            36, -1, -1, -1, 37, 38, -1, -1, -1, -1, 39, 40, -1, 41, 42, 43,  // 0x20-0x2f
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 44, -1, -1, -1, -1, -1,  // 0x30-0x3f
            -1, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,  // 0x40-0x4f
            25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, -1, -1, -1, -1, -1,  // 0x50-0x5f
    };

    /**
     * Byte mode text is ISO-8859-1 unless the CHARACTER_SET hint names another charset; another
     * one is announced with an ECI so a reader knows it.
     */
    static final String DEFAULT_BYTE_MODE_ENCODING = "ISO-8859-1";

    private static final int NUM_MASK_PATTERNS = 8;

    private QrCodeEncoder() {
    }

    /**
     * Returns the module grid of the code for content, 1 for a dark module.
     */
    static ByteMatrix encode(String content, ErrorCorrectionLevel ecLevel, Map<EncodeHintType, ?> hints)
            throws WriterException {
        // Determine what character encoding has been specified by the caller, if any
        String encoding = DEFAULT_BYTE_MODE_ENCODING;
        if (hints != null && hints.containsKey(EncodeHintType.CHARACTER_SET)) {
            encoding = hints.get(EncodeHintType.CHARACTER_SET).toString();
        }

        // Pick an encoding mode appropriate for the content.
        Mode mode = chooseMode(content);

        // This will store the header information, like mode and
        // length, as well as "header" segments like an ECI segment.
        BitOutput headerBits = new BitOutput();

        // Append ECI segment if applicable
        if (mode == Mode.BYTE && !DEFAULT_BYTE_MODE_ENCODING.equals(encoding)) {
            int eci = eciForCharset(encoding);
            if (eci >= 0) {
                headerBits.writeBits(Mode.ECI.getBits(), 4);
                // An ECI value below 128 takes one byte.
                headerBits.writeBits(eci, 8);
            }
        }

        // (With ECI in place,) Write the mode marker
        headerBits.writeBits(mode.getBits(), 4);

        // Collect data within the main segment, separately, to count its size if needed. Don't
        // add it to main payload yet.
        BitOutput dataBits = new BitOutput();
        appendBytes(content, mode, dataBits, encoding);

        // The count field's width depends on the version, which depends on the count: size up
        // with version 1's field, then again with the field of the version found.
        int provisionalBitsNeeded = headerBits.getSize()
                + mode.getCharacterCountBits(Version.getVersionForNumber(1)) + dataBits.getSize();
        Version provisionalVersion = chooseVersion(provisionalBitsNeeded, ecLevel);
        int bitsNeeded = headerBits.getSize()
                + mode.getCharacterCountBits(provisionalVersion) + dataBits.getSize();
        Version version = chooseVersion(bitsNeeded, ecLevel);

        BitOutput headerAndDataBits = new BitOutput();
        headerAndDataBits.writeBitArray(headerBits);
        // Find "length" of main segment and write it
        int numLetters = mode == Mode.BYTE ? dataBits.getSizeInBytes() : content.length();
        appendLengthInfo(numLetters, version, mode, headerAndDataBits);
        // Put data together into the overall payload
        headerAndDataBits.writeBitArray(dataBits);

        Version.ECBlocks ecBlocks = version.getECBlocksForLevel(ecLevel);
        int numDataBytes = version.getTotalCodewords() - ecBlocks.getTotalECCodewords();

        // Terminate the bits properly.
        terminateBits(numDataBytes, headerAndDataBits);

        // Interleave data bits with error correction code.
        BitOutput finalBits = interleaveWithECBytes(headerAndDataBits,
                version.getTotalCodewords(),
                numDataBytes,
                ecBlocks.getNumBlocks());

        //  Choose the mask pattern and build the final matrix with it.
        int dimension = version.getDimensionForVersion();
        ByteMatrix matrix = new ByteMatrix(dimension, dimension);
        int maskPattern = chooseMaskPattern(finalBits, ecLevel, version, matrix);
        QrMatrixUtil.buildMatrix(finalBits, ecLevel, version, maskPattern, matrix);
        return matrix;
    }

    /**
     * The ECI value of the charset, or -1 when no ECI names it.
     */
    private static int eciForCharset(String encoding) {
        Charset charset = Charset.forName(encoding);
        for (int value = 0; value <= 30; value++) {
            String name = Decoder.charsetForEci(value);
            if (name != null && Charset.isSupported(name) && Charset.forName(name).equals(charset)) {
                return value;
            }
        }
        return -1;
    }

    private static int getAlphanumericCode(int code) {
        if (code < ALPHANUMERIC_TABLE.length) {
            return ALPHANUMERIC_TABLE[code];
        }
        return -1;
    }

    /**
     * Numeric for digits only, alphanumeric for digits, capitals and " $%*+-./:", else byte.
     */
    private static Mode chooseMode(String content) {
        boolean hasNumeric = false;
        boolean hasAlphanumeric = false;
        for (int i = 0; i < content.length(); ++i) {
            char c = content.charAt(i);
            if (c >= '0' && c <= '9') {
                hasNumeric = true;
            } else if (getAlphanumericCode(c) != -1) {
                hasAlphanumeric = true;
            } else {
                return Mode.BYTE;
            }
        }
        if (hasAlphanumeric) {
            return Mode.ALPHANUMERIC;
        }
        if (hasNumeric) {
            return Mode.NUMERIC;
        }
        return Mode.BYTE;
    }

    private static int chooseMaskPattern(BitOutput bits, ErrorCorrectionLevel ecLevel, Version version,
                                         ByteMatrix matrix) throws WriterException {
        int minPenalty = Integer.MAX_VALUE;  // Lower penalty is better.
        int bestMaskPattern = -1;
        // We try all mask patterns to choose the best one.
        for (int maskPattern = 0; maskPattern < NUM_MASK_PATTERNS; maskPattern++) {
            QrMatrixUtil.buildMatrix(bits, ecLevel, version, maskPattern, matrix);
            int penalty = QrMatrixUtil.calculateMaskPenalty(matrix);
            if (penalty < minPenalty) {
                minPenalty = penalty;
                bestMaskPattern = maskPattern;
            }
        }
        return bestMaskPattern;
    }

    /**
     * The smallest version whose data codewords hold the bits at the level.
     */
    private static Version chooseVersion(int numInputBits, ErrorCorrectionLevel ecLevel) throws WriterException {
        for (int versionNum = 1; versionNum <= 40; versionNum++) {
            Version version = Version.getVersionForNumber(versionNum);
            int numBytes = version.getTotalCodewords();
            int numEcBytes = version.getECBlocksForLevel(ecLevel).getTotalECCodewords();
            int numDataBytes = numBytes - numEcBytes;
            int totalInputBytes = (numInputBits + 7) / 8;
            if (numDataBytes >= totalInputBytes) {
                return version;
            }
        }
        throw new WriterException("Data too big");
    }

    /**
     * Ends the data with up to four 0 bits, pads to a byte, then fills the remaining data
     * codewords with 0xEC and 0x11 in turn (8.4.8 of JISX0510:2004).
     */
    private static void terminateBits(int numDataBytes, BitOutput bits) throws WriterException {
        int capacity = numDataBytes * 8;
        if (bits.getSize() > capacity) {
            throw new WriterException("data bits cannot fit in the QR Code" + bits.getSize() + " > " + capacity);
        }
        for (int i = 0; i < 4 && bits.getSize() < capacity; ++i) {
            bits.writeBit(false);
        }
        // Append termination bits. See 8.4.8 of JISX0510:2004 (p.24) for details.
        // If the last byte isn't 8-bit aligned, we'll add padding bits.
        int numBitsInLastByte = bits.getSize() & 0x07;
        if (numBitsInLastByte > 0) {
            for (int i = numBitsInLastByte; i < 8; i++) {
                bits.writeBit(false);
            }
        }
        // If we have more space, we'll fill the space with padding patterns defined in 8.4.9 (p.24).
        int numPaddingBytes = numDataBytes - bits.getSizeInBytes();
        for (int i = 0; i < numPaddingBytes; ++i) {
            bits.writeBits((i & 0x01) == 0 ? 0xEC : 0x11, 8);
        }
        if (bits.getSize() != capacity) {
            throw new WriterException("Bits size does not equal capacity");
        }
    }

    /**
     * Splits the data codewords into the blocks of the version and level, computes each block's
     * error correction codewords, and interleaves: the first data codeword of each block, then
     * the second, ..., then the error correction codewords the same way. When the total does not
     * divide evenly, the last blocks take one data codeword more.
     */
    private static BitOutput interleaveWithECBytes(BitOutput bits, int numTotalBytes, int numDataBytes,
                                                   int numRSBlocks) throws WriterException {
        // "bits" must have "getNumDataBytes" bytes of data.
        if (bits.getSizeInBytes() != numDataBytes) {
            throw new WriterException("Number of bits and data bytes does not match");
        }

        int numRsBlocksInGroup2 = numTotalBytes % numRSBlocks;
        int numRsBlocksInGroup1 = numRSBlocks - numRsBlocksInGroup2;
        int numDataBytesInGroup1 = numDataBytes / numRSBlocks;
        // Every block has the same number of error correction codewords.
        int numEcBytesInBlock = numTotalBytes / numRSBlocks - numDataBytesInGroup1;

        // Step 1.  Divide data bytes into blocks and generate error correction bytes for them.
        int dataBytesOffset = 0;
        int maxNumDataBytes = 0;
        ReedSolomonEncoder rsEncoder = new ReedSolomonEncoder(GaloisField.FIELD_285);
        List<byte[]> dataBlocks = new ArrayList<byte[]>(numRSBlocks);
        List<byte[]> ecBlocks = new ArrayList<byte[]>(numRSBlocks);
        for (int i = 0; i < numRSBlocks; ++i) {
            int size = i < numRsBlocksInGroup1 ? numDataBytesInGroup1 : numDataBytesInGroup1 + 1;
            byte[] dataBytes = new byte[size];
            bits.toBytes(8 * dataBytesOffset, dataBytes, 0, size);

            int[] toEncode = new int[size + numEcBytesInBlock];
            for (int j = 0; j < size; j++) {
                toEncode[j] = dataBytes[j] & 0xFF;
            }
            rsEncoder.encode(toEncode, numEcBytesInBlock);
            byte[] ecBytes = new byte[numEcBytesInBlock];
            for (int j = 0; j < numEcBytesInBlock; j++) {
                ecBytes[j] = (byte) toEncode[size + j];
            }

            dataBlocks.add(dataBytes);
            ecBlocks.add(ecBytes);
            maxNumDataBytes = Math.max(maxNumDataBytes, size);
            dataBytesOffset += size;
        }
        if (numDataBytes != dataBytesOffset) {
            throw new WriterException("Data bytes does not match offset");
        }

        BitOutput result = new BitOutput();

        // First, place data blocks.
        for (int i = 0; i < maxNumDataBytes; ++i) {
            for (byte[] dataBytes : dataBlocks) {
                if (i < dataBytes.length) {
                    result.writeBits(dataBytes[i], 8);
                }
            }
        }
        // Then, place error correction blocks.
        for (int i = 0; i < numEcBytesInBlock; ++i) {
            for (byte[] ecBytes : ecBlocks) {
                result.writeBits(ecBytes[i], 8);
            }
        }
        if (numTotalBytes != result.getSizeInBytes()) {  // Should be same.
            throw new WriterException("Interleaving error: " + numTotalBytes + " and "
                    + result.getSizeInBytes() + " differ.");
        }

        return result;
    }

    private static void appendLengthInfo(int numLetters, Version version, Mode mode, BitOutput bits)
            throws WriterException {
        int numBits = mode.getCharacterCountBits(version);
        if (numLetters >= (1 << numBits)) {
            throw new WriterException(numLetters + " is bigger than " + ((1 << numBits) - 1));
        }
        bits.writeBits(numLetters, numBits);
    }

    private static void appendBytes(String content, Mode mode, BitOutput bits, String encoding)
            throws WriterException {
        switch (mode) {
            case NUMERIC:
                appendNumericBytes(content, bits);
                break;
            case ALPHANUMERIC:
                appendAlphanumericBytes(content, bits);
                break;
            case BYTE:
                byte[] bytes;
                try {
                    bytes = content.getBytes(encoding);
                } catch (UnsupportedEncodingException uee) {
                    throw new WriterException(uee);
                }
                for (byte b : bytes) {
                    bits.writeBits(b, 8);
                }
                break;
            default:
                throw new WriterException("Invalid mode: " + mode);
        }
    }

    /**
     * Three digits in 10 bits, then two in 7 or one in 4.
     */
    private static void appendNumericBytes(CharSequence content, BitOutput bits) {
        int length = content.length();
        int i = 0;
        while (i < length) {
            int num1 = content.charAt(i) - '0';
            if (i + 2 < length) {
                // Encode three numeric letters in ten bits.
                int num2 = content.charAt(i + 1) - '0';
                int num3 = content.charAt(i + 2) - '0';
                bits.writeBits(num1 * 100 + num2 * 10 + num3, 10);
                i += 3;
            } else if (i + 1 < length) {
                // Encode two numeric letters in seven bits.
                int num2 = content.charAt(i + 1) - '0';
                bits.writeBits(num1 * 10 + num2, 7);
                i += 2;
            } else {
                // Encode one numeric letter in four bits.
                bits.writeBits(num1, 4);
                i++;
            }
        }
    }

    /**
     * Two characters in 11 bits (45 * first + second), a last odd one in 6.
     */
    private static void appendAlphanumericBytes(CharSequence content, BitOutput bits) throws WriterException {
        int length = content.length();
        int i = 0;
        while (i < length) {
            int code1 = getAlphanumericCode(content.charAt(i));
            if (code1 == -1) {
                throw new WriterException();
            }
            if (i + 1 < length) {
                int code2 = getAlphanumericCode(content.charAt(i + 1));
                if (code2 == -1) {
                    throw new WriterException();
                }
                // Encode two alphanumeric letters in 11 bits.
                bits.writeBits(code1 * 45 + code2, 11);
                i += 2;
            } else {
                // Encode one alphanumeric letter in six bits.
                bits.writeBits(code1, 6);
                i++;
            }
        }
    }
}
