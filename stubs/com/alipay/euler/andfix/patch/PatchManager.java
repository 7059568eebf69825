// Stand-in for the AndFix hot-fix manager (com.alipay.euler.andfix.patch.PatchManager).
// Methods cannot be replaced at run time here, so no patch is applied: the manager records what it
// was handed (the app version from init, the patch files added, removeAllPatch, loadPatch), for
// every manager made in this process.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PatchManager {

    private static String appVersion;
    private static final List<String> patches = new ArrayList<String>();
    private static int loadCount;

    public PatchManager(Context context) {
    }

    /** A new app version drops the patches recorded for the old one, as AndFix does. */
    public void init(String version) {
        synchronized (PatchManager.class) {
            if (appVersion != null && !appVersion.equals(version)) {
                patches.clear();
            }
            appVersion = version;
        }
    }

    public void loadPatch() {
        synchronized (PatchManager.class) {
            loadCount++;
        }
    }

    public void addPatch(String path) {
        synchronized (PatchManager.class) {
            patches.add(path);
        }
    }

    public void removeAllPatch() {
        synchronized (PatchManager.class) {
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
