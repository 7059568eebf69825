package app.core;

import java.util.EnumMap;
import java.util.Map;

/**
 * What a reader found: the text, the raw bytes when the format has them, the points that
 * located the code in the image, and extra metadata.
 */
public final class DecodeResult {

    private final String text;
    private final byte[] rawBytes;
    private final Point2[] resultPoints;
    private final BarcodeFormat format;
    private Map<ResultMetadataType, Object> resultMetadata;

    public DecodeResult(String text, byte[] rawBytes, Point2[] resultPoints, BarcodeFormat format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
        this.resultMetadata = null;
    }

    public String getText() {
        return text;
    }

    public Point2[] getResultPoints() {
        return resultPoints;
    }

    public void putMetadata(ResultMetadataType type, Object value) {
        if (resultMetadata == null) {
            resultMetadata = new EnumMap<ResultMetadataType, Object>(ResultMetadataType.class);
        }
        resultMetadata.put(type, value);
    }
}
