/*
 * Holds the columns found for one PDF417 symbol and reconciles the row number each codeword
 * belongs to, kept in each ColumnBand's bucket. The first and last slots hold the row indicator
 * columns and the slots between them hold data columns, all filled through setColumn.
 * getDetectionResultColumns drives the work. It first adjusts the indicator columns. It then
 * repeats passes that copy row numbers from the indicators into matching codewords and then from
 * matched neighbours. The passes stop when no codeword is left unmatched or when a pass no longer
 * lowers the count.
 */
package app.core;

import java.util.Formatter;

/**
 * <p>Encapsulates the result of detecting a barcode in a PDF417 image.</p>
 *
 */
final class DetectionResult {

  private final MatrixLayout   image;
  private final int                         barcodeColumnCount;
  private BoundingBox boundingBox;
  private final DetectionResultColumn[]     columns;

  DetectionResult(MatrixLayout image, BoundingBox boundingBox) {
    this.image = image;
    barcodeColumnCount = image.getColumnCount();
    this.boundingBox = boundingBox;
    // Two extra slots are reserved for the indicator columns, and any slot stays null until
    // setColumn fills it.
    columns = new DetectionResultColumn[barcodeColumnCount + 2];
  }

  DetectionResultColumn[] getDetectionResultColumns() {
    // Indicator columns are adjusted before any row pass because those passes take their row
    // numbers from them; each non-null one must be a BarcodeSideDetector or the cast throws.
    adjustIndicatorColumnRowNumbers(columns[0]);
    adjustIndicatorColumnRowNumbers(columns[barcodeColumnCount + 1]);
    // The loop always runs one pass and repeats only while a pass leaves some codewords unmatched
    // and fewer than the previous pass, so counts 12, 5, 5 end after the third pass; a first pass
    // returning 928 or more also ends it.
    int unadjustedCodewordCount = 928;
    int previousUnadjustedCount;

    do {
      previousUnadjustedCount = unadjustedCodewordCount;
      unadjustedCodewordCount = adjustRowNumbers();
    } while (unadjustedCodewordCount > 0 && unadjustedCodewordCount < previousUnadjustedCount);
    return columns;
  }

  private void adjustIndicatorColumnRowNumbers(DetectionResultColumn detectionResultColumn) {
    if (detectionResultColumn != null) {
      ((BarcodeSideDetector) detectionResultColumn).adjustPatterns(image);
    }
  }

  /**
   * Returns the count from the indicator passes, measured before the neighbour step, so fixes made
   * by neighbours only show in the next call's count. Every data column from 1 to
   * barcodeColumnCount must be set, as each is dereferenced.
   */
  private int adjustRowNumbers() {
      int unadjustedCount = adjustRowNumbersByRow();
    if (unadjustedCount == 0) {
      return 0;
    }
    for (int barcodeColumn = 1; barcodeColumn < barcodeColumnCount + 1; barcodeColumn++) {
      ColumnBand[] codewords = columns[barcodeColumn].getCodewords();
      for (int codewordsRow = 0; codewordsRow < codewords.length; codewordsRow++) {
        if (codewords[codewordsRow] != null) {
          if (!codewords[codewordsRow].isMatched()) {
            adjustRowNumberFromNeighbours(barcodeColumn, codewordsRow, codewords);
          }
        }
      }
    }
    return unadjustedCount;
  }

  /**
   * A codeword still unmatched after both indicator scans is counted once by each, so the sum can
   * exceed the number of unmatched codewords.
   */
  private int adjustRowNumbersByRow() {
    adjustRowNumbersFromBothRIs();
      int unadjustedCount = adjustRowNumbersFromLRI();
    return unadjustedCount + adjustRowNumbersFromRRI();
  }

  private void adjustRowNumbersFromBothRIs() {
    // Runs only when both indicator columns exist; a row where they report the same bucket is
    // applied to every data codeword in that row.
    if (columns[0] == null || columns[barcodeColumnCount + 1] == null) {
      return;
    }
    ColumnBand[] lriCodewords =
      columns[0].getCodewords();
    ColumnBand[] rriCodewords =
      columns[barcodeColumnCount + 1].getCodewords();
    for (int codewordsRow = 0; codewordsRow < lriCodewords.length; codewordsRow++) {
      if (lriCodewords[codewordsRow] != null &&
          rriCodewords[codewordsRow] != null &&
          lriCodewords[codewordsRow].getBucket() == rriCodewords[codewordsRow].getBucket()) {
        for (int barcodeColumn = 1; barcodeColumn <= barcodeColumnCount; barcodeColumn++) {
          ColumnBand codeword = columns[barcodeColumn].getCodewords()[codewordsRow];
          if (codeword == null) {
            continue;
          }
          codeword.setBucket(lriCodewords[codewordsRow].getBucket());
          // A codeword that is still not matched after taking the shared row number is removed
          // from its column, so later passes neither count it nor use it as a neighbour.
          if (!codeword.isMatched()) {
            columns[barcodeColumn].getCodewords()[codewordsRow] = null;
          }
        }
      }
    }
  }

