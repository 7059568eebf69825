package app.core;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Finds the bean properties of an object from its public methods: getX()/isX() getters (isX only
 * for boolean) and setX(value) setters. Properties are listed by name.
 */
public class PropertyInspector {

    public static List<PropertyInfo> getProperties(Object bean) {
        Map<String, PropertyInfo> properties = new TreeMap<>();
        for (Method method : bean.getClass().getMethods()) {
            if (Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            String methodName = method.getName();
            int paramCount = method.getParameterTypes().length;
            String name = null;
            boolean getter = false;
            if (paramCount == 0 && methodName.startsWith("get") && methodName.length() > 3
                    && method.getReturnType() != void.class) {
                name = methodName.substring(3);
                getter = true;
            } else if (paramCount == 0 && methodName.startsWith("is") && methodName.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                name = methodName.substring(2);
                getter = true;
            } else if (paramCount == 1 && methodName.startsWith("set") && methodName.length() > 3) {
                name = methodName.substring(3);
            }
            if (name == null) {
                continue;
            }
            name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            PropertyInfo info = properties.get(name);
            if (info == null) {
                info = new PropertyInfo();
                info.setName(name);
                properties.put(name, info);
            }
            if (getter) {
                info.setGetterName(methodName);
                info.setGetterMethod(method);
            } else {
                info.setSetterMethod(method);
            }
        }
        return new ArrayList<>(properties.values());
    }
}
