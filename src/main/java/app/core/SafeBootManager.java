/*
 * Keeps a crash counter in the safe_boot preferences, raised by startCountdown, and drives safe
 * mode from it. init2 resets the counter on a version change and, with at most one recorded crash,
 * raises it, starts the countdown and completes at once. shouldSafeBoot holds from two crashes
 * until complete runs; checkSafeBoot then handles the crash log and either cleans the cache or
 * forces an update. Exceptions from listener calls are only logged.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.NonNull;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class SafeBootManager {

    public interface SafeBootActionListener {
        void onSafeBootComplete(Context context);// 安全模式流程结束

        void onCleanCache(Context context);

        void onForceUpdate(Activity activity);
    }

    private static Context sContext;
    private static SafeBootManager instance;
    private static String version;
    private SafeBootActionListener listener;
    URL registerUrl;
    private int crashTimes;
    private Class targetClass;
    private boolean completed;
    /**
     * Receives message 0 from CrashCountdownRunnable ten seconds after each startCountdown.
     */
    Handler mHandler = new DismissHandler(this);

    private SafeBootManager() {
        sContext = AppContext.getApplicationContext();
        version = DeviceInfo2.getVersionName();
    }

    public static SafeBootManager getInstance() {
        if (instance == null) {
            synchronized (SafeBootManager.class) {
                if (instance == null) {
                    instance = new SafeBootManager();
                }
            }
        }
        return instance;
    }

    public void init2(SafeBootActionListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null!");
        }
        this.listener = listener;
        CrashLogger.getInstance().init(sContext);
        checkVersion();
        crashTimes = getCrashTimes();
        // Zero or one crash means a normal start: the count is raised and completion is signalled,
        // so shouldSafeBoot stays false. Example: a saved 1 becomes 2 on disk while completed is
        // true.
        if (crashTimes <= 1) {
            startCountdown();
            complete();
        }
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<?> clazz) {
        targetClass = clazz;
    }

    //初始化版本号
    private void checkVersion() {
        // A new version resets the saved count, so init2 then reads 0 and starts normally.
        if (isVersionChanged()) {
            resetCrashTimes();
            saveVersion();
            this.crashTimes = 0;
        }
    }

    //保存app版本号
    private void saveVersion() {
        getEditor().putString("version", version).commit();
    }

    //获取已保存的app版本号
    private String getSavedVersion() {
        return getSharedPreferences().getString("version", null);
    }

    //获得crash次数
    int getCrashTimes() {
        return getSharedPreferences().getInt("crashTimes", 0);
    }

    private void saveCrashTimes(int times) {
        // commit writes synchronously, so the count is on disk before the countdown thread starts.
        getEditor().putInt("crashTimes", times).commit();
    }

    //version版本号和上一次的版本号是否发生过变化?
    private boolean isVersionChanged() {
        // Case-insensitive; a missing saved version counts as a change.
        return !version.equalsIgnoreCase(getSavedVersion());
    }

    private SharedPreferences.Editor getEditor() {
        return sContext.getSharedPreferences("safe_boot", Context.MODE_PRIVATE).edit();
    }

    private SharedPreferences getSharedPreferences() {
        return sContext.getSharedPreferences("safe_boot", Context.MODE_PRIVATE);
    }

    //crash次数+1并保存
    void startCountdown() {
        incrementCrashTimes();
        //开启线程,10秒后通知mHandler
        new Thread(new CrashCountdownRunnable(this)).start();
    }

    //安全模式流程结束
    void complete() {
        try {
            // completed is set before the listener runs, so shouldSafeBoot turns false even if the
            // callback throws.
            completed = true;
            listener.onSafeBootComplete(sContext);
        } catch (Exception e) {
            Logger2.error("SafeBootManager", "SafeBootActionListener.complete exception");
        }
    }

    //清空缓存,保存crash次数及当前版本号
    private void cleanCache() {
        try {
            listener.onCleanCache(sContext);
            // Stores the in-memory count and the version after the listener's cleanup; if the
            // listener throws, neither is saved.
            saveCrashTimes(crashTimes);
            saveVersion();
        } catch (Exception e) {
            Logger2.error("SafeBootManager", "SafeBootActionListener.cleanCache exception");
        }
    }

    //强制升级
    private void forceUpdate(Activity activity) {
        try {
            listener.onForceUpdate(activity);
        } catch (Exception e) {
            Logger2.error("SafeBootManager", "SafeBootActionListener.forceUpdate exception");
        }
    }

    //处理crash日志;第2次crash时清缓存并返回true,否则强制升级
    boolean checkSafeBoot(Activity activity) {
        handleCrashLog();
        // Example: crashTimes 2 cleans the cache and returns true; 3 or more forces an update and
        // returns false.
        if (getCrashCount() == 2) {
            cleanCache();
            return true;
        } else {
            forceUpdate(activity);
            return false;
        }
    }

    //crash日志处理
    private void handleCrashLog() {
        //日志不为空就上传
        String logPath = DeviceInfo3.findLogFile(sContext);
        // A log file takes priority; the device-info JSON is posted only when no file exists, more
        // than two crashes are recorded and a URL is set.
        if (logPath != null) {
            uploadLogFile(logPath);
            //次数>2就上传日志
        } else if (getCrashCount() > 2 && registerUrl != null) {
            String log = DeviceInfo3.buildDeviceJson(sContext);
            Map<String, String> params = new HashMap<>();
            params.put("log", log);
            HttpRequestFactory.createRequester().post2(registerUrl.toString(), params, new SafeBootLogCallback(this));
        }
    }

    //上传日志
    private void uploadLogFile(@NonNull String path) {
        if (registerUrl != null) {
            // The file upload runs on a new thread, while the device-info post uses the
            // requester's callback form.
            new Thread(new UploadLogRunnable(this, path)).start();
        }
    }

    //删除文件
    final void deleteFile(String path) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    //记录crash次数
    private void incrementCrashTimes() {
        ++crashTimes;
        saveCrashTimes(crashTimes);
    }

    //重置crash次数
    public void resetCrashTimes() {
        saveCrashTimes(0);
    }

    //crash_log地址
    public void setRegisterUrl(String url) {
        // A malformed or null URL is printed and leaves registerUrl null, which turns off both log
        // uploads.
        URL parsedUrl = null;
        try {
            parsedUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        this.registerUrl = parsedUrl;
    }

    //判断是否应该进入安全模式
    public boolean shouldSafeBoot() {
        // completed lives only in memory, so each new process starts with it false until complete
        // runs.
        return crashTimes >= 2 && !completed;
    }

    //获得crash次数
    private int getCrashCount() {
        return crashTimes;
    }
}
