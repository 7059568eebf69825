/*
 * Holds the four corner points of a region of a BitMatrix, plus integer min/max X and Y derived
 * from them. Either the left pair or the right pair of corners may be missing. computeExtremes
 * fills the missing side with points on the image's left or right edge, at the other side's
 * heights, so every corner is non-null after construction. merge joins the outer sides of two
 * boxes. addMissingRows returns a new box whose top or bottom on one side is pushed outward,
 * clamped to the image.
 */
package app.core;

final class BoundingBox {
    private Point2 bottomLeft;
    private Point2 bottomRight;
    private BitMatrix image;
    private int maxX;
    private int maxY;
    private int minX;
    private int minY;
    private Point2 topLeft;
    private Point2 topRight;

    BoundingBox(BitMatrix image, Point2 topLeft, Point2 bottomLeft, Point2 topRight, Point2 bottomRight) throws SharedInstance {
        // Rejects a box with no top corner, one with no bottom corner, and any side whose top is
        // given without its bottom.
        if ((topLeft == null && topRight == null) || ((bottomLeft == null && bottomRight == null) || ((topLeft != null && bottomLeft == null) || (topRight != null && bottomRight == null)))) {
            throw SharedInstance.getInstance();
        }
        init(image, topLeft, bottomLeft, topRight, bottomRight);
    }

    /**
     * Reuses the source's image and corner objects; the source has already been validated and had
     * its corners filled.
     */
    BoundingBox(BoundingBox boundingBox) {
        init(boundingBox.image, boundingBox.topLeft, boundingBox.bottomLeft, boundingBox.topRight, boundingBox.bottomRight);
    }

    private void init(BitMatrix image, Point2 topLeft, Point2 bottomLeft, Point2 topRight, Point2 bottomRight) {
        this.image = image;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        computeExtremes();
    }

    /**
     * If either box is null the other is returned, and if both are null the result is null.
     * Otherwise the left corners and image come from leftBox and the right corners from rightBox.
     */
    static BoundingBox merge(BoundingBox leftBox, BoundingBox rightBox) throws SharedInstance {
        if (leftBox == null) {
            return rightBox;
        }
        if (rightBox == null) {
            return leftBox;
        }
        return new BoundingBox(leftBox.image, leftBox.topLeft, leftBox.bottomLeft, rightBox.topRight, rightBox.bottomRight);
    }

    BoundingBox addMissingRows(int missingStartRows, int missingEndRows, boolean isLeft) throws SharedInstance {
        Point2 newTopLeft = this.topLeft;
        Point2 newBottomLeft = this.bottomLeft;
        Point2 newTopRight = this.topRight;
        Point2 newBottomRight = this.bottomRight;
        if (missingStartRows > 0) {
            Point2 top;
            if (isLeft) {
                top = this.topLeft;
            } else {
                top = this.topRight;
            }
            // The Y value is truncated before subtracting. Example: top at y 5.9 with 8 missing
            // rows gives 5-8 = -3, which is clamped to 0.
            int newMinY = ((int) top.getY()) - missingStartRows;
            if (newMinY < 0) {
                newMinY = 0;
            }
            Point2 newTop = new Point2(top.getX(), (float) newMinY);
            if (isLeft) {
                newTopLeft = newTop;
            } else {
                newTopRight = newTop;
            }
        }
        if (missingEndRows > 0) {
            Point2 bottom;
            if (isLeft) {
                bottom = this.bottomLeft;
            } else {
                bottom = this.bottomRight;
            }
            int newMaxY = ((int) bottom.getY()) + missingEndRows;
            // Example: image height 100, bottom at y 95, 10 missing rows gives 105, which is
            // clamped to 99, the last row.
            if (newMaxY >= this.image.getHeight()) {
                newMaxY = this.image.getHeight() - 1;
            }
            Point2 newBottom = new Point2(bottom.getX(), (float) newMaxY);
            if (isLeft) {
                newBottomLeft = newBottom;
            } else {
                newBottomRight = newBottom;
            }
        }
        computeExtremes();
        // The widened box goes through the validating constructor; this box's corners are not
        // replaced.
        return new BoundingBox(this.image, newTopLeft, newBottomLeft, newTopRight, newBottomRight);
    }

    private void computeExtremes() {
        // The constructor guarantees that when topLeft is null the right side is complete, so both
        // of its y values exist here.
        if (this.topLeft == null) {
            this.topLeft = new Point2(0.0f, this.topRight.getY());
            this.bottomLeft = new Point2(0.0f, this.bottomRight.getY());
        } else if (this.topRight == null) {
            this.topRight = new Point2((float) (this.image.getWidth() - 1), this.topLeft.getY());
            this.bottomRight = new Point2((float) (this.image.getWidth() - 1), this.bottomLeft.getY());
        }
        // Float coordinates are truncated by the int casts; corners at x 3.7 and 4.2 give minX 3.
        this.minX = (int) Math.min(this.topLeft.getX(), this.bottomLeft.getX());
        this.maxX = (int) Math.max(this.topRight.getX(), this.bottomRight.getX());
        this.minY = (int) Math.min(this.topLeft.getY(), this.topRight.getY());
        this.maxY = (int) Math.max(this.bottomLeft.getY(), this.bottomRight.getY());
    }

    int getMinX() {
        return this.minX;
    }

    int getMaxX() {
        return this.maxX;
    }

    int getMinY() {
        return this.minY;
    }

    int getMaxY() {
        return this.maxY;
    }

    Point2 getTopLeft() {
        return this.topLeft;
    }

    Point2 getTopRight() {
        return this.topRight;
    }

    Point2 getBottomLeft() {
        return this.bottomLeft;
    }

    Point2 getBottomRight() {
        return this.bottomRight;
    }
}
