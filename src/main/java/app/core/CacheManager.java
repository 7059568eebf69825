/*
 * Lazily created singleton that, after one init() call, holds a list of four caches in a fixed
 * order: Fresco, a user-scoped cache, memory and file. getTotalSize and clearAll walk that list
 * and throw IllegalStateException before init. The same UserScopedCache object is also given to
 * ListenerRegistry as its backend and is returned by getUserCache.
 */
package app.core;

import java.util.ArrayList;

/**
 * 缓存管理
 */
public class CacheManager {
    private static CacheManager instance;
    private ArrayList<CacheHandle> cacheList;
    private boolean mInitialized = false;
    UserScopedCache userCache;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (null == instance) {
            synchronized (CacheManager.class) {
                if (null == instance) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    private void checkInitialized() {
        if (!mInitialized)
            throw new IllegalStateException("MuCacheManagerThis module has not been initialized");
    }

    /** 初始化并注册各类缓存, 只执行一次 */
    public synchronized void init() {
        // Repeated calls return here, so no cache is registered twice.
        if (mInitialized)
            return;
        cacheList = new ArrayList<CacheHandle>();
        registerCaches();
        mInitialized = true;
    }

    private void registerCaches() {
        //添加fresco缓存
        addCache(new FrescoCache());
        userCache = new UserScopedCache();
        ListenerRegistry.getInstance().setBackend(userCache);
        this.addCache(userCache);
        this.addCache(new MemoryCache());
        this.addCache(new FileCache());
    }

    private void addCache(CacheHandle cacheHandle) {
        // instanceof is false only for null here, so a null handle is not added.
        if (cacheHandle instanceof CacheHandle) {
            cacheList.add(cacheHandle);
        }
    }

    /** 计算缓存总大小 */
    public long getTotalSize() {
        checkInitialized();
        long size = 0;
        for (CacheHandle cacheHandle : cacheList) {
            size += cacheHandle.getSize2();
        }
        return size;
    }

    /** 清除所有缓存 */
    public void clearAll() {
        checkInitialized();
        // If one clear() throws, the caches after it in the list are not cleared.
        for (CacheHandle cacheHandle : cacheList) {
            cacheHandle.clear();
        }
    }

    public void setUserId(String userId) {
        userCache.setUserId(userId);
    }

    public UserScopedCache getUserCache() {
        checkInitialized();
        return userCache;
    }

}
