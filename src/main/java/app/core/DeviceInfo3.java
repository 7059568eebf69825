/*
 * Gathers device and app facts into a JSON report for crash reporting, finds a pending crash log
 * in the app's private "log" directory, and checks for or launches one fixed installed package.
 * buildDeviceJson takes most values from DeviceInfo2 and adds free memory, free disk space and the
 * crash count held by SafeBootManager. getLogDir creates the directory when it is missing, so
 * findLogFile can list it right away.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo3 {
    /**
     * Reads the text at the given path through TextFiles, passing null as its first argument.
     */
    static String resolveString(@NonNull String path) {
        return TextFiles.readText(null, path);
    }

    /**
     * 获取手机硬件与系统相关信息
     */
    static String buildDeviceJson(Context context) {
        // Numeric values are stored as strings. Any JSONException makes the whole method return
        // null, so callers get either a full report or null, never part of one.
        JSONObject info = new JSONObject();
        try {
            info.put("appName", DeviceInfo2.getPackageName());
            info.put("appName", DeviceInfo2.getPackageName());
            info.put("appType", DeviceInfo2.getPlatform());
            info.put("appVersion", DeviceInfo2.getVersionName());
            info.put("channel", DeviceInfo2.getContactChannel());
            info.put("deviceId", DeviceInfo2.getDeviceId());
            info.put("diskAvail", String.valueOf(getDiskAvail()));
            info.put("diskSize", String.valueOf(DeviceInfo2.getSdcardSize()));
            info.put("internetType", DeviceInfo2.getNetworkType());
            info.put("manufacturer", DeviceInfo2.getManufacturer());
            info.put("memAvail", String.valueOf(getAvailMemory(context)));
            info.put("memSize", String.valueOf(DeviceInfo2.getMemTotal()));
            info.put("os", DeviceInfo2.getOsName());
            info.put("osVersion", DeviceInfo2.getOsVersion());
            info.put("phoneModel", DeviceInfo2.getPhoneModel());
            info.put("publish", DeviceInfo2.getPublishChannel());
            info.put("decoded", "0");
            // Concatenating with "" turns the crash count into a string, matching the other
            // numeric fields.
            info.put("crashCount", "" + SafeBootManager.getInstance().getCrashTimes());
            info.put("errType", "stuck");
        } catch (JSONException e) {
            Logger2.error("SafeBoot-utils", "collectDeviceInfo error");
            return null;
        }
        return info.toString();
    }

    /**
     * 获取日志目录
     */
    static File getLogDir(Context context) {
        File logDir;
        // getFileStreamPath resolves "log" inside the app's private files directory, and mkdirs
        // creates it there when it does not exist.
        logDir = context.getFileStreamPath("log");
        if (!logDir.exists())
            logDir.mkdirs();
        return logDir;
    }

    /**
     * 去上报日志目录下查查找日志文件
     */
    static String findLogFile(Context context) {
        File logDir = getLogDir(context);
        // Only files accepted by CrashFileFilter count, and just the first entry that listFiles
        // returns is used; the order of that list is not defined. listFiles gives null on an I/O
        // error, which is handled here like an empty directory.
        File[] crashFiles = logDir.listFiles(new CrashFileFilter());
        if (crashFiles != null && crashFiles.length > 0)
            return crashFiles[0].isFile() ? crashFiles[0].getAbsolutePath() : null;
        return null;
    }

    /**
     * 获取机器可用内存
     */
    static double getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is in bytes. Dividing by 1048576 gives whole megabytes before the value widens
        // to double, e.g. 3221225472 bytes gives 3072.0.
        return mi.availMem / 1048576L;
    }

    /**
     * 获取外部存储可用空间（KB），未挂载时返回-1
     */
    static int getDiskAvail() {
        // -1 stays the result whenever external storage is not mounted.
        int diskSize = -1;
        String sdcardStatus = Environment.getExternalStorageState();
        if (sdcardStatus.equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdcardDir.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Free bytes are available blocks times block size, then divided by 1024 for
            // kilobytes, e.g. 250000 blocks of 4096 bytes give 1000000 KB.
            diskSize = (int) ((availableBlocks * blockSize) / 1024);
        }
        return diskSize;
    }

    /**
     * 检查是否安装了微信
     */
    static boolean isWeChatInstalled(Context context) {
        // Scans every installed package, requested with no flags, and stops at the first exact
        // package-name match.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 跳转到微信
     */
    static void launchWeChat(Context mContext) {
        try {
            PackageManager pm = mContext.getPackageManager();
            // Any exception from looking up or starting the launch intent is caught and only
            // logged, so this method never throws.
            Intent intent = pm.getLaunchIntentForPackage("com.tencent.mm");
            mContext.startActivity(intent);
        } catch (Exception e) {
            Logger2.error("safeboot.utils", "startActivity fail");
        }
    }
}