  private int adjustRowNumbersFromRRI() {
    if (columns[barcodeColumnCount + 1] == null) {
      return 0;
    }
    int unadjustedCount = 0;
    ColumnBand[] codewords =
      columns[barcodeColumnCount + 1].getCodewords();
    for (int codewordsRow = 0; codewordsRow < codewords.length; codewordsRow++) {
      if (codewords[codewordsRow] == null) {
        continue;
      }
      int rowIndicatorRowNumber = codewords[codewordsRow].getBucket();
      int invalidRowCounts = 0;
      // Walks from the last slot toward column 1, starting with the indicator column itself, whose
      // codeword adjustRowNumberIfValid leaves alone once matched; the walk ends after two
      // mismatches with no success between them.
      for (int barcodeColumn = barcodeColumnCount + 1; barcodeColumn > 0 &&
          invalidRowCounts < 2; barcodeColumn--) {
        ColumnBand codeword = columns[barcodeColumn].getCodewords()[codewordsRow];
        if (codeword != null) {
          invalidRowCounts = adjustRowNumberIfValid(rowIndicatorRowNumber, invalidRowCounts, codeword);
          if (!codeword.isMatched()) {
            unadjustedCount++;
          }
        }
      }
    }
    return unadjustedCount;
  }

  private int adjustRowNumbersFromLRI() {
    if (columns[0] == null) {
      return 0;
    }
    int unadjustedCount = 0;
    ColumnBand[] codewords =
      columns[0].getCodewords();
    for (int codewordsRow = 0; codewordsRow < codewords.length; codewordsRow++) {
      if (codewords[codewordsRow] == null) {
        continue;
      }
      int rowIndicatorRowNumber = codewords[codewordsRow].getBucket();
      int invalidRowCounts = 0;
      // Unlike the reverse scan, this one starts at the first data column and never visits the
      // indicator column.
      for (int barcodeColumn = 1; barcodeColumn < barcodeColumnCount + 1 &&
          invalidRowCounts < 2; barcodeColumn++) {
        ColumnBand codeword = columns[barcodeColumn].getCodewords()[codewordsRow];
        if (codeword != null) {
          invalidRowCounts = adjustRowNumberIfValid(rowIndicatorRowNumber, invalidRowCounts, codeword);
          if (!codeword.isMatched()) {
            unadjustedCount++;
          }
        }
      }
    }
    return unadjustedCount;
  }

  /**
   * invalidRowCounts is reset to 0 when the codeword accepts the row number, raised by one when it
   * rejects it, and left unchanged for an already matched codeword; for columns mismatch, matched,
   * mismatch it goes 1, 1, 2 and the caller's loop ends.
   */
  private static int adjustRowNumberIfValid(int rowIndicatorRowNumber, int invalidRowCounts,
                                            ColumnBand codeword) {
    if (codeword == null) {
      return invalidRowCounts;
    }
    if (!codeword.isMatched()) {
      if (codeword.matches(rowIndicatorRowNumber)) {
        codeword.setBucket(rowIndicatorRowNumber);
        invalidRowCounts = 0;
      } else {
        invalidRowCounts++;
      }
    }
    return invalidRowCounts;
  }

