package app.core;

abstract class MaskPattern {
    /**
     * Array position must equal the mask index: forIndex(5) returns MaskPattern101. These are the
     * eight QR code data-mask conditions.
     */
    private static final MaskPattern[] MASKS = new MaskPattern[]{new MaskPattern000(), new MaskPattern001(), new MaskPattern010(), new MaskPattern011(), new MaskPattern100(), new MaskPattern101(), new MaskPattern110(), new MaskPattern111()};

    private MaskPattern() {
    }

    /**
     * i is the row and j is the column.
     */
    abstract boolean isMasked(int i, int j);

    final void applyTo(BitMatrix bits, int dimension) {
        for (int y = 0; y < dimension; ++y) {
            for (int x = 0; x < dimension; ++x) {
                if (!this.isMasked(y, x)) continue;
                // isMasked takes the row first, but flip is given x first.
                bits.flip(x, y);
            }
        }
    }

    static MaskPattern forIndex(int location) {
        if (location < 0 || location > 7) {
            throw new IllegalArgumentException();
        }
        return MASKS[location];
    }

    private static final class MaskPattern111
            extends MaskPattern {
        private MaskPattern111() {
        }

        @Override
        boolean isMasked(int i, int j) {
            // + and * bind tighter than &, so this is (((i+j)&1) + (i*j)%3) & 1.
            return ((i + j & 1) + i * j % 3 & 1) == 0;
        }
    }

    private static final class MaskPattern110
            extends MaskPattern {
        private MaskPattern110() {
        }

        @Override
        boolean isMasked(int i, int j) {
            return ((i * j & 1) + i * j % 3 & 1) == 0;
        }
    }

    private static final class MaskPattern101
            extends MaskPattern {
        private MaskPattern101() {
        }

        @Override
        boolean isMasked(int i, int j) {
            // With i=2 and j=3 the product is 6, so 6&1=0 and 6%3=0, and the module is masked.
            return (i * j & 1) + i * j % 3 == 0;
        }
    }

    private static final class MaskPattern100
            extends MaskPattern {
        private MaskPattern100() {
        }

        @Override
        boolean isMasked(int i, int j) {
            // Integer division groups cells into blocks of two rows by three columns.
            return (i / 2 + j / 3 & 1) == 0;
        }
    }

    private static final class MaskPattern011
            extends MaskPattern {
        private MaskPattern011() {
        }

        @Override
        boolean isMasked(int i, int j) {
            return (i + j) % 3 == 0;
        }
    }

    private static final class MaskPattern010
            extends MaskPattern {
        private MaskPattern010() {
        }

        @Override
        boolean isMasked(int i, int j) {
            return j % 3 == 0;
        }
    }

    private static final class MaskPattern001
            extends MaskPattern {
        private MaskPattern001() {
        }

        @Override
        boolean isMasked(int i, int j) {
            return (i & 1) == 0;
        }
    }

    private static final class MaskPattern000
            extends MaskPattern {
        private MaskPattern000() {
        }

        @Override
        boolean isMasked(int i, int j) {
            return (i + j & 1) == 0;
        }
    }

}
