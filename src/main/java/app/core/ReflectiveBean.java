/*
 * Serializable base whose toString lists each readable property by calling its getter through
 * reflection. A guard kept per instance and per thread stops a property that leads back to the
 * same bean from recursing forever. The nested call gets a short form of name and hash instead.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.List;

public abstract class ReflectiveBean implements Serializable {
    /**
     * Transient, so readObject must rebuild it after deserialization, or toString would fail on a
     * null guard.
     */
    private transient ThreadLocal<ReflectiveBean> recursionGuard = new OwnerThreadLocal(this);
    /**
     * Captured at construction and serialized with the object.
     */
    private String simpleClassName = getClass().getSimpleName();

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        recursionGuard = new OwnerThreadLocal(this);
    }

    private String buildDescription() {
        List<PropertyInfo> propertyInfos = PropertyInspector.getProperties(this);
        Object[] objArr = new Object[0];
        boolean isFirstProp = true;
        StringBuilder stringBuilder = new StringBuilder();
        // Output looks like pkg.User{name: "ann", age: 3}: strings are quoted, other values are
        // appended as text, and null appears as null.
        stringBuilder.append(getClass().getName()).append('{');
        for (PropertyInfo propertyInfo : propertyInfos) {
            if ("class".equals(propertyInfo.getName())) {
                continue;
            }
            Method method = propertyInfo.getGetterMethod();
            if (method == null) {
                continue;
            }
            // A getter that is not accessible is opened for the call and closed again afterwards,
            // even when the call threw, since the catch falls through to the restore.
            boolean isAccessorAccessible = method.isAccessible();
            if (!isAccessorAccessible) {
                method.setAccessible(true);
            }
            try {
                Object element = method.invoke(this, objArr);
                if (isFirstProp) {
                    isFirstProp = false;
                } else {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(propertyInfo.getName()).append(": ");
                if (element instanceof String) {
                    stringBuilder.append('\"');
                    stringBuilder.append(element);
                    stringBuilder.append('\"');
                } else {
                    stringBuilder.append(element);
                }
            } catch (Exception e) {
                // properties whose getter fails are left out
            }
            if (!isAccessorAccessible) {
                method.setAccessible(false);
            }
        }
        return stringBuilder.append('}').toString();
    }

    @Override
    public String toString() {
        if (recursionGuard.get() == null) {
            recursionGuard.set(this);
            // The finally clears the guard, so later calls on this thread give the full
            // description even if building failed.
            try {
                return buildDescription();
            } finally {
                this.recursionGuard.set(null);
            }
        }else {
            return simpleClassName + "@" + Integer.toHexString(hashCode());
        }
    }
}
