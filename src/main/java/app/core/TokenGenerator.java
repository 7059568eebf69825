/*
 * Builds a token from the map using a new TokenBuilder on each call. Calls are serialized by the
 * class lock.
 */
package app.core;

import android.content.Context;

import java.util.Map;

public class TokenGenerator {
    public static synchronized String generateToken(Context context, Map<String, String> map) {
        return new TokenBuilder(context).build(map);
    }
}
