/*
 * Polls the app's own process importance once a second on a background thread. Each change is
 * reported to a single listener as a JSON record with a timestamp "tm", an action "ac" and the
 * package name "ta". getInstance hands out one shared monitor, setCallback must come before
 * startWatching, and a watcher is created at most once. The watcher thread reads and writes the
 * monitor's two state flags and reads the callback field at each event.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * 该类用于程序的前后台监听
 */
public class ForegroundMonitor {
    private static ForegroundMonitor instance;

    private ForegroundWatcher watcher;

    private boolean foreground;
    private boolean lastForeground;

    private ForegroundListener callback;


    public static ForegroundMonitor getInstance() {
        if (null == instance) {
            instance = new ForegroundMonitor();
        }
        return instance;
    }

    /**
     * 设置监听器监听返回
     */
    public void setCallback(ForegroundListener callback) {
        this.callback = callback;
    }

    private ForegroundMonitor() {

    }

    /**
     * 开始监听程序的前后台状态
     */
    public void startWatching(Context ctx) {
        // A second call is ignored once a watcher exists, even with a different context.
        if (null != watcher)
            return;
        if (null == callback)
            return;
        // The package name is used as the process name to look for, so only a process named
        // exactly like the package is matched.
        watcher = new ForegroundWatcher(ctx, ctx.getPackageName());
        watcher.start();
    }

    private class ForegroundWatcher extends Thread {

        private Context mContext;
        private String mAppName;


        public ForegroundWatcher(Context ctx, String appName) {
            mContext = ctx;
            mAppName = appName;

            /**
             * 此处将应用状态返回给监听
             */
            try {
                long time = System.currentTimeMillis();
                JSONObject jo = new JSONObject();
                jo.put("tm", time);
                jo.put("ac", "AO");
                jo.put("ta", mAppName);
                // This first record is sent from the constructor, on the thread calling
                // startWatching, with action "AO" and the flag true, before the polling thread
                // starts.
                callback.onData(jo, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            // The loop has no exit, so the thread polls for the life of the process. Both flags
            // start false, so the first poll reports only if isAppForeground returns true.
            while (true) {
                try {
					/*
					 * Check the process state.
					 */
                    foreground = isAppForeground(mAppName, mContext);

					/*
					 * The state changed.
					 */
                    if (foreground != lastForeground) {
                        long time = System.currentTimeMillis();
                        JSONObject jo = new JSONObject();
                        jo.put("tm", time);
                        // A true check reports "AC" with true; a false check reports "AO" with
                        // false.
                        if (foreground) {
                            jo.put("ac", "AC");
                        } else {
                            jo.put("ac", "AO");
                        }
                        jo.put("ta", mAppName);
                        if (foreground) {
                            callback.onData(jo, true);
                        } else {
                            callback.onData(jo, false);
                        }
                    }
                    lastForeground = foreground;

					/*
					 * Sleep 1 second and try again.
					 */
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断程序进程的 importance 是否为 400(后台)
     */
    public boolean isAppForeground(String appName, Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> plist = am.getRunningAppProcesses();
        // A null process list, or no process with the given name, counts as false.
        if (null == plist) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo pi : plist) {
            if (pi.processName.equals(appName)) {
                // Only the first process with a matching name decides the result, and only an
                // importance of exactly 400 returns true.
                return pi.importance == 400;
            }
        }
        return false;
    }

    public interface ForegroundListener {

        void onData(JSONObject data, boolean isForeground);

    }
}
