/*
 * Reflection helpers that reduce a Type to its raw Class and tell whether a class is a primitive,
 * String, a boxed primitive wrapper or Void.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {

    /**
     * Recurses through ParameterizedType, so List<String> yields List.class; wildcard,
     * type-variable and generic-array types throw IllegalArgumentException.
     */
    public static Class<?> toRawClass(Type type) {
        if(type instanceof Class) {
            return (Class<?>)type;
        } else if(type instanceof ParameterizedType) {
            return toRawClass(((ParameterizedType) type).getRawType());
        } else {
            throw new IllegalArgumentException("TODO");
        }
    }

    public static boolean isPrimitiveLike(Class<?> clazz) {
        if(clazz.isPrimitive()) {
            return true;
        }

        if(clazz.equals(String.class)) {
            return true;
        }

        if(clazz.equals(Integer.class)) {
            return true;
        }

        if(clazz.equals(Long.class)) {
            return true;
        }

        if(clazz.equals(Double.class)) {
            return true;
        }

        if(clazz.equals(Float.class)) {
            return true;
        }

        if(clazz.equals(Boolean.class)) {
            return true;
        }

        if(clazz.equals(Short.class)) {
            return true;
        }

        if(clazz.equals(Character.class)) {
            return true;
        }

        if(clazz.equals(Byte.class)) {
            return true;
        }

        // Void.class counts too; void.class is already caught by isPrimitive.
        if(clazz.equals(Void.class)) {
            return true;
        }

        return false;
    }
}
