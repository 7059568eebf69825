/*
 * Immutable description of a downloadable module: its id, update type and download URL, plus a
 * signature URL derived from the download URL.
 */
package app.core;

public class ModuleInfo {
    private String moduleId;
    private String downloadUrl;
    private String updateType;

    public ModuleInfo(String moduleId, String updateType, String downloadUrl) {
        this.moduleId = moduleId;
        this.updateType = updateType;
        this.downloadUrl = downloadUrl;
    }

    public ModuleInfo() {
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Drops the last four characters and appends "signature", so "mod.zip" becomes "modsignature";
     * a null URL or one shorter than four characters throws.
     */
    public String getSignatureUrl() {
        return downloadUrl.substring(0, downloadUrl.length() - 4) + "signature";
    }

    @Override
    public String toString() {
        return "ReturnModuleInfo [moduleId=" + moduleId + ", downloadUrl=" + downloadUrl + ", updateType=" + updateType + "]";
    }

}
