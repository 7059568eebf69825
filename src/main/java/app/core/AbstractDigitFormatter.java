/*
 * Base for formatters that read a number from the bit source, pass it to the subclass through
 * appendValue, then append a value the subclass derives from it, left-padded with zeros to six
 * digits.
 */
package app.core;

abstract class AbstractDigitFormatter extends Gs1Parser {

    AbstractDigitFormatter(final BitOutput information) {
        super(information);
    }

    protected abstract int computeDigit(int start);

    protected abstract void appendValue(final StringBuilder to, final int value);

    /**
     * Reads a number and appends it padded with leading zeros to six digits.
     */
    protected final void appendZeroPadded(final StringBuilder parsed, final int start, final int digits) {
        final int rawValue = intValue().readNumericValue(start, digits);
        this.appendValue(parsed, rawValue);
        int value = this.computeDigit(rawValue);
        int divisor = 100000;

        // The five divisors run from 100000 down to 10. For 42, each of them gives 0, so "000042"
        // is appended. Values of 1000000 or more get no padding.
        for (int i = 0; i < 5; ++i) {
            if (value / divisor == 0) {
                parsed.append('0');
            }

            divisor /= 10;
        }

        parsed.append(value);
    }
}
