/*
 * Checks the row-indicator codewords of one side column of a barcode grid. findDetectionResult
 * recomputes each codeword's bucket, reads layout figures from the codeword values by bucket mod
 * 3, builds a MatrixLayout and clears codewords that disagree with it. adjustPatterns and
 * pruneRows then walk the slots between the side's top and bottom corners, keeping buckets that
 * repeat or rise by one and clearing outliers. countRowHits tallies the survivors per bucket. Each
 * pass clears entries in the array from getCodewords in place, so later passes see earlier
 * removals.
 */
package app.core;

/**
 * 条形码左右两侧的行指示列
 */

final class BarcodeSideDetector extends DetectionResultColumn {
  /**
   * True for the left column. It picks the left or right bounding-box corners, and when false it
   * shifts each bucket by 2 before the mod-3 decode.
   */
  private final boolean mLeft;

  BarcodeSideDetector(BoundingBox boundingBox, boolean left) {
    super(boundingBox);
    mLeft = left;
  }

    /**
     * Recomputes the bucket of every non-null codeword so the passes below compare fresh values.
     */
    void resetRows(){
        for(ColumnBand codeWord : getCodewords()) {
            if(codeWord != null) {
                codeWord.computeBucket();
            }
        }

    }

  /**
   * Scans slots from the top corner's index to the bottom corner's. unadjustedRow is the last
   * accepted bucket and starts at -1, so a first bucket of 0 counts as a one-step move.
   * sameRowCount is the current run of equal buckets, and maxRowDiff is the longest finished run.
   * Returns slots per grid row rounded half up: 95 slots over 30 rows gives 3.17 + 0.5, truncated
   * to 3.
   */
  int adjustPatterns(MatrixLayout matrixLayout) {
    ColumnBand[] codeWords = getCodewords();
      resetRows();
      removeInvalidRows(codeWords, matrixLayout);

      int unadjustedRow = -1;
      int maxRowDiff = 1;
      int sameRowCount =0;


      BoundingBox boundingBox = getBoundingBox();
      Point2 topPoint = mLeft ? boundingBox.getTopLeft() : boundingBox.getTopRight();
      Point2 bottomPoint = mLeft ? boundingBox.getBottomLeft() : boundingBox.getBottomRight();
        int firstRow = imageRowToCodewordIndex((int) topPoint.getY());
        int lastRow = imageRowToCodewordIndex((int) bottomPoint.getY());
        float averageRowHeight = (float) (lastRow - firstRow) / matrixLayout.getRowCount();

      for(int rowIndex = firstRow; rowIndex < lastRow; rowIndex++) {
          if(codeWords[rowIndex] != null){
              ColumnBand column = codeWords[rowIndex];
              int codeWordRow = 0;
              codeWordRow = column.getBucket();
              int currentRowDiff = codeWordRow - unadjustedRow;
              if(currentRowDiff == 0) {
                  sameRowCount++;
              } else if (currentRowDiff == 1) {
                  maxRowDiff = Math.max(maxRowDiff, sameRowCount);
                  sameRowCount = 1;
                  unadjustedRow = column.getBucket();
              } else if(currentRowDiff < 0 || column.getBucket() >= matrixLayout.getRowCount() || currentRowDiff > rowIndex) {
                    codeWords[rowIndex] = null;
              }else{
                  // A jump beyond the next bucket is widened when the longest run exceeds two:
                  // with maxRowDiff 4, a jump of 3 becomes 6 slots to search above.
                  if(maxRowDiff > 2) {
                      currentRowDiff *= (maxRowDiff - 2);
                    }

                  // Starting true when the widened jump reaches the slot index clears the codeword
                  // and keeps rowIndex - i at 1 or more inside the loop.
                  boolean lastColumnFound = currentRowDiff >= rowIndex;
                  for(int i = 1; i <= currentRowDiff && !lastColumnFound; i++) {
                      lastColumnFound = codeWords[rowIndex - i] != null;
                  }

                  // Any non-null slot within that distance above clears this codeword. An empty
                  // stretch lets its bucket start a new run.
                  if(lastColumnFound) {
                      codeWords[rowIndex] = null;
                  } else{
                      unadjustedRow = column.getBucket();
                      sameRowCount = 1;
                  }
              }

          }
      }

    return (int) (averageRowHeight + 0.5);
  }
    /**
     * Returns null when no layout decodes. pruneRows clears buckets at or past the row count only
     * inside the corner span, so this check still throws Failure for such a bucket elsewhere.
     */
    int[] countRowHits() throws Failure{
         MatrixLayout matrixLayout = findDetectionResult();
        if(matrixLayout == null){
            return null;
        }
        pruneRows(matrixLayout);
        int[] hits = new int[matrixLayout.getRowCount()];

        for(ColumnBand codeWord: getCodewords()){
            if(codeWord != null) {
                final int rowNumber =  codeWord.getBucket();
                if(rowNumber >= hits.length){
                    throw Failure.newFailure();
                }
                hits[rowNumber]++;
            }
        }
        return hits;
    }

