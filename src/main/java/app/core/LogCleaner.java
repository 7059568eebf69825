/*
 * Removes old log files from one directory, keeping today's file and the latest earlier file
 * unless the check on it succeeds. startCleanup runs the work on a new thread through
 * CleanupRunnable only when both storage and app checks pass. cleanOldLogs sorts the file names,
 * wraps the newest earlier file's text in JSON and gives it to the uploader's checkValid. It then
 * deletes every file before a cut-off index, and that result decides where the cut-off falls. The
 * method is synchronized, so overlapping runs on one instance take turns.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 废日志清除类，判断读取后删除
 */
public class LogCleaner {

    private File logDir = null;// 待清理的日志文件目录
    private LogUploader uploader = null;// 日志上传者

    public LogCleaner(String logPath, LogUploader uploader) {
        this.logDir = new File(logPath);
        this.uploader = uploader;
    }

    // 构造错误信息
    private static String buildErrorJson(String errorInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "id");
            json.put("error", errorInfo);
        } catch (JSONException e) {
            // An empty string is passed to checkValid if the JSON cannot be built.
            return "";
        }
        return json.toString();
    }

    // 清理旧日志
    final synchronized void cleanOldLogs() {
        //参数验证
        if (this.logDir == null) {
            return;
        }
        // 1.查询日志文件夹是否存在，如果存在，检查是否有文件；
        if (!(this.logDir.exists() && this.logDir.isDirectory())) {
            return;
        }
        final String[] list = this.logDir.list();
        if (list.length == 0) {
            return;
        }
        final List<String> logFileList = new ArrayList<String>();
        for (String fileName : list) {
            logFileList.add(fileName);
        }
        // Names follow the todayLogFileName form of eight date digits followed by .log, so a text
        // sort is also a time sort.
        Collections.sort(logFileList);
        //2.升序排序，取最后一个日志；如果最后一个是当天的日志，则保留它并改取前一个；
        int index = logFileList.size();
        String lastItem = logFileList.get(logFileList.size() - 1);// 新日志
        if (lastItem.equals(todayLogFileName())) {
            // index counts the files to delete from the start of the sorted list. Today's file is
            // excluded, and when it is the only file nothing is done.
            index--;
            if (logFileList.size() < 2) {
                return;
            }
            lastItem = logFileList.get(logFileList.size() - 2);// 上次日志
        }
        //3.读取该日志并包装为错误信息；
        String dataStr = FileNameHelper.readText(this.logDir.getAbsolutePath(), lastItem);
        dataStr = buildErrorJson(dataStr);
        //4.如果上传不成功，则保留该日志；
        if (!this.uploader.checkValid(dataStr)) {
            // Example: with A.log, B.log and today's file, index is 2 and B.log is checked. If the
            // check passes, A and B are deleted; if it fails, index drops to 1 and only A is
            // deleted.
            index--;
        }
        //5.删除其余更早的日志
        for (int i = 0; i < index; i++) {
            final String item = logFileList.get(i);
            new File(this.logDir, item).delete();
        }
    }

    // 返回今日的日志文件名
    @SuppressLint("SimpleDateFormat")
    private static String todayLogFileName() {
        Date date = Calendar.getInstance().getTime();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The date is formatted in the device's default time zone, giving eight digits followed by
        // .log.
        return sdf.format(date) + ".log";
    }

    // 开始进行清除日志
    public void startCleanup(Context context) {
        boolean available = StorageUtil.isAvailable(context);
        boolean appRunning = AppInfoUtil.isEnabled(context);
        // Both conditions must hold; otherwise no thread is started and no file is touched.
        if (available && appRunning) {
            new Thread(new CleanupRunnable(this)).start();
        }
    }

}
