/*
 * An LruCache from strings to HashMaps whose sizeOf delegates to entrySize, which weighs every
 * entry as 1, so maxSize caps the entry count.
 */
package app.core;

import android.util.LruCache;

import java.util.HashMap;

class SizeLimitedLruCache extends LruCache<String, HashMap> {
    final UserScopedCache owner;

    SizeLimitedLruCache(UserScopedCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, HashMap m) {
        return entrySize(key, m);
    }

    protected int entrySize(String key, HashMap m) {
        return 1;
    }

}
