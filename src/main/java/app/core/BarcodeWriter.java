/*
 * Contract for encoding text into a BitMatrix of a given barcode format and size, optionally
 * steered by hints.
 */
package app.core;

import java.util.Map;

/**
 * 条形码写入器
 */
public interface BarcodeWriter {
    BitMatrix encode(String contents, BarcodeFormat format,
                                int width, int height,
                                Map<EncodeHintType, ?> hints) throws WriterException;

}
