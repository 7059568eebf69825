/*
 * Yields T from a subclass such as new TypeReference<List<String>>(){}; an unparameterised
 * subclass fails the cast.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeReference<T> {
	public final Type getTypeArgument() {
		ParameterizedType generic = (ParameterizedType) getClass().getGenericSuperclass();
		return generic.getActualTypeArguments()[0];
	}
}
