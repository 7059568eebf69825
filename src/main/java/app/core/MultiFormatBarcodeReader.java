/*
 * Tries a list of format-specific barcode readers in order and returns the first result.
 * buildReaders picks the readers from the hints and stores both the readers and the hints. decode
 * rebuilds them on every call. decodeWithDefaults builds a hint-free set only when none exists;
 * otherwise it reuses the last build, hints included. reset forwards to each built reader.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatBarcodeReader implements BarcodeReader {
    private Map<DecodeHintType, ?> hints;
    private BarcodeReader[] readers;

    @Override
    public DecodeResult decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws SharedInstance {
        buildReaders(hints);
        return decodeInternal(image);
    }

    public DecodeResult decodeWithDefaults(BinaryBitmap image) throws SharedInstance {
        if (this.readers == null) {
            buildReaders(null);
        }
        return decodeInternal(image);
    }

    public void buildReaders(Map<DecodeHintType, ?> hints) {
        boolean hasAOneDFormat;
        this.hints = hints;
        // TRY_HARDER counts by key presence alone; its mapped value is never read.
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // The POSSIBLE_FORMATS value must be a Collection, or this cast throws ClassCastException.
        Collection<BarcodeFormat> formats = hints == null ? null : (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<BarcodeReader> readers = new ArrayList();
        if (formats != null) {
            if (formats.contains(BarcodeFormat.UPC_A) || formats.contains(BarcodeFormat.UPC_E) || formats.contains(BarcodeFormat.EAN_13) || formats.contains(BarcodeFormat.EAN_8) || formats.contains(BarcodeFormat.CODABAR) || formats.contains(BarcodeFormat.CODE_39) || formats.contains(BarcodeFormat.CODE_93) || formats.contains(BarcodeFormat.CODE_128) || formats.contains(BarcodeFormat.ITF) || formats.contains(BarcodeFormat.RSS_14) || formats.contains(BarcodeFormat.RSS_EXPANDED)) {
                hasAOneDFormat = true;
            } else {
                hasAOneDFormat = false;
            }
            // Without try-harder the one-dimensional reader goes first; with it, that reader goes
            // last (see below). Example: {EAN_13, QR_CODE} gives [OneD, QR] normally and [QR,
            // OneD] under try-harder.
            if (hasAOneDFormat && !tryHarder) {
                readers.add(new OneDimensionalReader(hints));
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new QrCodeReader());
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                readers.add(new AztecReader());
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new Pdf417Reader());
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                readers.add(new MaxiCodeReader());
            }
            if (hasAOneDFormat && tryHarder) {
                readers.add(new OneDimensionalReader(hints));
            }
        }
        // This branch runs when formats is null or empty, or names none of the checked formats.
        // All six reader kinds are then used; null hints give [OneD, QR, DataMatrix, Aztec,
        // PDF417, MaxiCode].
        if (readers.isEmpty()) {
            if (!tryHarder) {
                readers.add(new OneDimensionalReader(hints));
            }
            readers.add(new QrCodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new AztecReader());
            readers.add(new Pdf417Reader());
            readers.add(new MaxiCodeReader());
            if (tryHarder) {
                readers.add(new OneDimensionalReader(hints));
            }
        }
        this.readers = (BarcodeReader[]) readers.toArray(new BarcodeReader[readers.size()]);
    }

    /**
     * Before any build, readers is null and this does nothing.
     */
    @Override
    public void reset() {
        if (this.readers != null) {
            for (BarcodeReader reader : this.readers) {
                reader.reset();
            }
        }
    }

    private DecodeResult decodeInternal(BinaryBitmap image) throws SharedInstance {
        if (this.readers != null) {
            for (BarcodeReader reader : this.readers) {
                try {
                    // The first reader that returns wins. A BaseError moves on to the next reader;
                    // other exception types leave the method.
                    return reader.decode(image, this.hints);
                } catch (BaseError e) {
                }
            }
        }
        // Reached when no readers are built or every reader failed.
        throw SharedInstance.getInstance();
    }
}
