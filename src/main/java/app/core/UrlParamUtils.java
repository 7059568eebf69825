/*
 * Appends each map entry to the query as "&key=value" in the map's iteration order, so "x=0" with
 * {a=1} gives "x=0&a=1". Null params return the query unchanged.
 */
package app.core;

import java.util.Map;

public class UrlParamUtils {
    public static String buildQueryString(Map<String, String> params, String initialQuery) {
        if (params != null) {
            for(Map.Entry<String, String> param: params.entrySet()) {
                initialQuery += (String.format("&%s=%s", param.getKey(), param.getValue()));
            }
        }
        return initialQuery;
    }
}
