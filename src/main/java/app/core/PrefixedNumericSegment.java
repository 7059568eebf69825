/*
 * Splits a value at 10000: below it the value is kept and "(3202)" is appended, otherwise 10000 is
 * subtracted and "(3203)" is appended; 12345 yields 2345 with "(3203)".
 */
package app.core;

final class PrefixedNumericSegment extends Code60Formatter {

    PrefixedNumericSegment(BitOutput bitOutput) {
        super(bitOutput);
    }

    @Override
    protected int computeDigit(int prefix) {
        if (prefix < 10000) {
            return prefix;
        }
        return prefix - 10000;
    }

    @Override
    protected void appendValue(StringBuilder sb, int prefix) {
        if (prefix < 10000) {
            sb.append("(3202)");
        } else {
            sb.append("(3203)");
        }
    }
}
