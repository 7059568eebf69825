package app.core;

import java.util.Map;

/**
 * A named key-value store (see StorageFactory). Values are kept as text; putEncryptedString with
 * encrypt true stores the value encrypted and the getters decrypt it again.
 */
public interface Storage {
    void putString(String key, String value);

    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    void putEncryptedString(String key, String value, boolean encrypt);

    /** The value, or null when the key is missing. */
    String getString(String key);

    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    void remove(String key);

    /** Removes every key of this store. */
    void clear();

    Map<String, String> getAll();
}
