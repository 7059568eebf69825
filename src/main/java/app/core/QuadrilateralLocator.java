package app.core;

/**
 * Grows a square around a center point until every border is white, then looks for a
 * black point near each of the four corners of the resulting region.
 */
public final class QuadrilateralLocator {

  private final BitMatrix image;
  private final int top;
  private final int bottom;
  private final int left;
  private final int right;
  private final int width;
  private final int height;

  /**
   * Starts from a square of side 10 centred in the image.
   */
  public QuadrilateralLocator(BitMatrix image) throws SharedInstance {
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  public QuadrilateralLocator(BitMatrix image, int initSize, int x, int y) throws SharedInstance {
    this.image = image;
    height = image.getHeight();
    width = image.getWidth();
    int halfsize = initSize / 2;
    left = x - halfsize;
    right = x + halfsize;
    top = y - halfsize;
    bottom = y + halfsize;
    // The starting square must lie fully inside the image.
    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw SharedInstance.getInstance();
    }

  }

  /**
   * Each pass pushes right, bottom, left and top outward. A side first moves through white until
   * it meets black, then keeps moving while its border line still has black. Passes repeat until
   * one moves no side past black, and reaching the image edge fails.
   */
  public Point2[] locate() throws SharedInstance {

    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;
    boolean sizeExceeded = false;
    boolean found = true;

    boolean pureBarcode = true;
    boolean leftBarcode = false;
    boolean rightBarcode = false;
    boolean bottomBarcode = false;
    boolean topBarcode = false;
    // Repeat as long as some border still touched a black point
    while (found) {
      found = false;

      // Go right until the right border is white
      boolean rightBarcodeEdge = true;
      // rightBarcode stays set across passes, so later passes move this side only while its border
      // has black.
      while ((rightBarcodeEdge || !rightBarcode) && right < width) {
        rightBarcodeEdge = hasBlackAlongLine(top, bottom, right, false);
        if (rightBarcodeEdge) {
          right++;
          found = true;
          rightBarcode = true;
        } else if (!rightBarcode) {
          right++;
        }
      }
      if (right >= width) {
        sizeExceeded = true;
        break;
      }

      // Go down until the bottom border is white
      boolean bottomBarcodeEdge = true;
      while ((bottomBarcodeEdge || !bottomBarcode) && bottom < height) {
        bottomBarcodeEdge = hasBlackAlongLine(left, right, bottom, true);
        if (bottomBarcodeEdge) {
          bottom++;
          found = true;
          bottomBarcode = true;
        } else if (!bottomBarcode) {
          bottom++;
        }
      }
      if (bottom >= height) {
        sizeExceeded = true;
        break;
      }

      // Go left until the left border is white
      boolean leftBarcodeEdge = true;
      while ((leftBarcodeEdge || !leftBarcode) && left >= 0) {
        leftBarcodeEdge = hasBlackAlongLine(top, bottom, left, false);
        if (leftBarcodeEdge) {
          left--;
          found = true;
          leftBarcode = true;
        } else if (!leftBarcode) {
          left--;
        }
      }
      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      // Go up until the top border is white
      boolean topBarcodeEdge = true;
      while ((topBarcodeEdge || !topBarcode) && top >= 0) {
        topBarcodeEdge = hasBlackAlongLine(left, right, top, true);
        if (topBarcodeEdge) {
          top--;
          found = true;
          topBarcode = true;
        } else if (!topBarcode) {
          top--;
        }
      }
      if (top < 0) {
        sizeExceeded = true;
        break;
      }

      if (found) {
        pureBarcode = false;
      }
    }

    // The region reached the image edge, or no black point was found at all
    if (sizeExceeded || pureBarcode) {
      throw SharedInstance.getInstance();
    }

    // The region's width bounds the corner search length.
    int maxSize = right - left;

    // Find the bottom-left corner
    Point2 bl = null;
    // Segments of growing length i cut across the corner at 45 degrees, and the black pixel on the
    // shortest such segment is taken. With i=1 the segment joins (left, bottom-1) to (left+1,
    // bottom).
    for (int i = 1; i < maxSize; i++) {
      bl = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
      if (bl != null) {
        break;
      }
    }

    if (bl == null) {
      throw SharedInstance.getInstance();
    }

    // Find the top-left corner
    Point2 tl = null;
    for (int i = 1; i < maxSize; i++) {
      tl = findBlackPointOnSegment(left, top + i, left + i, top);
      if (tl != null) {
        break;
      }
    }

    if (tl == null) {
      throw SharedInstance.getInstance();
    }

    // Find the top-right corner
    Point2 tr = null;
    for (int i = 1; i < maxSize; i++) {
      tr = findBlackPointOnSegment(right, top + i, right - i, top);
      if (tr != null) {
        break;
      }
    }

    if (tr == null) {
      throw SharedInstance.getInstance();
    }

    // Find the bottom-right corner
    Point2 br = null;
    for (int i = 1; i < maxSize; i++) {
      br = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
      if (br != null) {
        break;
      }
    }

    if (br == null) {
      throw SharedInstance.getInstance();
    }

    return orderCorners(br, bl, tr, tl);
  }

