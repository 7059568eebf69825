// Stand-in for the AndFix hot-fix manager (com.alipay.euler.andfix.patch.PatchManager).
// Methods cannot be replaced at run time here, so no patch is applied: like AndFix, the manager
// keeps the patch files it is handed in <files>/apatch (where HotfixUtils.latestPatchName looks)
// and drops them for a new app version or on removeAllPatch; it records what it was handed (the
// app version from init, the patch files added, loadPatch), for every manager made in this process.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class PatchManager {

    private static String appVersion;
    private static final List<String> patches = new ArrayList<String>();
    private static int loadCount;
    private final File patchDir;

    public PatchManager(Context context) {
        patchDir = new File(context.getFilesDir(), "apatch");
    }

    /** A new app version drops the patches recorded for the old one, as AndFix does. */
    public void init(String version) {
        synchronized (PatchManager.class) {
            if (appVersion != null && !appVersion.equals(version)) {
                removeAllPatch();
            }
            appVersion = version;
        }
    }

    public void loadPatch() {
        synchronized (PatchManager.class) {
            loadCount++;
        }
    }

    /** Copies the patch file into the patch folder, as AndFix does before loading it. */
    public void addPatch(String path) throws IOException {
        synchronized (PatchManager.class) {
            File file = new File(path);
            patchDir.mkdirs();
            Files.copy(file.toPath(), new File(patchDir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            patches.add(path);
        }
    }

    public void removeAllPatch() {
        synchronized (PatchManager.class) {
            File[] files = patchDir.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
            patches.clear();
        }
    }

    public static synchronized String getAppVersion() {
        return appVersion;
    }

    public static synchronized List<String> getPatches() {
        return new ArrayList<String>(patches);
    }

    public static synchronized int getLoadCount() {
        return loadCount;
    }
}
