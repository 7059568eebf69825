/*
 * Immutable value and index pair whose equality and hash use both fields.
 */
package app.core;

/**
 * Encapsulates a value and index to which it belongs
 *
 */
public class ValueIndex {

	private final int index;
	private final int value;

	public ValueIndex(int value, int index) {
		this.value = value;
		this.index = index;
	}

	public final int getValue() {
		return value;
	}

	public final int getIndex() {
		return index;
	}

	@Override
	public final String toString() {
		// Formats as value(index), so value 7 with index 2 prints 7(2).
		return value + "(" + index + ')';
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof ValueIndex)) {
			return false;
		}
		ValueIndex other = (ValueIndex) o;
		return value == other.value && index == other.index;
	}

	/**
	 * XOR mixes both fields, so swapped pairs such as (3,5) and (5,3) share hash 6 while being
	 * unequal.
	 */
	@Override
	public final int hashCode() {
		return index ^ value;
	}
}
