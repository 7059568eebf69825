/*
 * Builds the welcome-ad cache path and keeps guide and version markers in default storage.
 */
package app.core;

import android.content.Context;

import java.io.File;

public class GuideHelper {


    /**
     * 获得欢迎界面ad的路径
     *
     * @return ad的路径
     */
    public static String getWelcomeAdPath(Context context) {
        // The path is the cache directory, then the Fresco main disk cache directory name, then
        // welcome_ad.jpg.
        String pathPre = context.getCacheDir().getAbsolutePath();
        return pathPre + File.separator
                + FrescoConfig.getConfig(context).getMainDiskCacheConfig().getBaseDirectoryName()
                + File.separator + "welcome_ad.jpg";
    }

    /**
     * 保存当前版本号
     */
    public static void saveVersionCode() {
        int nowVersionCode = DeviceInfo2.getVersionCode();
        StorageFactory.getDefaultStorage().putInt("first", nowVersionCode);
    }

    public static int getGuideVersion() {
        return StorageFactory.getDefaultStorage().getInt("guide", 0);
    }

    /**
     * 保存标识,表示引导已经显示过
     */
    public static void markGuideShown() {
        StorageFactory.getDefaultStorage().putInt("guide",
                1);
    }

    /**
     * 是否需要显示引导
     */
    public static boolean shouldShowGuide() {
        // The current version is fixed at 1, so the guide shows while the stored value is below
        // it. The default 0 gives true, and after markGuideShown stores 1 it gives false.
        int guideVersion = GuideHelper.getGuideVersion();
        int nowVersionCode = 1;
        Logger2.debug("guide====", "saveVersionCode = " + guideVersion + "nowVersionCode = " + nowVersionCode);
        return (nowVersionCode > guideVersion);
    }
}
