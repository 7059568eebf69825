/*
 * Immutable holder for a column count, an ecLevel value and a row split into top and bottom
 * counts, with the total row count derived from that split.
 */
package app.core;

final class MatrixLayout {

    private final int columnCount;
    private final int ecLevel;
    private final int topRows;
    private final int bottomRows;
    private final int rowCount;

    MatrixLayout(int columns, int rowsTop, int rowsBottom, int ecLevel) {
        columnCount = columns;
        this.ecLevel = ecLevel;
        topRows = rowsTop;
        bottomRows = rowsBottom;
        // Computed once in the constructor: 3 top rows and 4 bottom rows give 7.
        rowCount = rowsTop + rowsBottom;
    }

    int getColumnCount() {
        return columnCount;
    }

    int getEcLevel() {
        return ecLevel;
    }

    int getRowCount() {
        return rowCount;
    }

    int getTopRows() {
        return topRows;
    }

    int getBottomRows() {
        return bottomRows;
    }


}
