/*
 * Decides, for one server patch description, whether to reuse an already stored patch or download
 * a new one, and applies it through AndFix's PatchManager. A crash flag for the current version
 * code is set before each apply and cleared after it returns normally, so a process that dies
 * while patching leaves the flag and later calls skip patching for that version.
 */
package app.core;

import android.content.Context;

import com.alipay.euler.andfix.patch.PatchManager;

import java.io.File;
import java.io.IOException;

public class PatchFixHandler {
    ModuleStatus patchInfo;
    private Context mContext;
    private boolean patchApplied;

    public PatchFixHandler(Context context) {
        mContext = context;
    }

    public void handlePatch(ModuleStatus patchInfo) {
        if (HotfixUtils.isPatchInfoValid(patchInfo) && HotfixManager.getInstance().isPatchEnabled()) {
            this.patchInfo = patchInfo;
            // patchApplied becomes true once the info is valid and hotfixing is enabled, before
            // the crash check, whether or not a patch is then applied.
            this.patchApplied = true;
            if (HotfixUtils.hasCrashFlag(mContext, String.valueOf(DeviceInfo2.getVersionCode()))) {
                Logger2.debug("PatchFixHandler", "crash flag exist");
                return;
            }
            try {
                String patchFileName = patchInfo.getVersion() + ".apatch";
                // The version becomes part of a file name, so it must name a direct child of both
                // folders: version "3" gives "3.apatch" and passes, "a/b" does not.
                if (!isDirectChild(HotfixUtils.getPatchDir(mContext, "patch"), patchFileName)
                        || !isDirectChild(HotfixUtils.getPatchDir(mContext, "apatch"), patchFileName)) {
                    Logger2.error("PatchFixHandler", "invalid patch version");
                    return;
                }
                String downloadFileName = HotfixUtils.getPatchDir(mContext, "patch").getAbsolutePath()
                        + File.separator + patchInfo.getVersion() + ".apatch";
                File existingApatchFile = HotfixUtils.existingFile(HotfixUtils.getPatchDir(mContext, "apatch").getAbsolutePath()
                        + File.separator + patchInfo.getVersion() + ".apatch");
                if (null != existingApatchFile) {
                    // checkMd5 compares getPath() with the stored file's MD5; a match reloads the
                    // stored patches through applyPatch(true) without downloading.
                    if (checkMd5(patchInfo.getPath(), existingApatchFile)) {
                        applyPatch(true, null);
                    } else {
                        //删除存在但是md5不对的文件
                        boolean deleted = HotfixUtils.deleteRecursively(existingApatchFile.getParentFile());
                        if (deleted) {
                            downloadPatch(patchInfo.getName(), downloadFileName);
                        }
                    }
                } else {
                    downloadPatch(patchInfo.getName(), downloadFileName);
                }
            } catch (IOException e) {
                Logger2.error("PatchFixHandler", e);
            }
        }
    }

    private static boolean isDirectChild(File dir, String name) throws IOException {
        File base = dir.getCanonicalFile();
        return base.equals(new File(base, name).getCanonicalFile().getParentFile());
    }

    final boolean checkMd5(String md5, File file) {
        if (null == md5 || null == file) {
            return false;
        }
        return md5.equalsIgnoreCase(Md5Util.getFileMd5(file.getAbsolutePath()));
    }

    final boolean applyPatch(boolean fromExisting, String filePath) {
        //打补丁，大大的try一下。及时失败，也不能影响正常app的运行
        //首先得打上crash flag
        if (!HotfixUtils.setCrashFlag(mContext, String.valueOf(DeviceInfo2.getVersionCode()))) {
            return false;
        }
        try {
            PatchManager pm = new PatchManager(mContext);
            if (!fromExisting) {
                //正常流程，下载到一个文件去了
                pm.removeAllPatch();
                pm.init(String.valueOf(DeviceInfo2.getVersionCode()));
                pm.loadPatch();
                pm.addPatch(filePath);
            } else {
                //直接loadPatch
                pm.init(String.valueOf(DeviceInfo2.getVersionCode()));
                pm.loadPatch();
            }
            HotfixUtils.clearCrashFlags(mContext);
            return true;
        } catch (Throwable throwable) {
            Logger2.error("PatchFixHandler", throwable);
            return false;
        }
    }

    /**
     * @Description : 下载patch并验证md5后应用
     */

    private void downloadPatch(String downloadUrl, String destination) {
        final String patchLocalUrl = destination;
        DownloadTask dt = new DownloadTask(downloadUrl, destination, new PatchDownloadCallback(this, patchLocalUrl));
        dt.start();
    }

    public boolean isPatchApplied() {
        return patchApplied;
    }
}
