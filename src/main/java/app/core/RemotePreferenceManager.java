/*
 * Keeps remotely fetched key/value settings and downloaded config files in two in-memory maps,
 * each backed by its own Storage, and tells listeners about changes on the main thread. init must
 * run once before any getter. It sets the directories under the app root, reloads stored values
 * (dropping them when the app version code changed), drops file entries whose files are gone,
 * registers lifecycle callbacks and starts a fetch. RemotePreferenceRequest then calls updateCache
 * or clearCache for values and updateFiles or deleteAllFiles for files. cache and fileCache are
 * read and written under this object's monitor; each listener list has its own lock and is copied
 * before callbacks are posted.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 远程配置管理类
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class RemotePreferenceManager {

    private static RemotePreferenceManager instance = null;

    // Set once in init and never cleared; the public getters throw until it is set.
    private boolean initialized = false;

    private String remoteUrl = "";

    private final Object callbackLock = new Object(); // 界面通知锁
    private final Object keyListenerLock = new Object(); // 监听类锁

    private Storage preferences; // 配置存储类
    private Storage filePreferences; // 文件配置存储类

    // Maps keys to raw string values; the same data is kept in preferences so it survives
    // restarts.
    private HashMap<String, String> cache = new HashMap<>(); // 配置缓存
    // Maps each config key to the absolute path of its file under filesDirPath, mirrored in
    // filePreferences.
    private HashMap<String, String> fileCache = new HashMap<>(); // 文件缓存

    // Releasable2 objects are notified in bulk, on the main thread, after every updateCache or
    // clearCache.
    private ArrayList<Releasable2> updateListeners = new ArrayList<>();

    private ArrayList<ConfigListener> keyListeners = new ArrayList<>();

    // Static and assigned in init, so downloadFile and updateFiles rely on init having run to
    // build real paths.
    private static String filesDirPath; // 配置文件下载目录：app目录/remotePreference/files/
    private static String tempDirPath; // 配置文件缓存目录：app目录/remotePreference/temp/

    // Stays 0 until the first fetch, so isCacheExpired returns true before any fetch.
    private long lastFetchTime = 0L; // 上一次获取数据时间


    private RemotePreferenceManager() {
    }


    public static RemotePreferenceManager getInstance() {
        if (null == instance) {
            synchronized (RemotePreferenceManager.class) {
                if (null == instance) {
                    instance = new RemotePreferenceManager();
                }
            }
        }

        return instance;
    }


    /**
     * 是否初始化
     */
    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("This module has not been initialized");
        }
    }


    /**
     * 远程配置初始化
     */
    public synchronized void init(Context context, String url) {
        // Later calls return here, even with a different url, so the first url is kept.
        if (initialized) {
            return;
        }

        if (null == context) {
            throw new IllegalArgumentException("context cannot be null!");
        }

        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("remote url cannot be empty!");
        }

        Logger2.init(context);

        this.remoteUrl = url;

        initialized = true;

        filesDirPath = FileUtils3.getAppRootDir() + "remotePreference/files/";
        tempDirPath = FileUtils3.getAppRootDir() + "remotePreference/temp/";

        loadPreferences(); // 加载配置
        loadFilePreferences(); // 加载文件配置

        // Registering on the Application makes the callbacks see every activity, not just the one
        // that passed the context.
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));

        fetchRemote(); // 获取远程配置
    }


    /**
     * 加载配置信息
     */
    private void loadPreferences() {
        // On first run the stored version is 0, which differs from any real version code, so the
        // store is cleared and the current code recorded. Likewise a stored 12 against a current
        // 13 wipes every value.
        int prevVersion = StorageFactory.getDefaultStorage().getInt("_remote_version_key", 0);
        int currentVersion = DeviceInfo2.getVersionCode();
        // preferences must be assigned before clearCache below, which calls preferences.clear().
        preferences = StorageFactory.getStorage("_remote_preference");
        if (prevVersion != currentVersion) { // 如果版本号有变化,就清除所有配置
            StorageFactory.getDefaultStorage().putInt("_remote_version_key", currentVersion);
            clearCache();

        } else {  // 同版本 loadData
            Map<String, String> remoteData = preferences.getAll();
            if (null != remoteData && remoteData.size() > 0) {
                cache.putAll(remoteData);
            }
        }
    }


    /**
     * 加载文件配置
     */
    private void loadFilePreferences() {
        filePreferences = StorageFactory.getStorage("_file_remote_preference");

        Map<String, String> fileData = filePreferences.getAll();
        if (null != fileData && fileData.size() > 0) {
            fileCache.putAll(fileData);
        }

        // Entries whose files were deleted outside this class are removed from both the store and
        // fileCache, so getFilePath never returns a missing path.
        for (Map.Entry<String, String> entry : fileData.entrySet()) { // 判断sp中存储的文件是否存在,否则删除
            String key = entry.getKey();
            String path = entry.getValue();

            File file = new File(path);
            if (!file.exists()) {
                filePreferences.remove(key);
                fileCache.remove(key);
            }
        }
    }


    /**
     * 通过配置过期时间来判断当前配置是否过期
     */
    final boolean isCacheExpired() {
        // Example: a fetch 7 hours ago gives 25,200,000 ms, which exceeds 21,600,000 ms, so this
        // returns true.
        return (System.currentTimeMillis() - this.lastFetchTime) > 6 * 3600 * 1000; // 缓存过期时间6个小时
    }


    /**
     * 发送请求获取远程配置
     */
    public void fetchRemote() {
        // The timestamp is taken before the request is sent, so it marks when the fetch began, not
        // when it succeeded.
        this.lastFetchTime = System.currentTimeMillis();

        new RemotePreferenceRequest.Builder().setUrl(this.remoteUrl).build().execute();
    }


    /**
     * 外部通知刷新配置
     */
    void updateCache(HashMap<String, String> data) {
        // A null or empty map is treated as an instruction to clear every value.
        if (null != data && data.size() > 0) {

            synchronized (this) {
                cache.clear();
                if (data.size() > 0) {
                    cache.putAll(data);
                }
            }

            // The persisted store is replaced as a whole; empty keys are skipped here but still
            // kept in the in-memory cache.
            preferences.clear();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                preferences.putString(key, value);
            }

            // The listener list is copied under its lock so that listeners can be added or removed
            // while callbacks are posted; each callback runs later on the main thread.
            ArrayList<Releasable2> tmp = new ArrayList<>();
            synchronized (callbackLock) {
                tmp.addAll(updateListeners);
            }
            Handler uiHandler = new Handler(Looper.getMainLooper());
            for (Releasable2 listener : tmp) {
                uiHandler.post(new DeferredCallTask(this, listener));
            }

        } else {
            // Clears the cache and the store and posts DeferredCallTaskAlt to each update
            // listener, where an update posts DeferredCallTask.
            clearCache();
        }
    }


    /**
     * 清除所有配置
     */
    void clearCache() {
        synchronized (this) {
            cache.clear();
        }

        preferences.clear();

        ArrayList<Releasable2> listeners = new ArrayList<>();
        synchronized (callbackLock) {
            listeners.addAll(updateListeners);
        }

        Handler uiHandler = new Handler(Looper.getMainLooper());
        for (Releasable2 listener : listeners) {
            uiHandler.post(new DeferredCallTaskAlt(this, listener));
        }
    }


    /**
     * 获取在线文件配置列表,判断本地配置和其是否一致,下载文件
     */
    void updateFiles(HashMap<String, String> data) {
        // currentFiles starts as a copy of every known file. Keys still in it after the loop are
        // deleted from disk and from the maps, so only keys the server lists as unchanged survive.
        if (null != data && 0 < data.size()) {

            HashMap<String, String> currentFiles = new HashMap<>();
            currentFiles.putAll(fileCache);

            for (Map.Entry<String, String> entry : data.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Example: the value "a.json" maps to filesDirPath + "a.json". If fileCache
                // already holds that path, the key is dropped from currentFiles and the file is
                // kept.
                String filePath = filesDirPath + value;

                String existFile;
                if (currentFiles.get(key) == null) {
                    existFile = "";
                } else {
                    existFile = currentFiles.get(key);
                }

                // An empty value means the server withdrew the key, so its entry and its old file
                // are removed.
                if (TextUtils.isEmpty(value)) { // 删除文件
                    removeFile(key);
                    FileUtils4.deleteFile(existFile);

                } else if (!isInsideDir(filesDirPath, value) || !isInsideDir(tempDirPath, value)) { // 文件名超出配置目录,忽略
                    continue;

                } else if (!filePath.equals(existFile)) { // 重新下载安装文件
                    // The key stays in currentFiles, so the loop below deletes the old file and
                    // removes the key; fileCache holds no path for it until putFile records the
                    // new one.
                    downloadFile(value, key, existFile);

                } else {
                    currentFiles.remove(key);
                }

            }

            if (null != currentFiles && 0 < currentFiles.size()) {
                for (Map.Entry<String, String> result : currentFiles.entrySet()) {
                    //noinspection StringBufferReplaceableByString
                    StringBuilder sb = new StringBuilder();
                    // The value here is the stored absolute path, not a bare file name.
                    String filePath = sb.append(result.getValue()).toString();
                    FileUtils4.deleteFile(filePath);
                    removeFile(result.getKey());
                }
            }

        } else { // data为空或者长度为0
            deleteAllFiles();
        }
    }


    /**
     * 删除所有配置文件
     */
    void deleteAllFiles() {
        if (fileCache == null || fileCache.size() == 0) {
            return;
        }

        // Iterates over a copy because removeFile removes entries from fileCache.
        for (Map.Entry<String, String> result : new HashMap<>(fileCache).entrySet()) {
            //noinspection StringBufferReplaceableByString
            StringBuilder sb = new StringBuilder();
            String filePath = sb.append(result.getValue()).toString();
            FileUtils4.deleteFile(filePath);
            removeFile(result.getKey());
        }
    }


    /**
     * 下载文件(先将文件下载到temp目录,目标路径为files目录)
     */
    private void downloadFile(String fileName, String key, String existFile) {
        // The same containment check as in updateFiles, for names that reach this method by
        // another route.
        if (!isInsideDir(filesDirPath, fileName) || !isInsideDir(tempDirPath, fileName)) {
            return;
        }

        // The download lands in the temp directory first. The callback receives the temp path, the
        // final target, the key, the name and the previous path.
        String downloadFilePath = tempDirPath + fileName;
        final String targetFile = filesDirPath + fileName;

        ActionCallback2 callback = new ActionCallback2(this, downloadFilePath, targetFile, key, fileName, existFile);
        DownloadTask downloadTask = new DownloadTask(fileName, downloadFilePath, callback);
        downloadTask.start();
    }


    /**
     * 判断文件名拼接后的路径是否位于指定目录内
     */
    private static boolean isInsideDir(String dirPath, String fileName) {
        // Canonical paths resolve ".." and symbolic links. Requiring base plus a separator as
        // prefix rejects the directory itself and sibling names like "files2".
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(dirPath, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the directory.
            return false;
        }
    }


    /**
     * 保存文件信息到本地缓存
     */
    final void putFile(final String key, String fileName) {
        // Replaces any earlier path for the key; an empty key is kept in memory only and is not
        // persisted.
        synchronized (this) {
            fileCache.remove(key);
            fileCache.put(key, filesDirPath + fileName);
        }

        if (!TextUtils.isEmpty(key)) {
            filePreferences.remove(key);
            filePreferences.putString(key, filesDirPath + fileName);
        }

        ArrayList<ConfigListener> listeners = new ArrayList<>();
        synchronized (keyListenerLock) {
            listeners.addAll(keyListeners);
        }

        Handler uiHandler = new Handler(Looper.getMainLooper());
        for (ConfigListener listener : listeners) {
            // Each key listener is told about the change on the main thread through
            // UpdateKeyNotifier.
            uiHandler.post(new UpdateKeyNotifier(this, listener, key));
        }
    }


    /**
     * 从本地缓存中移除文件信息
     */
    private void removeFile(String key) {
        synchronized (this) {
            fileCache.remove(key);
        }

        if (!TextUtils.isEmpty(key)) {
            filePreferences.remove(key);
        }

        ArrayList<ConfigListener> listeners = new ArrayList<>();
        synchronized (keyListenerLock) {
            listeners.addAll(keyListeners);
        }

        Handler uiHandler = new Handler(Looper.getMainLooper());
        for (ConfigListener listener : listeners) {
            // Key listeners receive the same two calls as on an update, posted through
            // RemoveKeyNotifier.
            uiHandler.post(new RemoveKeyNotifier(this, listener, key));
        }
    }


    /** ---------------------------------------------对外接口---------------------------------------------- */

    /**
     * 获取对应key在本地缓存中的值
     */
    public String getString(@NonNull String key, String defaultValue) {
        checkInitialized();
        // A stored value of "null" in any case returns null rather than defaultValue, because the
        // key is present.
        if (!cache.containsKey(key)) {
            return defaultValue;
        } else {
            return getCachedValue(key);
        }
    }


    /**
     * 获取对应key在本地缓存中的文件路径值
     */
    public String getFilePath(@NonNull String key, String defaultValue) {
        checkInitialized();
        // As with getString, a stored "null" path returns null instead of defaultValue.
        if (!fileCache.containsKey(key)) {
            return defaultValue;
        } else {
            return getCachedFilePath(key);
        }
    }


    /**
     * 转换缓存中对应key的值为boolean
     */
    public boolean getBoolean2(@NonNull String key, boolean defaultValue) {
        checkInitialized();
        boolean result;

        // There is no containsKey check here; a missing key or a "null" value falls to
        // defaultValue.
        String value = getCachedValue(key);
        if (TextUtils.isEmpty(value)) {
            result = defaultValue;

        } else {
            try {
                // parseBoolean returns true only for "true" in any case; for example, "yes" or "1"
                // gives false rather than the default.
                result = Boolean.parseBoolean(value);

            } catch (NumberFormatException e) {
                result = defaultValue;
                Logger2.error("RemotePreferenceManager", "getBoolean( " + key + ") parse failed! The value is " + value + "!", e);
            }
        }

        return result;
    }


    @Nullable
    private String getCachedValue(String key) {
        String result;
        synchronized (this) {
            String value = cache.get(key);
            result = "null".equalsIgnoreCase(value) ? null : value;
        }

        return result;
    }


    /**
     * 获取对应key在本地缓存中的文件路径值
     */
    @Nullable
    private String getCachedFilePath(String key) {
        String result;

        synchronized (this) {
            String value = fileCache.get(key);
            result = "null".equalsIgnoreCase(value) ? null : value;
        }

        return result;
    }


    /**
     * 添加本地KeyValue监听类(加入到监听列表中)
     */
    public void addKeyListener(ConfigListener listener) {
        checkInitialized();

        synchronized (keyListenerLock) {
            // ArrayList allows duplicates, so a listener added twice is notified twice, and
            // removeKeyListener removes only one copy.
            keyListeners.add(listener);
        }
    }

    /**
     * 移除本地KeyValue监听类(从监听列表中删除)，供添加它的页面在销毁时释放
     */
    public void removeKeyListener(ConfigListener listener) {
        // Unlike addKeyListener, this works without init.
        synchronized (keyListenerLock) {
            keyListeners.remove(listener);
        }
    }

}
