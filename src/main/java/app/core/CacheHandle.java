/*
 * Size and clear operations that CacheManager sums and calls across its registered caches.
 */
package app.core;

/**
 * 缓存处理类
 */
public interface CacheHandle {

    public long getSize2();

    public void clear();

}
