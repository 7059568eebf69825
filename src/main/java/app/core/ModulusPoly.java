/*
 * Polynomial over a ModulusGF field, held as a coefficient array from highest degree to lowest,
 * with coefficient arithmetic delegated to the field's add, subtract and multiply. The constructor
 * strips leading zeros, so the array length is always the degree plus one and a zero polynomial is
 * the single-entry array {0}. Operations with a zero result return the field's getZero value. Each
 * binary operation first checks that both operands use an equal field.
 */
package app.core;

final class ModulusPoly {
    private final ModulusGF field;
    private final int[] coefficients;

    /**
     * Throws on an empty array. The given array is kept as is when it has one entry or a nonzero
     * first entry; otherwise a trimmed copy is made.
     */
    ModulusPoly(final ModulusGF modulusGF, final int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = modulusGF;
        final int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            // strip leading zero coefficients
            int n;
            // Finds the first nonzero index n; for example {0,0,3,1} gives n = 2 and the
            // coefficients {3,1}, meaning 3x + 1.
            for (n = 1; n < length && coefficients[n] == 0; ++n) {
            }
            // All zeros normalise to {0}, so that isZero holds.
            if (n == length) {
                this.coefficients = new int[] { 0 };
            }
            else {
                this.coefficients = new int[length - n];
                System.arraycopy(coefficients, n, this.coefficients, 0, this.coefficients.length);
            }
        }
        else {
            this.coefficients = coefficients;
        }
    }

    int getDegree() {
        return this.coefficients.length - 1;
    }

    boolean isZero() {
        // Relies on that normalisation: only the zero polynomial can have 0 as its leading entry.
        return this.coefficients[0] == 0;
    }

    int getCoefficient(final int degree) {
        // Degrees count from the end of the array: in {3,1}, degree 0 is 1 and degree 1 is 3.
        return this.coefficients[this.coefficients.length - 1 - degree];
    }

    int evaluateAt(final int a) {
        // At zero only the constant term is left.
        if (a == 0) {
            return this.getCoefficient(0);
        }
        final int length = this.coefficients.length;
        // At one every power equals 1, so the value is the field sum of all coefficients.
        if (a == 1) {
            int sum = 0;
            for (final int coefficient : this.coefficients) {
                sum = this.field.add(sum, coefficient);
            }
            return sum;
        }
        // Horner's rule from the highest coefficient: for {3,1} at a = 2 it computes 3*2 + 1 with
        // field operations.
        int result = this.coefficients[0];
        for (int i = 1; i < length; ++i) {
            result = this.field.add(this.field.multiply(a, result), this.coefficients[i]);
        }
        return result;
    }

    /**
     * Field sum of two polynomials. A zero operand makes it return the other operand object
     * itself.
     */
    ModulusPoly addOrSubtract(final ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (this.isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = this.coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            final int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        // The larger array's extra high-degree entries are copied unchanged, and the rest are
        // added pairwise, aligned at the constant term: {1,2,3} plus {4,5} gives {1, 2+4, 3+5}.
        final int[] array = new int[larger.length];
        final int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, array, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; ++i) {
            array[i] = this.field.add(smaller[i - lengthDiff], larger[i]);
        }
        return new ModulusPoly(this.field, array);
    }

    ModulusPoly subtract(final ModulusPoly modulusPoly) {
        if (!this.field.equals(modulusPoly.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (modulusPoly.isZero()) {
            return this;
        }
        // Subtraction as addition of the negated polynomial.
        return this.addOrSubtract(modulusPoly.negative());
    }

    ModulusPoly multiply(final ModulusPoly modulusPoly) {
        if (!this.field.equals(modulusPoly.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (this.isZero() || modulusPoly.isZero()) {
            return this.field.getZero();
        }
        final int[] coefficients = this.coefficients;
        final int length = coefficients.length;
        final int[] coefficients2 = modulusPoly.coefficients;
        final int length2 = coefficients2.length;
        // The product's degree is the sum of the two degrees, hence length + length2 - 1 slots;
        // each pair of terms is added into slot i + j.
        final int[] array = new int[length + length2 - 1];
        for (int i = 0; i < length; ++i) {
            final int coefficient = coefficients[i];
            for (int j = 0; j < length2; ++j) {
                array[i + j] = this.field.add(array[i + j], this.field.multiply(coefficient, coefficients2[j]));
            }
        }
        return new ModulusPoly(this.field, array);
    }

    ModulusPoly negative() {
        final int length = this.coefficients.length;
        final int[] array = new int[length];
        for (int i = 0; i < length; ++i) {
            // Each coefficient is negated in the field as 0 minus it.
            array[i] = this.field.subtract(0, this.coefficients[i]);
        }
        return new ModulusPoly(this.field, array);
    }

    ModulusPoly multiplyByScalar(final int scalar) {
        // Scalars 0 and 1 skip the loop; 1 returns this same object.
        if (scalar == 0) {
            return this.field.getZero();
        }
        if (scalar == 1) {
            return this;
        }
        final int length = this.coefficients.length;
        final int[] array = new int[length];
        for (int i = 0; i < length; ++i) {
            array[i] = this.field.multiply(this.coefficients[i], scalar);
        }
        return new ModulusPoly(this.field, array);
    }

    ModulusPoly multiplyByMonomial(final int degree, final int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.field.getZero();
        }
        final int length = this.coefficients.length;
        // The extra degree slots at the end stay zero, which raises every term by degree: {3,1}
        // times 2x^2 gives {6,2,0,0}, computed with field products.
        final int[] array = new int[length + degree];
        for (int i = 0; i < length; ++i) {
            array[i] = this.field.multiply(this.coefficients[i], coefficient);
        }
        return new ModulusPoly(this.field, array);
    }

    @Override
    public String toString() {
        // Builds the text from highest degree down, so {3,0,1} gives 3x^2 + 1; the size passed is
        // only an initial capacity.
        final StringBuilder sb = new StringBuilder(this.getDegree() * 8);
        for (int i = this.getDegree(); i >= 0; --i) {
            int n = this.getCoefficient(i);
            if (n != 0) {
                // A negative value prints as a minus sign followed by its magnitude; a coefficient
                // of 1 is written out only on the constant term.
                if (n < 0) {
                    sb.append(" - ");
                    n = -n;
                }
                else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                if (i == 0 || n != 1) {
                    sb.append(n);
                }
                if (i != 0) {
                    if (i == 1) {
                        sb.append('x');
                    }
                    else {
                        sb.append("x^");
                        sb.append(i);
                    }
                }
            }
        }
        return sb.toString();
    }
}
