/*
 * Stores one ColumnBand per image row spanned by a bounding box and maps image rows to array slots
 * by subtracting the box's minY. Callers set and read codewords by image row. getCodewordNearby
 * falls back to close slots when the exact row is empty.
 */
package app.core;

import java.util.Formatter;

/**
 * <p>Represents a column in a PDF417 barcode graph, where each row's codeword has been identified.</p>
 *
 */
class DetectionResultColumn {

    private final BoundingBox              boundingBox;
    private final ColumnBand[] codewords;

    DetectionResultColumn(BoundingBox boundingBox) {
        this.boundingBox = new BoundingBox(boundingBox);
        // Sized by the inclusive vertical span: minY 10 and maxY 19 give 10 slots, indexed 0 to 9.
        this.codewords = new ColumnBand[boundingBox.getMaxY() - boundingBox.getMinY() + 1];
    }

    final ColumnBand getCodewordNearby(int imageRow) {
        ColumnBand codeword = getCodeword(imageRow);
        if (codeword != null) {
            return codeword;
        }
        // Checks up to four slots away, the slot above before the one below at each distance. For
        // index 5 the order is 4, 6, 3, 7, 2, 8, 1, 9, and it returns null if all of them are
        // empty.
        for (int i = 1; i < 5; i++) {
            int nearImageRow = imageRowToCodewordIndex(imageRow) - i;
            if (nearImageRow >= 0) {
                codeword = codewords[nearImageRow];
                if (codeword != null) {
                    return codeword;
                }
            }
            nearImageRow = imageRowToCodewordIndex(imageRow) + i;
            if (nearImageRow < codewords.length) {
                codeword = codewords[nearImageRow];
                if (codeword != null) {
                    return codeword;
                }
            }
        }
        return null;
    }

    /**
     * An image row outside the box yields an index out of range, so setCodeword and getCodeword
     * throw.
     */
    final int imageRowToCodewordIndex(int imageRow) {
        return imageRow - boundingBox.getMinY();
    }

    final void setCodeword(int imageRow, ColumnBand detectionResultColumnCodeword) {
        codewords[imageRowToCodewordIndex(imageRow)] = detectionResultColumnCodeword;
    }

    final ColumnBand getCodeword(int imageRow) {
        return codewords[imageRowToCodewordIndex(imageRow)];
    }

    final BoundingBox getBoundingBox() {
        return boundingBox;
    }

    final ColumnBand[] getCodewords() {
        return codewords;
    }

    @Override
    public String toString() {
        Formatter formatter = new Formatter();
        int row = 0;
        for (ColumnBand codeword : codewords) {
            if (codeword == null) {
                formatter.format("%3d:    |   %n", row++);
                continue;
            }
            formatter.format("%3d: %3d|%3d%n", row++, codeword.getBucket(), codeword.getValue());
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

}
