/*
 * Collects barcode rows as bit buffers and scales them into a byte matrix. Callers must call
 * nextRow before getCurrentRow, because the row index starts at -1, and then write bits into the
 * buffer it returns.
 */
package app.core;

public final class ByteMatrixBuilder {
    private final BitBuffer[] rows;
    private final int height;
    private final int width;
    private int currentRow;

    ByteMatrixBuilder(int height, int width) {
        this.rows = new BitBuffer[height];
        for (int i = 0, length = this.rows.length; i < length; i++) {
            // Capacity is 17 bits per unit of width plus four spare units and one extra bit; for
            // width 3 that is 7 * 17 + 1 = 120 bits.
            this.rows[i] = new BitBuffer((width + 4) * 17 + 1);
        }
        // Kept in modules, so toByteMatrix allocates width * 17 * x bytes per output row.
        this.width = width * 17;
        this.height = height;
        this.currentRow = -1;
    }

    void nextRow() {
        this.currentRow++;
    }

    BitBuffer getCurrentRow() {
        return this.rows[this.currentRow];
    }

    public byte[][] toByteMatrix(int x, int y) {
        byte[][] matrix = new byte[(this.height * y)][(this.width * x)];
        // Rows are written bottom-up, each source row repeated y times.
        for (int i = 0, length = this.height * y; i < length; i++) {
            // Integer division maps y consecutive output rows to one source row; with y = 3,
            // outputs 0 to 2 all read row 0.
            byte[] row = this.rows[i / y].expand(x);
            matrix[(length - i) - 1] = row;
        }
        return matrix;
    }
}
