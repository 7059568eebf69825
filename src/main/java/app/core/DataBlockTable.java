/*
 * An EncoderState with fixed constructor values and ten columns. Indices 0–8 report 156 rows;
 * index 9 and above report 155.
 */
package app.core;

final class DataBlockTable extends EncoderState {
    DataBlockTable() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public int getRowsForIndex(int i) {
        return i < 9 ? 156 : 155;
    }
}
