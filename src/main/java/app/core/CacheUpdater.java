/*
 * Applies a server-supplied list of module updates to a local cache folder. For each module whose
 * id is a single path name, update types "1" and "3" delete the module's cached folder, and types
 * "1" and "2" download a _cache.json and a _cache.signature into a sibling temp folder. Each
 * download's callback moves its file into the cache on success. A shared counter, set to two per
 * downloading module, deletes the temp folder once every download has either succeeded or failed.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class CacheUpdater {

    private String cacheDir;
    private String tempDir;
    private AtomicInteger pendingCount;

    public CacheUpdater(String downloadDirectory) {
        UpdateManager.getInstance();
        cacheDir = downloadDirectory;
        File download = new File(cacheDir);
        // The temp folder sits next to the cache folder: a cache at "/a/b/cache" gives
        // "/a/b/temp".
        tempDir = download.getParent() + "/temp";
    }

    public void handleModules(ArrayList<ModuleInfo> moduleInfoList) {
        ArrayList<String> deletedIdList = new ArrayList<String>();
        if (moduleInfoList == null || moduleInfoList.size() == 0) {
            return;
        }
        int count = 0;
        for (ModuleInfo moduleInfo : moduleInfoList) {
            // Ids such as "../x" or "a/b" would resolve outside the module's own folder, so they
            // are skipped here and again in the download loop.
            if (!isModuleDirValid(moduleInfo.getModuleId())) {
                Logger2.debug("CacheUpdateHandler", "skip module with invalid id :" + moduleInfo.getModuleId());
                continue;
            }
            // 需要删除缓存文件
            if ("1".equals(moduleInfo.getUpdateType())
                    || "3".equals(moduleInfo.getUpdateType())) {
                FileUtils.deleteDirectory(cacheDir + "/" + moduleInfo.getModuleId());
                deletedIdList.add(moduleInfo.getModuleId());
                Logger2.debug("CacheUpdateHandler", "delete module file :" + cacheDir + "/" + moduleInfo.getModuleId());
            }
            if ("1".equals(moduleInfo.getUpdateType())
                    || "2".equals(moduleInfo.getUpdateType())) {
                count++;
            }
        }

        // With no downloads to run, pendingCount is not set and the temp folder is left as it is.
        if (count == 0) {
            return;
        }

        // Each module has two callbacks, so types "1", "2", "3" give count 2 and pendingCount 4;
        // the counter is set before any download starts because callbacks decrement it.
        pendingCount = new AtomicInteger(count * 2);

        onModulesDeleted(deletedIdList);
        for (ModuleInfo pair : moduleInfoList) {
            if (!isModuleDirValid(pair.getModuleId())) {
                continue;
            }
            if ("1".equals(pair.getUpdateType())
                    || "2".equals(pair.getUpdateType())) {
                // 需要下载缓存文件
                downloadModule(pair);
            }
        }
    }

    private void cleanTempDir() {
        FileUtils.deleteDirectory(tempDir);
    }

    private boolean isModuleDirValid(String moduleId) {
        // A valid id must be a direct child of both the cache folder and the temp folder.
        return isDirectChild(cacheDir, moduleId) && isDirectChild(tempDir, moduleId);
    }

    private static boolean isDirectChild(String baseDir, String name) {
        if (baseDir == null || name == null) {
            return false;
        }
        try {
            // Canonical paths resolve ".." before comparing, so "x/../y" becomes base/y and still
            // counts, while "../y" does not.
            File base = new File(baseDir).getCanonicalFile();
            File child = new File(base, name).getCanonicalFile();
            return base.equals(child.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    private void downloadModule(ModuleInfo moduleInfo) {
        String tempCacheFilePath = tempDir + "/" + moduleInfo.getModuleId() + "/_cache.json";
        String tempSignatureFilePath = tempDir + "/" + moduleInfo.getModuleId() + "/_cache.signature";
        String cacheFilePath = cacheDir + "/" + moduleInfo.getModuleId() + "/_cache.json";
        String signatureFilePath = cacheDir + "/" + moduleInfo.getModuleId() + "/_cache.signature";
        Logger2.debug("CacheUpdateHandler", "download cache file : " + moduleInfo.getDownloadUrl());
        Logger2.debug("CacheUpdateHandler", "download signature file : " + moduleInfo.getSignatureUrl());
        // Both files land in the temp folder first and only a successful callback moves them, so a
        // failed download does not touch the cache path.
        DownloadTask cacheTask = new DownloadTask(moduleInfo.getDownloadUrl(), tempCacheFilePath, new CacheDownloadCallback(tempCacheFilePath, cacheFilePath));
        cacheTask.start();
        DownloadTask signatureTask = new DownloadTask(moduleInfo.getSignatureUrl(), tempSignatureFilePath, new CacheDownloadCallback(tempSignatureFilePath, signatureFilePath));
        signatureTask.start();
    }

    /**
     * Replaces targetPath with sourcePath, creating parent folders as needed; a missing source, a
     * failed mkdirs or a failed delete ends the move without renaming.
     */
    private void moveFile(String sourcePath, String targetPath) {
        File sourceFile = new File(sourcePath);
        File targetFile = new File(targetPath);
        if (!sourceFile.exists())
            return;

        File parent = targetFile.getParentFile();
        if (parent != null && !parent.exists()) {
            if (!parent.mkdirs()) {
                return;
            }
        }

        if (targetFile.exists()) {
            if (!targetFile.delete()) {
                return;
            }
        }

        sourceFile.renameTo(targetFile);
    }

    private void onModulesDeleted(ArrayList<String> moduleIdList) {
    }

    private class CacheDownloadCallback implements DownloadListener {
        String source;
        String target;

        public CacheDownloadCallback(String tempCacheFilePath, String cacheFilePath) {
            source = tempCacheFilePath;
            target = cacheFilePath;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onSuccess() {
            moveFile(source, target);
            // decrementAndGet is atomic, so whichever callback across all modules finishes last,
            // on any thread, sees zero and clears the temp folder.
            if (pendingCount.decrementAndGet() == 0) {
                cleanTempDir();
            }
        }

        @Override
        public void onFailure() {
            // Failures count toward completion too, so one failed download does not keep the temp
            // folder around.
            if (pendingCount.decrementAndGet() == 0) {
                cleanTempDir();
            }
        }
    }
}