    /**
     * Lighter pass over the same corner span as adjustPatterns. It recomputes each bucket and
     * clears only codewords whose bucket is past the row count and neither equals nor is one above
     * the last accepted bucket.
     */
    int pruneRows(MatrixLayout matrixLayout){
        int unadjustedRow = -1;
        int maxRowDiff = 1;
        int sameRowCount =0;


        BoundingBox boundingBox = getBoundingBox();
        Point2 topPoint = mLeft ? boundingBox.getTopLeft() : boundingBox.getTopRight();
        Point2 bottomPoint = mLeft ? boundingBox.getBottomLeft() : boundingBox.getBottomRight();
        int firstRow = imageRowToCodewordIndex((int) topPoint.getY());
        int lastRow = imageRowToCodewordIndex((int) bottomPoint.getY());
        float averageRowHeight = (float) (lastRow - firstRow) / matrixLayout.getRowCount();
        ColumnBand[] codeWords = getCodewords();
        for(int rowIndex = firstRow; rowIndex < lastRow; rowIndex++){
            if(codeWords[rowIndex] != null){
                ColumnBand codeword = codeWords[rowIndex];
                codeword.computeBucket();

                int currentRowDiff = codeword.getBucket() -unadjustedRow ;

                if(currentRowDiff == 0){
                    sameRowCount ++;
                }else if(currentRowDiff ==1){
                    maxRowDiff = Math.max(maxRowDiff, sameRowCount);
                    sameRowCount =1;
                    unadjustedRow = codeword.getBucket();
                }else if(codeword.getBucket() >= matrixLayout.getRowCount()){
                    codeWords[rowIndex] = null;
                }else{
                    unadjustedRow = codeword.getBucket();
                    sameRowCount =1;
                }

            }

        }
        return (int) (averageRowHeight+0.5);

    }

  /**
   * Reads value mod 30 by the row's remainder mod 3. Remainder 0 gives top rows value*3+1, 1 gives
   * EC level value/3 and bottom rows value%3, and 2 gives columns value+1. For example, value 7
   * gives 22 top rows at remainder 0, and EC level 2 with 1 bottom row at remainder 1.
   */
  MatrixLayout findDetectionResult() {
      ColumnBand[] codewords = getCodewords();
      IntArrayHolder columnHolder = new IntArrayHolder();
      IntArrayHolder topHolder = new IntArrayHolder();
      IntArrayHolder bottomHolder =new IntArrayHolder();
      IntArrayHolder eclvlHolder = new IntArrayHolder();
      for(ColumnBand codewordsRow : codewords){
          if(codewordsRow != null){
              codewordsRow.computeBucket();
              int value = codewordsRow.getValue() % 30;
              int row = codewordsRow.getBucket();
              // On the right, bucket 1 becomes 3, remainder 0, so the sides read each figure from
              // different buckets. A negative bucket gives a negative remainder that matches no
              // case.
              if(!mLeft) {
                  row += 2;
              }
              // 按行号对3取余，分别记录不同的布局信息
              switch(row % 3){
                  case 0:
                      topHolder.setValue (value * 3+1);
                          break;
                  case 1:
                      eclvlHolder.setValue (value /3);
                       bottomHolder.setValue (value % 3);
                      break;
                  case 2:
                      columnHolder.setValue (value +1);
                      break;
              }

          }

      }
      // Rejects the layout when any figure was never seen, columns are below 1, or top plus bottom
      // rows fall outside 3 to 90. Only the first entry of each holder is used.
      if(columnHolder.getValues().length == 0 || topHolder.getValues().length == 0 || bottomHolder.getValues().length == 0|| eclvlHolder.getValues().length == 0 || columnHolder.getValues()[0] <1 || topHolder.getValues()[0] +bottomHolder.getValues()[0] <3 || topHolder.getValues()[0] +bottomHolder.getValues()[0] >90){
          return null;
      }

      MatrixLayout matrixLayout = new MatrixLayout(columnHolder.getValues()[0], topHolder.getValues()[0],bottomHolder.getValues()[0] ,eclvlHolder.getValues()[0]);
      removeInvalidRows(codewords,matrixLayout);
    return matrixLayout;
  }

    /**
     * Clears codewords whose bucket exceeds the row count or whose decoded figure differs from the
     * layout, using the same mod-3 mapping as findDetectionResult.
     */
    private void removeInvalidRows(ColumnBand[] codeWords, MatrixLayout matrixLayout) {
        for(int codeWordsIndex = 0;codeWordsIndex < codeWords.length;codeWordsIndex++){
            ColumnBand codeword = codeWords[codeWordsIndex];
            if(codeWords[codeWordsIndex] == null){
                continue;
            }
            int value = codeword.getValue() % 30;
            int row = codeword.getBucket();
            if(row > matrixLayout.getRowCount()){
                codeWords[codeWordsIndex] =null;
                continue;
            }
            if(!mLeft){
                row +=2;
            }
            switch (row % 3) {
                case 0:
                    if(value*3 +1 !=matrixLayout.getTopRows()){
                        codeWords[codeWordsIndex] = null;
                    }
                    break;

                case 1:
                    if(value /3 != matrixLayout.getEcLevel() || value %3 !=matrixLayout.getBottomRows() ){
                        codeWords[codeWordsIndex] = null;
                    }
                    break;
                case 2:
                    if(value +1 !=matrixLayout.getColumnCount()){
                        codeWords[codeWordsIndex] = null;
                    }

            }

        }
    }


    boolean isLeft() {
    return mLeft;
  }

  @Override
  public String toString() {
    return "IsLeft: " + mLeft + '\n' + super.toString();
  }
}
