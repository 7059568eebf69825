/*
 * Static facade that sends JSON parsing to ObjectReader.read and serialization to
 * ObjectWriter.write.
 */
package app.core;

import java.lang.reflect.Type;

public abstract class JsonUtil
{
    public static final Object parseJson(String json, Type type)
    {
        return ObjectReader.read(json, type);
    }

    public static String toJson(Object obj)
    {
        return ObjectWriter.write(obj);
    }

}
