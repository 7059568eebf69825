package app.core;

import java.io.File;

/**
 * Finishes one configuration-file download of RemotePreferenceManager: the file downloaded into
 * the temp directory is moved to its place in the files directory, the file it replaces is
 * deleted, and the key is recorded. A failed download only loses the temp file.
 */
class ActionCallback2 implements DownloadListener {
    final RemotePreferenceManager manager;
    final String downloadFilePath;
    final String targetFile;
    final String key;
    final String fileName;
    final String existFile;

    ActionCallback2(RemotePreferenceManager manager, String downloadFilePath, String targetFile,
                    String key, String fileName, String existFile) {
        this.manager = manager;
        this.downloadFilePath = downloadFilePath;
        this.targetFile = targetFile;
        this.key = key;
        this.fileName = fileName;
        this.existFile = existFile;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
        File target = new File(targetFile);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileUtils4.deleteFile(existFile);
        FileUtils4.deleteFile(targetFile);
        if (new File(downloadFilePath).renameTo(target)) {
            manager.putFile(key, fileName);
        } else {
            Logger2.error("RemotePreferenceManager", "install file failed: " + fileName);
            FileUtils4.deleteFile(downloadFilePath);
        }
    }

    @Override
    public void onFailure() {
        Logger2.error("RemotePreferenceManager", "download file failed: " + fileName);
        FileUtils4.deleteFile(downloadFilePath);
    }

    @Override
    public void onProgress(int progress) {
    }
}
