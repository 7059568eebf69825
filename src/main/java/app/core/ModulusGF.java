package app.core;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the Galois Field GF(p<sup>n</sup>). Conventional Galois Fields are GF(2<sup>n</sup>) for some
 * n, but in the case of PDF417, GF(929) is used. Only p=929 is supported by this class at present.</p>
 *
 */
public final class ModulusGF {

  public static final ModulusGF PDF417_GF = new ModulusGF(929, 3);

  private final int[] expTable;
  private final int[] logTable;
  private final ModulusPoly zero;
  private final ModulusPoly one;
  private final int modulus;

  /**
   * expTable[i] is generator^i mod modulus. With 3 this gives 1, 3, 9, 27 and so on. The log loop
   * stops before modulus - 1 because 929 is prime, so expTable[928] is 1 again and would overwrite
   * logTable[1].
   */
  private ModulusGF(int modulus, int generator) {
      this.modulus = modulus;
    expTable = new int[modulus];
    logTable = new int[modulus];
    int x = 1;
    for (int i = 0; i < modulus; i++) {
      expTable[i] = x;
      // x stays below modulus, so x * generator cannot overflow an int.
      x = (x * generator) % modulus;
    }
    for (int i = 0; i < modulus - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zero = new ModulusPoly(this, new int[]{0});
    one = new ModulusPoly(this, new int[]{1});
  }

  ModulusPoly getZero() {
    return zero;
  }

  ModulusPoly getOne() {
    return one;
  }

  /**
   * @return the monomial representing coefficient * x^degree
   */
  ModulusPoly buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    // Index 0 holds the highest-degree term.
    coefficients[0] = coefficient;
    return new ModulusPoly(this, coefficients);
  }

  /**
   * @return the sum of two numbers in the field
   */
  int add(int a, int b) {
    // Inputs must lie in [0, modulus).
    return (a + b) % modulus;
  }

  /**
   * @return the difference of two numbers in the field
   */
  int subtract(int a, int b) {
    // Adding modulus keeps the result non-negative. For example, 2 - 5 gives 926.
    return (modulus + a - b) % modulus;
  }

  /**
   * @return the generator to the power of a in GF(size)
   */
  int exp(int a) {
    return expTable[a];
  }

  /**
   * @return log of a to the base of the generator in GF(size)
   */
  int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  /**
   * @return multiplicative inverse of a
   */
  int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Computes g^(928 - log a). For a = 1 this reads expTable[928], which is 1.
    return expTable[modulus - logTable[a] - 1];
  }

  /**
   * @return product of two GF elements
   */
  int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    int logSum = logTable[a] + logTable[b];
    // Exponents wrap at modulus - 1. For example, 3 * 3 gives log 1 + 1 = 2, then expTable[2] = 9.
    return expTable[logSum % (modulus - 1)];
  }
  
  int getSize() {
    return modulus;
  }

}
