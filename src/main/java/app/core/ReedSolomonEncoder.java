package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes Reed-Solomon error correction codewords over the given field. The generator
 * polynomials are built once per degree and kept.
 */
final class ReedSolomonEncoder {

    private final GaloisField field;
    private final List<GaloisPolynomial> cachedGenerators;

    ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        this.cachedGenerators = new ArrayList<GaloisPolynomial>();
        cachedGenerators.add(new GaloisPolynomial(field, new int[]{1}));
    }

    /**
     * The product of (x - a^(i + generatorBase)) for i below degree.
     */
    private GaloisPolynomial buildGenerator(int degree) {
        if (degree >= cachedGenerators.size()) {
            GaloisPolynomial lastGenerator = cachedGenerators.get(cachedGenerators.size() - 1);
            for (int d = cachedGenerators.size(); d <= degree; d++) {
                GaloisPolynomial nextGenerator = lastGenerator.multiply(
                        new GaloisPolynomial(field, new int[]{1, field.exp(d - 1 + field.getGeneratorBase())}));
                cachedGenerators.add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return cachedGenerators.get(degree);
    }

    /**
     * toEncode holds the data codewords followed by ecBytes places, which are filled with the
     * error correction codewords.
     */
    void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        GaloisPolynomial generator = buildGenerator(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        GaloisPolynomial info = new GaloisPolynomial(field, infoCoefficients);
        info = info.multiplyByMonomial(ecBytes, 1);
        GaloisPolynomial remainder = info.divide(generator)[1];
        int[] coefficients = remainder.getCoefficients();
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
    }
}
