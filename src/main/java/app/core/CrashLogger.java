/*
 * Records uncaught exceptions as a JSON crash report in crash.trace inside the log directory, then
 * passes the exception to the default handler that was installed before this one. init must run
 * first. It stores the context, saves the previous default handler, installs this object, and
 * schedules a main-looper message. Ten seconds later that message has PreviousHandlerRestorer put
 * the previous handler back. So this class only records crashes that happen within ten seconds of
 * init; later crashes go straight to the earlier handler.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashLogger implements Thread.UncaughtExceptionHandler {

    /**
     * Shared instance, created on first use by getInstance under a class-level lock.
     */
    private static CrashLogger instance;
    private Context context;

    /**
     * Package-private so that PreviousHandlerRestorer can read it when it reinstalls this handler.
     */
    Thread.UncaughtExceptionHandler previousHandler; // 系统默认的UncaughtException处理类 
    private Handler restoreHandler;


    public static CrashLogger getInstance() {
        if (instance == null) {
            synchronized (CrashLogger.class) {
                if (instance == null) {
                    instance = new CrashLogger();
                }
            }
        }

        return instance;
    }


    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // This must be read before the next line installs this object; otherwise the saved handler
        // would be this object, and delegation would call itself.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this); // 设置该CrashLogger为程序的默认处理器
        countDown();
    }


    /**
     * 倒计时,10秒后恢复原来的UncaughtException处理类
     */
    private void countDown() {
        // Bound to the main looper, so the restore runs on the main thread whichever thread called
        // init.
        restoreHandler = new PreviousHandlerRestorer(this, Looper.getMainLooper()); // 倒计时
        Message message = Message.obtain(); // 到时后恢复上一个UncaughtException处理类
        message.what = 0;
        restoreHandler.sendMessageDelayed(message, 10 * 1000);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File dirPath = DeviceInfo3.getLogDir(context); // 获取log文件目录
        // The name is fixed and the writer below opens with append=false, so each crash overwrites
        // the previous report.
        File crashFile = new File(dirPath, "crash.trace"); // 将获取到的日志文件保存为crash.trace文件覆盖之前的

        FileWriter fw = null;
        try {
            fw = new FileWriter(crashFile, false);
            String log = buildCrashReport(throwable);
            // If building or writing fails, the catch blocks only log a line, and the finally
            // block still closes the writer.
            fw.append(log).append(Logger2.LINE_SEPARATOR);

        } catch (IOException e) {
            Logger2.log("LoggingExceptionHandler", "data/data/包名/files/log/crash-time.trace couldn't open writer");

        } catch (JSONException e) {
            Logger2.log("LoggingExceptionHandler", "packingLogMessage put name error");

        } finally {
            try {
                if (null != fw) {
                    fw.close();
                }
            } catch (IOException ignore) {
                // ignore
            }
        }

        // Reached whether or not the report was written, so the exception is always printed and
        // then passed on.
        throwable.printStackTrace();

        // Delegating keeps the platform's normal crash behaviour; killing this process is the
        // fallback when no earlier handler was saved.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable); // 确保原来的状态不变
        } else {
            android.os.Process.killProcess(android.os.Process.myPid()); // 如果上面系统也没有返回handler,只好自行停止
        }
    }


    /**
     * Builds one flat JSON object from the device-info helpers, the current time, the top stack
     * frame and SafeBootManager's crash count; a JSONException from any put aborts the whole
     * report.
     */
    private String buildCrashReport(Throwable ex) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appName", DeviceInfo2.getPackageName());
        json.put("appType", DeviceInfo2.getPlatform());
        json.put("appVersion", DeviceInfo2.getVersionName());
        json.put("channel", DeviceInfo2.getContactChannel());

        json.put("crashInfo", Log.getStackTraceString(ex));

        // Fourteen digits from year to second, formatted with the default locale.
        SimpleDateFormat sFmt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        json.put("crashTime", sFmt.format(new Date(System.currentTimeMillis())));
        json.put("curPage", getCrashPage(ex));
        json.put("deviceId", DeviceInfo2.getDeviceId()); // 唯一标示
        json.put("diskSize", DeviceInfo2.getSdcardSize());
        json.put("diskAvail", DeviceInfo3.getDiskAvail());
        json.put("internetType", DeviceInfo2.getNetworkType()); // 当前网络状态
        json.put("manufacturer", DeviceInfo2.getManufacturer());
        json.put("memAvail", DeviceInfo3.getAvailMemory(context));
        json.put("memSize", DeviceInfo2.getMemTotal());
        json.put("os", DeviceInfo2.getOsName());
        json.put("osVersion", DeviceInfo2.getOsVersion());
        json.put("phoneModel", DeviceInfo2.getPhoneModel());
        json.put("publish", DeviceInfo2.getPublishChannel());
        json.put("decoded", 1);
        json.put("crashCount", SafeBootManager.getInstance().getCrashTimes());
        json.put("errType", "crash");

        return json.toString();
    }


    /**
     * Returns the class name of the innermost stack frame. For example, a throw inside a method of
     * class A gives A's fully qualified name. The result is an empty string for a null throwable
     * or an empty trace.
     */
    private String getCrashPage(Throwable ex) {
        String pageCrash = "";
        if (ex != null && ex.getStackTrace() != null && ex.getStackTrace().length > 0) {
            pageCrash = ex.getStackTrace()[0].getClassName();
        }

        return pageCrash;
    }
}
