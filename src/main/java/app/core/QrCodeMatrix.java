/*
 * Lays out the characters of data, one 8-bit codeword each, in a width-by-height grid of modules.
 * Each cell holds -1 while unset, 0 for light and 1 for dark. placeDataBits sweeps the grid in
 * diagonal zigzags, calling placeCodewordBits at each free anchor and one of four corner layouts
 * at fixed positions. placeBit wraps coordinates that fall off the top or left edge onto the
 * opposite side. data needs at least as many characters as codewords placed, or charAt throws.
 */
package app.core;

import java.util.Arrays;

public class QrCodeMatrix {

    private final CharSequence data;
    private final int width;
    private final int height;

    /**
     * Row-major storage: cell (col,row) sits at index width*row+col.
     */
    private final byte[] moduleBits;

    public QrCodeMatrix(CharSequence data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;

        this.moduleBits = new byte[width * height];

        // Filling with -1 lets isModuleSet tell untouched cells apart from cells set light (0).
        Arrays.fill(this.moduleBits, (byte) -1);
    }

    /**
     * Unset cells (-1) read as light here, the same as cells set to 0.
     */
    public final boolean isDark(int col, int row) {
        return this.moduleBits[(this.width * row) + col] == 1;
    }

    final void setModule(int col, int row, boolean dark) {
        this.moduleBits[(this.width * row) + col] = dark ? (byte) 1 : (byte) 0;
    }

    final boolean isModuleSet(int col, int row) {
        return this.moduleBits[(this.width * row) + col] >= 0;
    }

    /**
     * The sweep starts at row 4, column 0. codewordIndex rises once per codeword placed, whether
     * by a corner layout or a regular anchor.
     */
    public final void placeDataBits() {
        int codewordIndex = 0;
        int row = 4;
        int col = 0;
        do {
            // Corner layouts trigger only when the sweep passes these exact positions. Example:
            // for width 10 and height 10, 10%4 = 2, so the second corner fires at row 8, column 0,
            // and since 10%8 = 2 the third and fourth do not.
            if (row == this.height && col == 0) {
                placeFirstCorner(codewordIndex++);
            }
            if (row == this.height - 2 && col == 0 && this.width % 4 != 0) {
                placeSecondCorner(codewordIndex++);
            }
            if (row == this.height - 2 && col == 0 && this.width % 8 == 4) {
                placeThirdCorner(codewordIndex++);
            }
            if (row == this.height + 4 && col == 2 && this.width % 8 == 0) {
                placeFourthCorner(codewordIndex++);
            }
            // sweep diagonally up and to the right
            do {
                // Anchors outside the grid or already filled, for example by a corner layout, are
                // skipped without using up a codeword.
                if (row < this.height && col >= 0 && !isModuleSet(col, row)) {
                    placeCodewordBits(row, col, codewordIndex++);
                }
                row -= 2;
                col += 2;
            } while (row >= 0 && col < this.width);
            // Moves from the end of the upward sweep to the start of the downward one.
            row++;
            col += 3;
            // sweep diagonally down and to the left
            do {
                if (row >= 0 && col < this.width && !isModuleSet(col, row)) {
                    placeCodewordBits(row, col, codewordIndex++);
                }
                row += 2;
                col -= 2;
            } while (row < this.height && col >= 0);
            // Moves from the end of the downward sweep to the start of the next upward one.
            row += 3;
            col++;
        } while (row < this.height || col < this.width);
        // If no codeword reached the bottom-right cell, it and the cell diagonally above and to
        // its left are both set dark, leaving a fixed pattern there.
        if (!isModuleSet(this.width - 1, this.height - 1)) {
            setModule(this.width - 1, this.height - 1, true);
            setModule(this.width - 2, this.height - 2, true);
        }
    }

