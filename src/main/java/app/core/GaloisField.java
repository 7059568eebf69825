/*
 * Builds exponent and logarithm tables for GF(2^m) from a primitive polynomial, so exp, log,
 * multiply and inverse become table reads while addition is XOR. The constructor fills both tables
 * before creating the cached zero and one polynomials, which belong to this field; the preset
 * fields are shared static instances.
 */
package app.core;

/**
 * <p>
 * This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.
 * </p>
 * <p>
 * Elements of GF(2^m) are represented as an <code>int</code>.
 * </p>
 *
 * @see GaloisPolynomial
 */
public final class GaloisField {

    public static final GaloisField FIELD_4201 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1033 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_67 = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_19 = new GaloisField(0x13, 16, 1);
    public static final GaloisField FIELD_285 = new GaloisField(0x11D, 256, 0);
    /**
     * x^8 + x^5 + x^3 + x^2 + 1
     */
    public static final GaloisField FIELD_301 = new GaloisField(0x12D, 256, 1);
    public static final GaloisField FIELD_301_ALIAS = FIELD_301;
    public static final GaloisField FIELD_67_ALIAS = FIELD_67;
    private final int size;
    private final int primitive;
    private final int generatorBase;
    private final int[] expTable;
    private final int[] logTable;
    private final GaloisPolynomial zero;
    private final GaloisPolynomial one;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;

        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        // Each step multiplies by x; once the value reaches size it has a bit above the field
        // width, so XOR with the primitive polynomial reduces it. For FIELD_19 (0x13, size 16) the
        // run is 1, 2, 4, 8, then 16 ^ 0x13 = 3, so expTable[4] is 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stops before size - 1 because expTable[size - 1] has wrapped back to 1 and would
        // overwrite logTable[1] = 0; logTable[0] is never set, and log rejects 0.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPolynomial(this, new int[]{0}); // 0
        one = new GaloisPolynomial(this, new int[]{1});  // 1
    }

    GaloisPolynomial getZero() {
        return zero;
    }

    GaloisPolynomial getOne() {
        return one;
    }

    /**
     * @return the monomial representing coefficient * x^degree
     */
    GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        // Slot 0 holds the coefficient and the other slots stay zero, giving degree + 1 entries
        // with the leading term first.
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    /**
     * Addition and subtraction are the same operation (XOR) in GF(2^m).
     */
    static int addOrSubtract(int x, int y) {
        return x ^ y;
    }

    int exp(int exp) {
        return expTable[exp];
    }

    int log(int exp) {
        if (exp == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[exp];
    }

    int inverse(int exp) {
        if (exp == 0) {
            throw new ArithmeticException();
        }
        // Nonzero elements repeat with period size - 1, so x^(size - 1 - log) is the reciprocal;
        // in GF(16) the inverse of 2 (log 1) is expTable[14].
        return expTable[size - logTable[exp] - 1];
    }

    int multiply(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        // Adds the logarithms modulo size - 1 and maps back; in GF(16), 2 * 8 gives logs 1 + 3 =
        // 4, and expTable[4] = 3.
        return expTable[(logTable[x] + logTable[y]) % (size - 1)];
    }

    public int getSize() {
        return size;
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

}
