/*
 * Reads a QR symbol's format information, version and data codewords from a square module matrix,
 * caching format and version once they decode. readCodewords reads the format first to choose the
 * data mask and applies that mask to the matrix itself. It then walks the non-function modules in
 * two-column zigzags and assembles bytes. reapplyMask applies the cached mask to the matrix again.
 * setMirror clears both caches and makes readBit swap coordinates, while mirror transposes the
 * matrix in place.
 */
package app.core;

final class QrBitMatrixParser {

  private final BitMatrix matrix;
  private Version cachedVersion;
  private FormatInformation cachedFormatInformation;
  private boolean mirrored;

  /**
   * QR sizes are 21 plus a multiple of 4, so the dimension mod 4 is 1 (21, 25, 29 and so on). Any
   * other height fails before the matrix is stored.
   */
  QrBitMatrixParser(BitMatrix bitMatrix) throws Failure {
    int dimension = bitMatrix.getHeight();

    if (dimension < 0x15 || (dimension & 0x03) != 1) {
      throw Failure.newFailure();
    }
    this.matrix = bitMatrix;

  }

  FormatInformation readFormatInformation() throws Failure {

    if (cachedFormatInformation != null) {
      return cachedFormatInformation;
    }
    
    // Each readBit shifts the accumulator left and appends one module, so the first module read
    // becomes the most significant of the 15 bits (6 + 3 + 6).
    int formatInfo = 0;

    for (int x = 0; x < 6; x++) {
      formatInfo = readBit(x, 8, formatInfo);
    }
    
    // Index 6 is skipped in both directions because it holds the timing pattern.
    formatInfo = readBit(7, 8, formatInfo);
    formatInfo = readBit(8, 8, formatInfo);
    formatInfo = readBit(8, 7, formatInfo);

    for (int p = 5; p >= 0; p--) {
      formatInfo = readBit(8, p, formatInfo);
    }

    // Second copy of the format bits, split between the other two corners.
    int dimension = matrix.getHeight();
    int altFormatInfo = 0;
    int c = dimension - 7;

    // These loops read the second 15-bit copy: 7 modules, then 8.
    for (int p = dimension - 1; p >= c; p--) {
      altFormatInfo = readBit(8, p, altFormatInfo);
    }
    for (int p = dimension - 8; p < dimension; p++) {
      altFormatInfo = readBit(p, 8, altFormatInfo);
    }

    // A null decode is treated as failure. Since the cache stays null, a later call reads the bits
    // again.
    cachedFormatInformation = FormatInformation.decodeFormatInformation(formatInfo, altFormatInfo);

    if (cachedFormatInformation == null) {
      throw Failure.newFailure();
    } else {
      return cachedFormatInformation;
    }

  }

  Version readVersion() throws Failure {
    
    if (cachedVersion != null){
      return cachedVersion;
    } 

    int dimension = matrix.getHeight();

    // The provisional version comes from the size: (dimension - 17) / 4, so 45 gives 7. Versions
    // up to 6 carry no version bits, so the size alone decides, and that result is not cached.
    int provisionalVersion = (dimension - 17) >> 2;

    if (provisionalVersion <= 6) {
      return Version.getVersionForNumber(provisionalVersion);
    }

    int versionBits = 0;
    int d = dimension - 11;

    // Reads the first 6-by-3 version block, 18 bits with the most significant first. The fallback
    // below reads the same block with its coordinates swapped.
    for (int j = 5; j >= 0; j--) {
      for (int k = dimension - 9; k >= d; k--) {
        versionBits = readBit(k, j, versionBits);
      }
    }

    Version theParsedVersion = Version.decodeVersionInformation(versionBits);
    // A decoded version is accepted only if its dimension matches the matrix.
    if (theParsedVersion != null && theParsedVersion.getDimensionForVersion() == dimension) {
      cachedVersion = theParsedVersion;
      return theParsedVersion;
    }

    // Fall back to the second copy of the version bits.
    versionBits = 0;

    for (int j = 5; j >= 0; j--) {
      for (int k = dimension - 9; k >= d; k--) {
        versionBits = readBit(j, k, versionBits);
      }
    }

    theParsedVersion = Version.decodeVersionInformation(versionBits);

    if (theParsedVersion != null && theParsedVersion.getDimensionForVersion() == dimension) {
      cachedVersion = theParsedVersion;
      return theParsedVersion;
    } else {
      throw Failure.newFailure();
    }
    
  }