  /**
   * Collects up to 14 nearby codewords in priority order: the same column one row up and down (0,
   * 1), then the same row in the columns on either side (2, 3), then those side columns one row up
   * and down (4 to 7), then the same pattern two rows away (8 to 13). Slots past the array ends
   * stay null and are skipped.
   */
  private void adjustRowNumberFromNeighbours(int barcodeColumn, int codewordsRow, ColumnBand[] codewords) {
    ColumnBand[] previousColumnCodewords = columns[barcodeColumn - 1].getCodewords();
    ColumnBand[] nextColumnCodewords =
      previousColumnCodewords;
    // Without a column to the right, the left column serves both sides, so the right-hand slots
    // repeat the left-hand entries.
    if (columns[barcodeColumn + 1] != null) {
      nextColumnCodewords = columns[barcodeColumn + 1].getCodewords();
    }
    ColumnBand[] otherCodewords = new ColumnBand[14];

    otherCodewords[2] = previousColumnCodewords[codewordsRow];
    otherCodewords[3] = nextColumnCodewords[codewordsRow];

    if (codewordsRow > 0) {
      otherCodewords[0] = codewords[codewordsRow - 1];
      otherCodewords[4] = previousColumnCodewords[codewordsRow - 1];
      otherCodewords[5] = nextColumnCodewords[codewordsRow - 1];
    }
    if (codewordsRow > 1) {
      otherCodewords[8] = codewords[codewordsRow - 2];
      otherCodewords[10] = previousColumnCodewords[codewordsRow - 2];
      otherCodewords[11] = nextColumnCodewords[codewordsRow - 2];
    }
    if (codewordsRow < codewords.length - 1) {
      otherCodewords[1] = codewords[codewordsRow + 1];
      otherCodewords[6] = previousColumnCodewords[codewordsRow + 1];
      otherCodewords[7] = nextColumnCodewords[codewordsRow + 1];
    }
    if (codewordsRow < codewords.length - 2) {
      otherCodewords[9] = codewords[codewordsRow + 2];
      otherCodewords[12] = previousColumnCodewords[codewordsRow + 2];
      otherCodewords[13] = nextColumnCodewords[codewordsRow + 2];
    }
    // Takes the bucket of the first neighbour that is matched and has the same phase, so the slot
    // order decides which row number wins.
    for (ColumnBand otherCodeword : otherCodewords) {
      if (adoptRowNumberFrom(codewords[codewordsRow], otherCodeword)) {
        return;
      }
    }
  }

  private static boolean adoptRowNumberFrom(ColumnBand codeword, ColumnBand otherCodeword) {
    if (otherCodeword == null) {
      return false;
    }
    if (otherCodeword.isMatched() && otherCodeword.getPhase() == codeword.getPhase()) {
      codeword.setBucket(otherCodeword.getBucket());
      return true;
    }
    return false;
  }

  /**
   * @return number of barcode columns, not counting the two row indicator columns.
   *
   */
  int getBarcodeColumnCount() {
    return barcodeColumnCount;
  }

  /**
   * @return number of barcode rows.
   */
  int getBarcodeRowCount() {
    return image.getRowCount();
  }

  /**
   * @return error correction level of the barcode.
   */
  int getBarcodeECLevel() {
    return image.getEcLevel();
  }

  public void setBoundingBox(BoundingBox boundingBox) {
    this.boundingBox = boundingBox;
  }

  BoundingBox getBoundingBox() {
    return boundingBox;
  }

  /**
   * Slot 0 and slot barcodeColumnCount + 1 are the indicator columns; slots 1 to
   * barcodeColumnCount are data columns.
   */
  void setColumn(int barcodeColumn, DetectionResultColumn detectionResultColumn) {
    columns[barcodeColumn] = detectionResultColumn;
  }

  DetectionResultColumn getColumn(int barcodeColumn) {
    return columns[barcodeColumn];
  }

  @Override
  public String toString() {
    // Rows come from the first indicator column, or the last if the first is absent; each cell
    // prints bucket|value, or blanks for a missing column or codeword.
    DetectionResultColumn rowIndicatorColumn = columns[0];
    if (rowIndicatorColumn == null) {
      rowIndicatorColumn = columns[barcodeColumnCount + 1];
    }
    Formatter formatter = new Formatter();
    for (int codewordsRow = 0; codewordsRow < rowIndicatorColumn.getCodewords().length; codewordsRow++) {
      formatter.format("CW %3d:", codewordsRow);
      for (int barcodeColumn = 0; barcodeColumn < barcodeColumnCount + 2; barcodeColumn++) {
        if (columns[barcodeColumn] == null) {
          formatter.format("    |   ");
          continue;
        }
        ColumnBand codeword = columns[barcodeColumn].getCodewords()[codewordsRow];
        if (codeword == null) {
          formatter.format("    |   ");
          continue;
        }
        formatter.format(" %3d|%3d", codeword.getBucket(), codeword.getValue());
      }
      formatter.format("%n");
    }
    String result = formatter.toString();
    formatter.close();
    return result;
  }

}
