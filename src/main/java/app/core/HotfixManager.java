/*
 * Keeps a single app-wide hotfix manager that, once init is called, decides whether stored patches
 * are loaded at startup. The app's version code is kept in the "patchSwitch" preferences: on first
 * run it is only saved, on a matching version the patches are loaded, and on a changed version
 * existing patches are removed and the new code saved.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.euler.andfix.patch.PatchManager;

public class HotfixManager {
    private static HotfixManager instance;
    private Context context;
    private PatchManager patchManager;
    private boolean patchEnabled;

    public static HotfixManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new HotfixManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context, boolean enabled) {
        // init must run before any other use: until then context and patchManager are null and
        // isPatchEnabled returns false.
        this.context = context.getApplicationContext();
        this.patchEnabled = enabled;
        patchManager = new PatchManager(context);
        checkPatchVersion();
    }

    /**
     * @Description : 检查app版本号，版本号变更，则清除本地缓存补丁。或者loadPatch
     */

    private void checkPatchVersion() {
        // With patching disabled nothing is loaded or removed, and the stored version code is left
        // unchanged.
        if (patchEnabled) {
            SharedPreferences sp = context.getSharedPreferences("patchSwitch",
                    Context.MODE_PRIVATE);
            String version = sp.getString("version", null);
            if (null == version) {
                sp.edit().putString("version", String.valueOf(DeviceInfo2.getVersionCode()))
                        .commit();
            } else {
                if (version.equalsIgnoreCase(String.valueOf(DeviceInfo2
                        .getVersionCode()))) {
                    loadPatch();
                } else {
                    //app版本号不同，删除本地补丁
                    removeOldPatches();
                    sp.edit().putString("version", String.valueOf(DeviceInfo2.getVersionCode()))
                            .commit();
                }
            }
        }
    }

    private void removeOldPatches() {
        // Patches are removed only when at least one .apatch file is found in the files folder's
        // "apatch" directory.
        String path = HotfixUtils.latestPatchName(context);
        if (null != path) {
            patchManager.removeAllPatch();
        }
    }

    private void loadPatch() {
        patchManager.init(String.valueOf(DeviceInfo2.getVersionCode()));
        patchManager.loadPatch();
    }

    public boolean isPatchEnabled() {
        return patchEnabled;
    }
}
