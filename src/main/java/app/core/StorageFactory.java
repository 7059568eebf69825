package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the app's named key-value stores. Each name is one table in the shared database
 * "storage.db"; the same name always gives the same Storage.
 */
public final class StorageFactory {
    private static final String DB_NAME = "storage.db";
    private static final int DB_VERSION = 1;
    private static final String DEFAULT_NAME = "default";
    private static final Map<String, Storage> stores = new HashMap<>();

    private StorageFactory() {
    }

    /** The store for this name (e.g. a user id, "User" or "SPLASH_TABLE"). */
    public static synchronized Storage getStorage(String name) {
        Storage storage = stores.get(name);
        if (storage == null) {
            // Names such as user ids may start with a digit or hold other characters that a table
            // name cannot, so the table name is the name with a prefix and those replaced.
            String tableName = "kv_" + String.valueOf(name).replaceAll("\\W", "_");
            storage = new SqliteKeyValueStore(AppContext.getApplicationContext(), DB_NAME, tableName, DB_VERSION);
            stores.put(name, storage);
        }
        return storage;
    }

    /** The app-wide store for settings that belong to no user, e.g. "hostType". */
    public static Storage getDefaultStorage() {
        return getStorage(DEFAULT_NAME);
    }
}
