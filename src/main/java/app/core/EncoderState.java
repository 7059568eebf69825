package app.core;

/**
 * A Data Matrix symbol size (ECC 200): how many data and error correction codewords it holds,
 * the size of its data regions and how many there are, and how its codewords split into
 * interleaved Reed-Solomon blocks.
 */
class EncoderState {

    /**
     * The symbols by capacity, square and rectangular mixed (ISO/IEC 16022 table 7).
     */
    private static final EncoderState[] SYMBOLS = {
            new EncoderState(false, 3, 5, 8, 8, 1),
            new EncoderState(false, 5, 7, 10, 10, 1),
            /*rect*/new EncoderState(true, 5, 7, 16, 6, 1),
            new EncoderState(false, 8, 10, 12, 12, 1),
            /*rect*/new EncoderState(true, 10, 11, 14, 6, 2),
            new EncoderState(false, 12, 12, 14, 14, 1),
            /*rect*/new EncoderState(true, 16, 14, 24, 10, 1),

            new EncoderState(false, 18, 14, 16, 16, 1),
            new EncoderState(false, 22, 18, 18, 18, 1),
            /*rect*/new EncoderState(true, 22, 18, 16, 10, 2),
            new EncoderState(false, 30, 20, 20, 20, 1),
            /*rect*/new EncoderState(true, 32, 24, 16, 14, 2),
            new EncoderState(false, 36, 24, 22, 22, 1),
            new EncoderState(false, 44, 28, 24, 24, 1),
            /*rect*/new EncoderState(true, 49, 28, 22, 14, 2),

            new EncoderState(false, 62, 36, 14, 14, 4),
            new EncoderState(false, 86, 42, 16, 16, 4),
            new EncoderState(false, 114, 48, 18, 18, 4),
            new EncoderState(false, 144, 56, 20, 20, 4),
            new EncoderState(false, 174, 68, 22, 22, 4),

            new EncoderState(false, 204, 84, 24, 24, 4, 102, 42),
            new EncoderState(false, 280, 112, 14, 14, 16, 140, 56),
            new EncoderState(false, 368, 144, 16, 16, 16, 92, 36),
            new EncoderState(false, 456, 192, 18, 18, 16, 114, 48),
            new EncoderState(false, 576, 224, 20, 20, 16, 144, 56),
            new EncoderState(false, 696, 272, 22, 22, 16, 174, 68),
            new EncoderState(false, 816, 336, 24, 24, 16, 136, 56),
            new EncoderState(false, 1050, 408, 18, 18, 36, 175, 68),
            new EncoderState(false, 1304, 496, 20, 20, 36, 163, 62),
            new DataBlockTable(),
    };

    private final boolean rectangular;
    private final int dataCapacity;
    private final int errorCodewords;
    private final int matrixWidth;
    private final int matrixHeight;
    private final int dataRegions;
    private final int rsBlockData;
    private final int rsBlockError;

    private EncoderState(boolean rectangular, int dataCapacity, int errorCodewords,
                         int matrixWidth, int matrixHeight, int dataRegions) {
        this(rectangular, dataCapacity, errorCodewords, matrixWidth, matrixHeight, dataRegions,
                dataCapacity, errorCodewords);
    }

    EncoderState(boolean rectangular, int dataCapacity, int errorCodewords,
                 int matrixWidth, int matrixHeight, int dataRegions,
                 int rsBlockData, int rsBlockError) {
        this.rectangular = rectangular;
        this.dataCapacity = dataCapacity;
        this.errorCodewords = errorCodewords;
        this.matrixWidth = matrixWidth;
        this.matrixHeight = matrixHeight;
        this.dataRegions = dataRegions;
        this.rsBlockData = rsBlockData;
        this.rsBlockError = rsBlockError;
    }

    /**
     * The smallest symbol of the allowed shape and size range that holds dataCodewords. When none
     * does, throws if fail is set, else returns null.
     */
    static EncoderState create(int dataCodewords, ShapeHint shape, SymbolShape minSize, SymbolShape maxSize,
                               boolean fail) {
        for (EncoderState symbol : SYMBOLS) {
            if (shape == ShapeHint.FORCE_SQUARE && symbol.rectangular) {
                continue;
            }
            if (shape == ShapeHint.FORCE_RECTANGLE && !symbol.rectangular) {
                continue;
            }
            if (minSize != null
                    && (symbol.getSymbolWidth() < minSize.getWidth()
                    || symbol.getSymbolHeight() < minSize.getHeight())) {
                continue;
            }
            if (maxSize != null
                    && (symbol.getSymbolWidth() > maxSize.getWidth()
                    || symbol.getSymbolHeight() > maxSize.getHeight())) {
                continue;
            }
            if (dataCodewords <= symbol.dataCapacity) {
                return symbol;
            }
        }
        if (fail) {
            throw new IllegalArgumentException(
                    "Can't find a symbol arrangement that matches the message. Data codewords: " + dataCodewords);
        }
        return null;
    }

    private int getHorizontalDataRegions() {
        switch (dataRegions) {
            case 1:
                return 1;
            case 2:
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
            default:
                throw new IllegalStateException("Cannot handle this number of data regions");
        }
    }

    private int getVerticalDataRegions() {
        switch (dataRegions) {
            case 1:
            case 2:
                return 1;
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
            default:
                throw new IllegalStateException("Cannot handle this number of data regions");
        }
    }

    /**
     * Width in modules: the data regions plus a finder and a timing line around each.
     */
    private int getSymbolWidth() {
        return getHorizontalDataRegions() * matrixWidth + (getHorizontalDataRegions() * 2);
    }

    private int getSymbolHeight() {
        return getVerticalDataRegions() * matrixHeight + (getVerticalDataRegions() * 2);
    }

    public final int getDataCapacity() {
        return dataCapacity;
    }

    /**
     * The number of interleaved Reed-Solomon blocks.
     */
    public int getColumnCount() {
        return dataCapacity / rsBlockData;
    }

    /**
     * The number of data codewords of block i.
     */
    public int getRowsForIndex(int i) {
        return rsBlockData;
    }
}
