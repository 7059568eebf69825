/*
 * Mutable holder for an app update's metadata, filled through setters and read through getters,
 * with two flags derived from stored values.
 */
package app.core;

public class AppInfo {
    String moduleName;
    String appId;
    String downloadUrl;
    String description;
    String updateType;
    /**
     * Only the value 1 counts as install-now; no getter exposes the raw number.
     */
    int installMode;
    String updateMessage;
    String extra1;
    String extra2;
    String md5;

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    /**
     * True only for the exact string "2"; calling equals on the literal keeps a null updateType
     * from throwing, so null reads as not forced.
     */
    public boolean isForceUpdate() {
        return "2".equals(updateType);
    }

    /**
     * Example: installMode 1 gives true; 0, 2 or the default 0 of a field that was never set give
     * false.
     */
    public boolean isInstallNow() {
        return installMode == 1;
    }

    public void setInstallMode(int installMode) {
        this.installMode = installMode;
    }
}