    /**
     * bitIndex 1 is the most significant bit: the mask is 1<<(8-bitIndex), so bit 1 gives 128 and
     * bit 8 gives 1. Example: with height 10, a row of -1 becomes 9 and the column shifts by
     * 4-(14%8) = -2. The row is wrapped first because that shift can push the column below zero,
     * which the next branch then wraps.
     */
    private void placeBit(int row, int col, int codewordIndex, int bitIndex) {
        if (row < 0) {
            row += this.height;
            col += 4 - ((this.height + 4) % 8);
        }
        if (col < 0) {
            col += this.width;
            row += 4 - ((this.width + 4) % 8);
        }
        setModule(col, row, (this.data.charAt(codewordIndex) & (1 << (8 - bitIndex))) != 0);
    }

    /**
     * The anchor is the bottom-right module of the codeword's shape: bits 1-2 sit two rows up,
     * bits 3-5 one row up, and bits 6-8 on the anchor row, with the least significant bit at the
     * anchor itself.
     */
    private void placeCodewordBits(int row, int col, int codewordIndex) {
        placeBit(row - 2, col - 2, codewordIndex, 1);
        placeBit(row - 2, col - 1, codewordIndex, 2);
        placeBit(row - 1, col - 2, codewordIndex, 3);
        placeBit(row - 1, col - 1, codewordIndex, 4);
        placeBit(row - 1, col, codewordIndex, 5);
        placeBit(row, col - 2, codewordIndex, 6);
        placeBit(row, col - 1, codewordIndex, 7);
        placeBit(row, col, codewordIndex, 8);
    }

    /**
     * Each corner layout splits one codeword between the bottom-left edge and the top-right edge,
     * because the regular shape would not fit there.
     */
    private void placeFirstCorner(int codewordIndex) {
        placeBit(this.height - 1, 0, codewordIndex, 1);
        placeBit(this.height - 1, 1, codewordIndex, 2);
        placeBit(this.height - 1, 2, codewordIndex, 3);
        placeBit(0, this.width - 2, codewordIndex, 4);
        placeBit(0, this.width - 1, codewordIndex, 5);
        placeBit(1, this.width - 1, codewordIndex, 6);
        placeBit(2, this.width - 1, codewordIndex, 7);
        placeBit(3, this.width - 1, codewordIndex, 8);
    }

    private void placeSecondCorner(int codewordIndex) {
        placeBit(this.height - 3, 0, codewordIndex, 1);
        placeBit(this.height - 2, 0, codewordIndex, 2);
        placeBit(this.height - 1, 0, codewordIndex, 3);
        placeBit(0, this.width - 4, codewordIndex, 4);
        placeBit(0, this.width - 3, codewordIndex, 5);
        placeBit(0, this.width - 2, codewordIndex, 6);
        placeBit(0, this.width - 1, codewordIndex, 7);
        placeBit(1, this.width - 1, codewordIndex, 8);
    }

    private void placeThirdCorner(int codewordIndex) {
        placeBit(this.height - 3, 0, codewordIndex, 1);
        placeBit(this.height - 2, 0, codewordIndex, 2);
        placeBit(this.height - 1, 0, codewordIndex, 3);
        placeBit(0, this.width - 2, codewordIndex, 4);
        placeBit(0, this.width - 1, codewordIndex, 5);
        placeBit(1, this.width - 1, codewordIndex, 6);
        placeBit(2, this.width - 1, codewordIndex, 7);
        placeBit(3, this.width - 1, codewordIndex, 8);
    }

    /**
     * Unlike the other corners, this layout also uses the bottom-right module and spans two rows
     * on the right side.
     */
    private void placeFourthCorner(int codewordIndex) {
        placeBit(this.height - 1, 0, codewordIndex, 1);
        placeBit(this.height - 1, this.width - 1, codewordIndex, 2);
        placeBit(0, this.width - 3, codewordIndex, 3);
        placeBit(0, this.width - 2, codewordIndex, 4);
        placeBit(0, this.width - 1, codewordIndex, 5);
        placeBit(1, this.width - 3, codewordIndex, 6);
        placeBit(1, this.width - 2, codewordIndex, 7);
        placeBit(1, this.width - 1, codewordIndex, 8);
    }
}
