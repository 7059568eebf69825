/*
 * Decodes a MaxiCode symbol only when the caller supplies the PURE_BARCODE hint. It takes the
 * image's black matrix, resamples the rectangle enclosing it into a 30 by 33 module grid, and
 * passes that grid to the Decoder. The result carries the decoded text and raw bytes with no
 * location points, plus the error-correction level as metadata when the decoder reports one. The
 * reader keeps no per-image state, so reset has nothing to clear.
 */
package app.core;

import java.util.Map;

public final class MaxiCodeReader implements BarcodeReader {

    private static final Point2[] NO_POINTS = new Point2[0];

    private final Decoder decoder = new Decoder();

    @Override
    public DecodeResult decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws Failure, SharedInstance, AppSingleton {
        // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // Without the hint, decoding fails at once with the shared SharedInstance exception.
            throw SharedInstance.getInstance();
        }
        BitMatrix bits = extractSampledBits(image.getBlackMatrix());
        DecoderResult decoderResult = decoder.decode(bits, hints);
        DecodeResult result = new DecodeResult(decoderResult.getText(),
                decoderResult.getRawBytes(),
                NO_POINTS,
                BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.getEcLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Samples a 30x33 grid of modules from the enclosing rectangle of the code;
     * odd rows are shifted by half a module.
     */
    private static BitMatrix extractSampledBits(BitMatrix image) throws SharedInstance {
        int[] enclosingRectangle = image.getEnclosingRectangle();
        // A null rectangle ends decoding with the same exception as a missing hint.
        if (enclosingRectangle == null) {
            throw SharedInstance.getInstance();
        }
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // Each row samples the middle of its band: with a height of 66, row y reads top + (66y
            // + 33) / 33, which is top + 2y + 1.
            int iy = top + (y * height + height / 2) / 33;
            for (int x = 0; x < 30; x++) {
                // Odd rows add half a module width to x; with a width of 60, x = 0 reads left + 1
                // on even rows and left + 2 on odd rows.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
                if (image.get(ix, iy)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

}
