/*
 * Represents null as an object: it equals null or itself, prints "null" and clones to itself.
 */
package app.core;

final class NullValue {
    @Override protected final Object clone() {
        return this;
    }
    @Override public boolean equals(Object o) {
        return o == null || o == this;
    }
    @Override public String toString() {
        return "null";
    }
}
