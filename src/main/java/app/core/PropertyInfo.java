/*
 * Holder for one property found by reflection: its name, getter name, getter and setter;
 * ReflectiveBean reads the name and the getter.
 */
package app.core;

import java.lang.reflect.Method;

public final class PropertyInfo {
    private String name;
    private String getterName;
    /**
     * Null when the property has no getter, and ReflectiveBean then skips it.
     */
    private Method getterMethod;
    private Method setterMethod;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGetterName(String getterName) {
        this.getterName = getterName;
    }

    public Method getGetterMethod() {
        return this.getterMethod;
    }

    public void setGetterMethod(Method getterMethod) {
        this.getterMethod = getterMethod;
    }

    public void setSetterMethod(Method setterMethod) {
        this.setterMethod = setterMethod;
    }
}