  /**
   * Walks the segment from the start point towards the end point and returns the first
   * black pixel on it.
   *
   * @return the first black point on the segment, or null if there is none
   */
  private Point2 findBlackPointOnSegment(float startX, float startY, float endX, float endY) {

    // When dist is 0 the loop never runs and null is returned. The end point itself is never
    // tested.
    int dist = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
    float xStep = (endX - startX) / dist;
    float yStep = (endY - startY) / dist;

    for (int i = 0; i < dist; i++) {
      int x = MathUtils.round(startX + i * xStep);
      int y = MathUtils.round(startY + i * yStep);
      if (image.get(x, y)) {
        return new Point2(x, y);
      }
    }

    // no black pixel on the segment
    return null;
  }


  /**
   * Returns the four corners, each moved by one pixel, in an order that depends on which
   * half of the image {@code br} lies in.
   */
  private Point2[] orderCorners(Point2 br, Point2 bl, Point2 tr, Point2 tl) {

    // Both branches return tl, bl, tr, br in that order. Only the one-pixel nudges differ,
    // depending on which half br lies in.
    float brX = br.getX();
    float brY = br.getY();
    float blX = bl.getX();
    float blY = bl.getY();
    float trX = tr.getX();
    float trY = tr.getY();
    float tlX = tl.getX();
    float tlY = tl.getY();
    Point2[] corners;

    if (brX < width / 2.0f) {
      corners = new Point2[]{
              new Point2(tlX - 1, tlY + 1),
              new Point2(blX + 1, blY + 1),
              new Point2(trX - 1, trY - 1),
              new Point2(brX + 1, brY - 1),
      };
    } else {
      corners = new Point2[]{
              new Point2(tlX + 1, tlY + 1),
              new Point2(blX + 1, blY - 1),
              new Point2(trX - 1, trY + 1),
              new Point2(brX - 1, brY - 1)
      };
    }

    return corners;
  }

  /**
   * Checks whether a horizontal line at row {@code y} (or, if not horizontal, a vertical
   * line at column {@code y}) between {@code x1} and {@code x2} contains a black pixel.
   */
  private boolean hasBlackAlongLine(int x1, int x2, int y, boolean horizontal) {

    // Both ends are inclusive. In the vertical case y is the column and x1..x2 are the rows.
    if (horizontal) {
      for (int x = x1; x <= x2; x++) {
        if (image.get(x, y)) {
          return true;
        }
      }
    } else {
      for (int y2 = x1; y2 <= x2; y2++) {
        if (image.get(y, y2)) {
          return true;
        }
      }
    }
    return false;
  }

}