  private int readBit(int i, int j, int bitInitialIndex) {
    // When mirrored, the coordinates are swapped, which reads the transposed matrix without
    // changing it.
    return (mirrored ? matrix.get(j, i) : matrix.get(i, j))
        ? (bitInitialIndex << 1) | 0x01 : bitInitialIndex << 1;
  }

  byte[] readCodewords() throws Failure {

    FormatInformation formatInfo = readFormatInformation();
    Version version = readVersion();

    // The mask is applied to the shared matrix, so this call changes it.
    MaskPattern dataMask = MaskPattern.forIndex(formatInfo.getDataMask());
    int dimension = matrix.getHeight();
    dataMask.applyTo(matrix, dimension);

    // Modules set in this pattern are skipped; only the remaining modules contribute data bits.
    BitMatrix functionPattern = version.buildFunctionPattern();

    boolean readingUp = true;
    byte byteArray[] = new byte[version.getTotalCodewords()];
    int bitsRead = 0;
    int currentByte = 0;
    int readingByteIndex = 0;

    // Column pairs are read from the right edge. A pair that would start at column 6 shifts to 5,
    // so the timing column is never read. For size 21 the pairs start at 20, 18, …, 8, then 5, 3
    // and 1.
    for (int j = dimension - 1; j > 0; j -= 2) {

      if (j == 6) {
        j--;
      }

      for (int count = 0; count < dimension; count++) {

        // The first pair is read bottom to top, and the direction flips after each pair.
        int i = readingUp ? dimension - 1 - count : count;

        // Within a row, the right column of the pair is read before the left one.
        for (int col = 0; col < 2; col++) {

          if (!functionPattern.get(j - col, i)) {

            bitsRead++;
            currentByte <<= 1;


            if (matrix.get(j - col, i)) {
              currentByte |= 1;
            }


            if (bitsRead == 8) {
              byteArray[readingByteIndex++] = (byte) currentByte;

              bitsRead = 0;
              currentByte = 0;
            }

          }

        }

      }

      readingUp ^= true;

    }

    // The data modules must yield exactly the version's codeword count; any other count fails.
    if (readingByteIndex != version.getTotalCodewords()) {
      throw Failure.newFailure();
    }

    return byteArray;

  }

  /**
   * Does nothing unless format information was read successfully earlier.
   */
  void reapplyMask() {

    if (cachedFormatInformation == null) {
      return; // We don't have format information.
    }

    MaskPattern dataMask = MaskPattern.forIndex(cachedFormatInformation.getDataMask());
    int dimension = matrix.getHeight();
    dataMask.applyTo(matrix, dimension);

  }

  /**
   * Clearing the caches forces format and version to be reread in the new orientation.
   */
  void setMirror(boolean mirror) {
    cachedVersion = null;
    cachedFormatInformation = null;
    mirrored = mirror;
  }

  /**
   * Each cell pair above the diagonal is exchanged by flipping both cells when they differ, which
   * for bits has the same effect as a swap.
   */
  void mirror() {
    for (int x = 0; x < matrix.getWidth(); x++) {
      for (int y = x + 1; y < matrix.getHeight(); y++) {
        if (matrix.get(x, y) != matrix.get(y, x)) {
          matrix.flip(y, x);
          matrix.flip(x, y);
        }
      }
    }
  }
  
}
