/*
 * Immutable pair of start and end patterns with an optional symbol, describing one segment of a
 * row. A missing end pattern is allowed and can be tested with hasNoEnd. Equality and hashing use
 * the start pattern, end pattern and symbol, treating nulls as equal to each other; the terminal
 * flag plays no part.
 */
package app.core;

final class CodeSegment {
    private final ValueIndex startPattern;
    private final ValueIndex endPattern;
    private final PatternInfo symbol;
    private final boolean terminal;

    CodeSegment(ValueIndex startPattern, ValueIndex endPattern, PatternInfo symbol, boolean terminal) {
        this.startPattern = startPattern;
        this.endPattern = endPattern;
        this.symbol = symbol;
        this.terminal = terminal;
    }

    ValueIndex getStartPattern() {
        return startPattern;
    }

    ValueIndex getEndPattern() {
        return endPattern;
    }

    PatternInfo getSymbol() {
        return symbol;
    }

    public boolean hasNoEnd() {
        return endPattern == null;
    }

    @Override
    public String toString() {
        return "[ " + startPattern + " , " + endPattern + " : " + (symbol == null ? "null" : symbol.getValue()) + " ]";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CodeSegment)) {
            return false;
        }
        CodeSegment that = (CodeSegment) o;
        return objectsEqual(this.startPattern, that.startPattern) &&
                objectsEqual(this.endPattern, that.endPattern) &&
                objectsEqual(this.symbol, that.symbol);
    }

    private static boolean objectsEqual(Object a, Object b) {
        // Null-safe comparison: two nulls are equal, and a null is never equal to a non-null
        // value.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // A null component adds 0 to the XOR, which keeps the hash consistent with equals for null
        // fields.
        return hashOrZero(startPattern) ^ hashOrZero(endPattern) ^ hashOrZero(symbol);
    }

    private static int hashOrZero(Object o) {
        return o == null ? 0 : o.hashCode();
    }
}
