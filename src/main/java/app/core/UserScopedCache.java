package app.core;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;

/**
 * Cache of successful API responses, kept per user in CacheStorage (encrypted) with a small
 * in-memory LRU in front. A lookup answers {"data": cached body, "needKeepOn": "1"}: the cached
 * body may be shown at once, and the request is still made so that cache and network stay in
 * step. It is also the ScanBackend that the H5 request plugin reaches through ListenerRegistry.
 */
public class UserScopedCache implements CacheHandle, ScanBackend {
    /** Stored bodies are read regardless of age (see CacheStorage.getCache), so this only dates them. */
    private static final int EXPIRE_SECONDS = 24 * 3600;
    private final CacheStorage storage = new CacheStorage();
    private final SizeLimitedLruCache memory = new SizeLimitedLruCache(this, 50);
    private String userId;

    /** Later lookups and stores belong to this user (null: no user logged in). */
    public void setUserId(String userId) {
        this.userId = userId;
        memory.evictAll();
    }

    /** Keeps a successful response body for url and params. */
    public void store(String json, String url, PairList params) {
        storage.writeCache(json, url, params, userId, true, EXPIRE_SECONDS);
        memory.remove(memoryKey(url, params));
    }

    /** The cached body for url and params with needKeepOn, or null when nothing is cached. */
    @SuppressWarnings("unchecked")
    public HashMap<String, String> lookupCache(String url, PairList params, Context context) {
        String key = memoryKey(url, params);
        HashMap<String, String> result = memory.get(key);
        if (result == null) {
            String data = storage.getCache(url, params, userId, true);
            if (data == null) {
                return null;
            }
            result = new HashMap<>();
            result.put("data", data);
            result.put("needKeepOn", "1");
            memory.put(key, result);
        }
        return new HashMap<>(result);
    }

    @Override
    public HashMap<String, String> buildParams(@NonNull String reqType, PairList map, Context ctx) {
        return lookupCache(reqType, map != null ? map : new PairList(), ctx);
    }

    @Override
    public void reportEvent(@NonNull String pageName, @NonNull String eventId, PairList map) {
        // The H5 request plugin passes the response body, then the url.
        store(pageName, eventId, map != null ? map : new PairList());
    }

    @Override
    public long getSize2() {
        return storage.getCacheSize();
    }

    @Override
    public void clear() {
        storage.clear();
        memory.evictAll();
    }

    private String memoryKey(String url, PairList params) {
        return userId + "|" + url + "|" + params;
    }
}
