/*
 * Collects static helpers for hotfix patching: validating server patch info, deleting files and
 * folder contents, per-version crash flags kept in the "hotfix_crash_andfix" preferences, and
 * locating the patch folders under the app's files directory.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class HotfixUtils {
    /**
     * @Description : 检验服务器返回的补丁信息是否完整, 开关没打开, 则认为不完整。完整:true，不完整:false
     */
    public static boolean isPatchInfoValid(ModuleStatus patchStatus) {
        // Null, disabled, or any of version, name and path empty or the text "null" in any case
        // makes the info incomplete.
        if (null == patchStatus) {
            return false;
        }
        if (!patchStatus.isEnabled()) {
            return false;
        }
        if (TextUtils.isEmpty(patchStatus.getVersion())
                || "null".equalsIgnoreCase(patchStatus.getVersion())) {
            return false;
        }
        if (TextUtils.isEmpty(patchStatus.getName())
                || "null".equalsIgnoreCase(patchStatus.getName())) {
            return false;
        }
        if (TextUtils.isEmpty(patchStatus.getPath())
                || "null".equalsIgnoreCase(patchStatus.getPath())) {
            return false;
        }
        return true;
    }

    /**
     * @Description : 删除单个文件，文件存在，并且不是文件夹则删除，
     */

    public static boolean deleteFile(File file) {
        // Folders and missing files are left alone and report false.
        if (file != null && file.exists() && !file.isDirectory()) {
            return file.delete();
        }
        return false;
    }


    /**
     * 递归删除文件夹中的内容
     */
    public static boolean deleteRecursively(File dir) {
        if (dir == null) {
            return false;
        }
        // Empties the folder but keeps it; a non-folder argument returns true without deleting
        // anything.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return false;
            }
            //递归删除目录中的子目录下
            for (String child : children) {
                File childFile = new File(dir, child);
                // delete file
                if (childFile.isFile() && !childFile.delete()) {
                    return false;
                }
                // delete dir
                if (childFile.isDirectory() && (!deleteRecursively(childFile) || !childFile.delete())) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean hasCrashFlag(Context context, String version) {
        if (null == context || null == version) {
            return false;
        }
        // Flags are keyed per version code, so a flag set under version 12 is ignored once the app
        // reports 13.
        String key = "hotfix_crash_flag" + "_" + version;
        SharedPreferences sp = context.getSharedPreferences("hotfix_crash_andfix", Context.MODE_PRIVATE);
        if (null != sp && sp.getBoolean(key, false)) {
            return true;
        }
        return false;
    }

    public static boolean setCrashFlag(Context context, String version) {
        if (null == context || null == version) {
            return false;
        }
        String key = "hotfix_crash_flag" + "_" + version;
        SharedPreferences sp = context.getSharedPreferences("hotfix_crash_andfix", Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether the write succeeded, so the caller knows
        // the flag is stored before patching.
        return (null != sp) && sp.edit().putBoolean(key, true).commit();
    }

    public static boolean clearCrashFlags(Context context) {
        if (null == context) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("hotfix_crash_andfix", Context.MODE_PRIVATE);
        // Clears every key in the preference file, so flags of all versions go at once.
        return (null != sp) && sp.edit().clear().commit();
    }

    public static File existingFile(String path) {
        if (null == path) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    //------------------------------------------------------------------------------相关文件获取-------------------------------------------------------------------------------------

    /**
     * 补丁目录
     */
    public static File getPatchDir(Context context, String subDir) throws IOException {
        File patchDir = new File(context.getFilesDir(), subDir);
        // A missing folder is created; if a plain file holds its name, that file is deleted and a
        // folder made in its place; any failing step throws IOException.
        if (!patchDir.exists() && !patchDir.mkdirs()) {
            throw new IOException("patch dir create error.");
        } else if (!patchDir.isDirectory()) {
            // 返回值表示操作是否成功，只有成功才进行判断
            if (!patchDir.delete()) {
                throw new IOException("patch dir create error.");
            } else if (!patchDir.mkdirs()) {
                throw new IOException("patch dir create error.");
            }
        }
        return patchDir;
    }

    @Nullable
    public static String latestPatchName(Context context) {
        try {
            File[] apatchFiles = getPatchDir(context, "apatch").listFiles(new ApatchFileFilter());
            // Returns the name of the last entry in the array listFiles returns, or null when
            // nothing matches, the listing fails or the folder cannot be made.
            return (apatchFiles == null || apatchFiles.length == 0) ? null
                    : apatchFiles[apatchFiles.length - 1].getName();
        } catch (IOException e) {
            Logger2.error("com.obverix.muna.beacon.Beacon", e);
            return null;
        }
    }
}
