package app.core;

import java.util.UUID;

public class ShareUtils {

    /**
     * A new unique id for a shared object.
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
