/*
 * Carries one update check's outcome; parts missing from the response or a failed check stay null.
 */
package app.core;

import java.util.ArrayList;

public class UpdateCheckResult {
    boolean success;            // 更新检查接口是否访问成功
    String errMsg;                // 更新检查失败时的错误信息
    ModuleStatus patchInfo;
    ArrayList<ModuleInfo> modules;
    AppInfo appInfo;
}
