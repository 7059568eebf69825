package app.core;

import java.util.List;

/**
 * What a 2-D decoder read from a module grid: the raw codewords, the text, the byte-mode
 * segments, the error correction level, and structured-append data when the code is one of a
 * series (sequence number and parity, -1 otherwise).
 */
public final class DecoderResult {

    private final byte[] rawBytes;
    private final String text;
    private final List<byte[]> byteSegments;
    private final String ecLevel;
    private final int structuredAppendParity;
    private final int structuredAppendSequenceNumber;
    private Object other;

    public DecoderResult(byte[] rawBytes, String text, List<byte[]> byteSegments, String ecLevel,
                         int saSequence, int saParity) {
        this.rawBytes = rawBytes;
        this.text = text;
        this.byteSegments = byteSegments;
        this.ecLevel = ecLevel;
        this.structuredAppendParity = saParity;
        this.structuredAppendSequenceNumber = saSequence;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public String getText() {
        return text;
    }

    public List<byte[]> getByteSegments() {
        return byteSegments;
    }

    public String getEcLevel() {
        return ecLevel;
    }

    /**
     * Extra data a decoder attaches, e.g. an ErasureAware when the code was read mirrored.
     */
    public Object getOther() {
        return other;
    }

    public void setOther(Object other) {
        this.other = other;
    }

    public boolean hasStructuredAppend() {
        return structuredAppendParity >= 0 && structuredAppendSequenceNumber >= 0;
    }

    public int getStructuredAppendParity() {
        return structuredAppendParity;
    }

    public int getStructuredAppendSequenceNumber() {
        return structuredAppendSequenceNumber;
    }
}
