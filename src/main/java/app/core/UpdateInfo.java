/*
 * Mutable holder for one update: forced flag, download URL, size, md5 and version name, each with
 * a plain getter and setter.
 */
package app.core;

public class UpdateInfo {
    /**
     * Stored directly, unlike AppInfo, which derives its forced flag from updateType.
     */
    boolean forceUpdate;
    String downloadUrl;
    long size;
    String md5;
    String versionName;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
