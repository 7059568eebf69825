package app.core;

import com.squareup.okhttp.Cache;

import java.io.IOException;

/**
 * Cache handle over the HTTP response cache on disk (the shared client's Cache under
 * cacheDir/xhrcache). With caching disabled there is no cache: size 0, nothing to clear.
 */
public class FileCache implements CacheHandle {

    @Override
    public long getSize2() {
        Cache cache = HttpRequestFactory.getClient().getCache();
        if (cache == null) {
            return 0;
        }
        try {
            return cache.getSize();
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public void clear() {
        Cache cache = HttpRequestFactory.getClient().getCache();
        if (cache == null) {
            return;
        }
        try {
            cache.evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
