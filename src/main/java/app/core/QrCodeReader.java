/*
 * Decodes a QR code from a binarized image. With the PURE_BARCODE hint, the image is taken to hold
 * an upright symbol, which is sampled directly on a module grid. Otherwise a detector locates the
 * symbol and supplies its points. The decoder's text, raw bytes and points form a DecodeResult,
 * with byte segments, error-correction level and structured-append data attached as metadata when
 * they are present.
 */
package app.core;

import java.util.List;
import java.util.Map;

public class QrCodeReader implements BarcodeReader {

  private static final Point2[] EMPTY_POINTS = new Point2[0];

  private final Decoder decoder = new Decoder();

  @Override
  public final DecodeResult decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws Failure, SharedInstance, AppSingleton {
    
    
    DecoderResult decoderResult;
    Point2[] points;
    
    // Pure mode locates no finder positions, so the result carries an empty points array.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
        BitMatrix bits = extractPureBits(image.getBlackMatrix());
        decoderResult = decoder.decode(bits, hints);
        points = EMPTY_POINTS;
    } else {
        DecodeOutcome detectorResult = new QrCodeDetector(image.getBlackMatrix()).decode(hints);
        decoderResult = decoder.decode(detectorResult.getBits(), hints);
        points = detectorResult.getPoints();
    }
    
    // When the decoder's extra data is ErasureAware, it is handed the points before they are
    // stored in the result.
    if (decoderResult.getOther() instanceof ErasureAware) {
        ((ErasureAware) decoderResult.getOther()).adjustPoints(points);
    }

    DecodeResult result = new DecodeResult(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
    List byteSegments = decoderResult.getByteSegments();
    
    if (byteSegments != null) {
        result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getEcLevel();
    
    if (ecLevel != null) {
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    
    // Sequence number and parity are added only for symbols that are part of a structured-append
    // series.
    if (decoderResult.hasStructuredAppend()) {
        result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
        result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
    }
    
    return result;
    
  }

  @Override
  public void reset() {}

  /**
   * Samples one bit per module near its centre, using the bounding box of the on-bits and a module
   * size measured at the top-left corner. Every geometric mismatch throws the shared failure
   * instance.
   */
  private static BitMatrix extractPureBits(BitMatrix image) throws SharedInstance {

    int[] leftTopBlack = image.getTopLeftOnBit();
    int[] rightBottomBlack = image.getBottomRightOnBit();

    if (leftTopBlack == null || rightBottomBlack == null) {
      throw SharedInstance.getInstance();
    }

    final float moduleSize = computeModuleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];

    // An empty or degenerate box means there is no symbol.
    if (left >= right || top >= bottom) {
      throw SharedInstance.getInstance();
    }

    // A non-square box is made square by moving the right edge to match the height, which fails if
    // that edge leaves the image.
    if (bottom - top != right - left) {
      right = left + (bottom - top);
      if (right >= image.getWidth()) {
        throw SharedInstance.getInstance();
      }
    }

    int matrixMinWidth = right - left + 1;
    int matrixMinHeight = bottom - top + 1;
    // Module counts are rounded: a 210-pixel box with a module size of 10 gives 21.
    int matrixWidth = Math.round(matrixMinWidth / moduleSize);
    int matrixHeight = Math.round(matrixMinHeight / moduleSize);
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw SharedInstance.getInstance();
    }

    if (matrixHeight != matrixWidth) {
      throw SharedInstance.getInstance();
    }
    // Sampling starts half a module in; a module size of 10 gives a nudge of 5.
    final int nudge = (int) (moduleSize / 2.0f);
    top += nudge;
    left += nudge;

    // If the last sample column would land past right, the start is pulled back by the overshoot,
    // but by at most the nudge, or the grid fails to fit. Example: left 105, 21 modules of 10.4
    // pixels, right 310 gives 105 + 208 - 310 = 3, so left becomes 102.
    final int maxWidth = left + (int) ((matrixWidth - 1) * moduleSize) - right;
    if (maxWidth > 0) {
      if (maxWidth > nudge) {
        throw SharedInstance.getInstance();
      }

      left -= maxWidth;
    }

    final int maxHeight = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
    if (maxHeight > 0) {
      if (maxHeight > nudge) {
        throw SharedInstance.getInstance();
      }

      top -= maxHeight;
    }

    BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      // Sample positions are truncated to whole pixels.
      int iOffset = top + (int) (y * moduleSize);
      for (int x = 0; x < matrixWidth; x++) {
        if (image.get(left + (int) (x * moduleSize), iOffset)) {
          bits.set(x, y);
        }
      }
    }

    return bits;
    
  }

  // Walks the diagonal from the top-left corner across five colour changes of the finder pattern.
  private static float computeModuleSize(int[] leftTopBlack, BitMatrix image)
      throws SharedInstance {

    int height = image.getHeight();
    int width = image.getWidth();
    int startX = leftTopBlack[0];
    int startY = leftTopBlack[1];
    int nextX = startX;
    int nextY = startY;
    boolean inBlack = true;
    int transitions = 0;
    // The walk moves one pixel right and down per step until the fifth colour change, starting on
    // black.
    while (nextX < width && nextY < height) {
      if (inBlack != image.get(nextX, nextY)) {
        if (++transitions == 5) {
          break;
        }
        inBlack = !inBlack;
      }
      nextX++;
      nextY++;
    }
    
    // Hitting an image edge first means no complete finder was crossed.
    if (nextX == width || nextY == height) {
      throw SharedInstance.getInstance();
    }

    // The diagonal crosses the finder's 7 modules, so the x distance divided by 7 is the pixels
    // per module; 70 pixels gives 10.0.
    return (nextX - leftTopBlack[0]) / 7.0f;

  }

}
