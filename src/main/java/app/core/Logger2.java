package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only logger that sends each entry to logcat and, as one JSON line, to files/log/tmp.log.
 * Rotated files sit beside it as log-<millis>.log.
 */
public final class Logger2 {
	private static String logDir;
	private static String logFile;
	private static int logLevel = Log.INFO;// 初始化Log标记为INFO等级
	public static final String LINE_SEPARATOR = System.getProperty("line.seperator", "\n");// 换行
	private static boolean loggingEnabled = true;
	private static boolean initialized = false;

	static {
		// Runs when the class loads, so AppContext must already hold the application context. A
		// null context throws here, and that surfaces as ExceptionInInitializerError.
		init(AppContext.getApplicationContext());
	}

	private Logger2() {

	}

	/* 程序初始化 */
	public static void init(final Context context) {
		// Only the first call that reaches the end takes effect. Later calls return at once.
		synchronized (Logger2.class) {
			if (initialized) {
				return;
			}

			if (context == null) {
				throw new NullPointerException("context cannot be null");
			}

			try {
				final int debuggable = context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;// 取当前应用的flag

				// Debuggable builds log DEBUG and above. Other builds log only ERROR and ASSERT,
				// to logcat and to the file alike.
				if (0 != debuggable) { // 0值代表逻辑“假”
					logLevel = Log.DEBUG;
				} else {
					logLevel = Log.ERROR;
				}

				final String app_log_dir = context.getFilesDir()
						.getAbsolutePath() + File.separator + "log";
				final File logDirFile = new File(app_log_dir);

				// makes log files directory
				if (!logDirFile.exists()) {
					// On this path initialized stays false, so every log method throws until a
					// later init call succeeds.
					if (!logDirFile.mkdirs()) {
						loggingEnabled = false;
						return;
					}
				}
				// set log files directory
				logDir = logDirFile.getAbsolutePath() + File.separator;
				// set tmp log file
				logFile = logDirFile.getAbsolutePath() + File.separator
						+ "tmp.log";

				// writes log item into tmp log file, tries to make sure log file is ok.
				final String item = buildLogEntry(Log.INFO, "APP_LOG", "MuLog:Init Ok", null);
				
				// The startup entry is a probe write. If it fails, file logging is switched off
				// before any real entry is lost.
				FileWriter out = null;
				try {
					File tmpLog = new File(logFile);
					out = new FileWriter(tmpLog, true);
					out.append(item).append(LINE_SEPARATOR);// 追加一行
				} catch (final IOException e) {
					Log.e("APP_LOG", "MuLog init failed!", e);
					loggingEnabled = false;
				}finally {
					if (null != out) {
						try {
							out.close();
						} catch (IOException e1) {
							// ignored
						}
					}
				}
				initialized = true;
			} catch (final Exception e) {
				// Any other failure still marks the class initialized. The log methods then keep
				// reaching logcat while file output stays off.
				loggingEnabled = false;
				initialized = true;
			}
		}
	}

	/**
	 * 调试
	 * 
	 * @param tag
	 *           标签 它通常是类名
	 * @param msg
	 *            信息
	 */
	public static int debug(String tag, String msg) {
		if (!initialized) {
			throw new IllegalStateException("This class is not initialization");
		}
		// Returns -1 when the level is filtered out, else logcat's result. The file entry is
		// written before logcat.
		if (isLoggable(Log.DEBUG)) {
			writeLogEntry(Log.DEBUG, tag, msg, null);
			return Log.d(tag, msg);
		}
		return -1;
	}
	
	/**
	 * 调试
	 * 
	 * @param tag
	 *            标签 它通常是类名
	 * @param msg
	 *           信息
	 * @param tr
	 *           异常，示例val trace: Throwable = Throwable() ; 错误栈帧能过trace.getStackTrace()获取
	 */

	public static int debug(String tag, String msg, Throwable tr) {
		if (!initialized) {
			throw new IllegalStateException("This class is not initialization");
		}
		if (isLoggable(Log.DEBUG)) {
			writeLogEntry(Log.DEBUG, tag, msg, tr);
			return Log.d(tag, msg, tr);
		}
		return -1;
	}


	/** 
	 * 信息消息,标签+信息
	 *   示例Log.i("MainActivity","App contruct")
	 * @param tag
	 *               标签 它通常是类名
	 * @param msg
	 *              信息
	 */
	public static int info(String tag, String msg) {
		if (!initialized) {
			throw new IllegalStateException("This class is not initialization");
		}
		if (isLoggable(Log.INFO)) {
			writeLogEntry(Log.INFO, tag, msg, null);
			return Log.i(tag, msg);
		}
		return -1;
	}

	/**
	 * 警告
	 * @param tag
	 *           标签 它通常是类名
	 * @param msg
	 *          信息
	 */

	public static int warn(String tag, String msg) {
		if (!initialized) {
			throw new IllegalStateException("This class is not initialization");
		}
		if (isLoggable(Log.WARN)) {
			writeLogEntry(Log.WARN, tag, msg, null);
			return Log.w(tag, msg);
		}
		return -1;
	}

	/**
	 * Warning log level
	 * 
	 * @param tag
	 *            string tag
	 * @param msg
	 *            log message
	 * @param tr
	 *            cause of exception
	 */

	public static int warn(String tag, String msg, Throwable tr) {
		if (!initialized) {
			throw new IllegalStateException("This class is not initialization");
		}
		if (isLoggable(Log.WARN)) {
			writeLogEntry(Log.WARN, tag, msg, tr);
			return Log.w(tag, msg, tr);
		}
		return -1;
	}

	/**
	 * Warning log level
	 * 
	 * @param tag
	 *            string tag
	 * @param tr
	 *            cause of exception
	 */

	public static int warn(String tag, Throwable tr) {
		if (!initialized) {
			throw new IllegalStateException("This class is not initialization");
		}
		if (isLoggable(Log.WARN)) {
			writeLogEntry(Log.WARN, tag, null, tr);
			return Log.w(tag, tr);
		}
		return -1;
	}

	/**
	 * Error log level
	 * 
	 * @param tag
	 *            string tag
	 * @param msg
	 *            log message string
	 */

	public static int error(String tag, String msg) {
		if (!initialized) {
			throw new IllegalStateException("This class is not initialization");
		}
		if (isLoggable(Log.ERROR)) {
			writeLogEntry(Log.ERROR, tag, msg, null);
			return Log.e(tag, msg);
		}
		return -1;
	}

	/**
	 * log Exception
	 * 
	 * @param tag
	 *            string tag
	 * @param tr
	 *            exception whose stack trace is logged as the message
	 */
	public static int error(String tag, Throwable tr) {
		if (!initialized) {
			throw new IllegalStateException("This class is not initialization");
		}
		if (isLoggable(Log.ERROR)) {
			// The stack trace goes in as the message, so it is stored whole under "tg" and is not
			// capped at 4096 like "er".
			final String msg = getStackTraceString(tr);
			writeLogEntry(Log.ERROR, tag, msg, null);
			return Log.e(tag, msg);
		}
		return -1;
	}

	/**
	 * Error log level
	 * 
	 * @param tag
	 *            string tag
	 * @param msg
	 *            log message string
	 * @param tr
	 *            cause of exception
	 */
	public static int error(String tag, String msg, Throwable tr) {
		if (!initialized) {
			throw new IllegalStateException("This class is not initialization");
		}
		if (isLoggable(Log.ERROR)) {
			writeLogEntry(Log.ERROR, tag, msg, tr);
			return Log.e(tag, msg, tr);
		}
		return -1;
	}

	/**
	 * Info log level, for messages logged without a level of their own
	 */
	public static int log(String tag, String msg) {
		return info(tag, msg);
	}

	/**
	 * Verbose log level
	 */
	public static int verbose(String tag, String msg, Throwable tr) {
		if (!initialized) {
			throw new IllegalStateException("This class is not initialization");
		}
		if (isLoggable(Log.VERBOSE)) {
			writeLogEntry(Log.VERBOSE, tag, msg, tr);
			return Log.v(tag, msg, tr);
		}
		return -1;
	}

	/** The one-argument forms log under the tag APP_LOG. */
	public static int debug(String msg) {
		return debug("APP_LOG", msg);
	}

	public static int error(String msg) {
		return error("APP_LOG", msg);
	}

	/**
	 * Rotates the tmp log file and moves the kept log files to
	 * files/log/archive, and returns the path of the archive directory.
	 * 
	 * @return empty string if no log archived, else return the archived directory path
	 */
	public static String getArchivedLogs() {
		if (!initialized) {
			throw new IllegalStateException("This class is not initialization");
		}
		// The lock keeps writers from rotating tmp.log while it is being archived.
		synchronized (Logger2.class) {
			final File currentLogFile = new File(logFile);
			if (!currentLogFile.exists()) {
				return "";
			}
            // The returned path ends with a separator.
            return archiveLogFile(currentLogFile);
		}
	}
	
	public static String readLogFile() {
		return TextFiles.readText(null, logFile);
	}

	private static String getStackTraceString(final Throwable t) {
		return Log.getStackTraceString(t);
	}

	private static boolean isLoggable(final int level) {
		// Android levels rise from VERBOSE (2) to ASSERT (7), so a higher number is more severe.
		return level >= logLevel;
	}

	private static String buildLogEntry(final int level, final String tag,
			final String msg, final Throwable t) {
		final JSONObject logItem = new JSONObject();
		try {
			logItem.put("ac", "LG");// action
			logItem.put("tm", System.currentTimeMillis());// time
			logItem.put("ti", levelName(level));// level
			if (tag != null) {
				logItem.put("ta", tag);// tag
			}
			if (msg != null) {
				// replaceAll reads the separator as a regex. Newlines become tabs so each entry
				// stays on one file line.
				logItem.put("tg", "[" + Thread.currentThread().getName() + "]" + msg.replaceAll(LINE_SEPARATOR, "\t"));// msg
			}
			if (t != null) {
				String stackStr = getStackTraceString(t);
				// get first 4k characters
				if (stackStr.length() > 4096) {
					stackStr = stackStr.substring(0, 4096);
				}
				logItem.put("er", stackStr.replaceAll(LINE_SEPARATOR, "\t"));// exception string
			}
		} catch (final JSONException e) { // 不做处理
			// ignored
		}
		// A JSONException is ignored, and whatever fields were already put are still returned.
		return logItem.toString();
	}

	/**
	 * Writes a json log entry into log file.
	 * 
	 * @param level
	 *            log level
	 * @param tag
	 * @param msg
	 * @param t
	 */
	public static void writeLogEntry(final int level, final String tag,
			final String msg, final Throwable t) {
		if (!loggingEnabled) {
			return;
		}

		// Building outside the lock keeps the critical section to rotation plus one append.
		final String item = buildLogEntry(level, tag, msg, t);

		synchronized (Logger2.class) {
			// start archive if tmp log file too large
			rotateLogFile();

			FileWriter out = null;
			try {
				final File tmpLog = new File(logFile);
				out = new FileWriter(tmpLog, true);
				out.append(item).append(LINE_SEPARATOR);// 追加一行
			} catch (final IOException e) {
				Log.w("APP_LOG", "Write log into file failed.", e);
				// A failed write turns file logging off only when free space is under 50 MB.
				// Otherwise the next call tries again.
				if (isStorageLow()) {
					loggingEnabled = false;				
				}
			}finally {
				if (null != out) {
					try {
						out.close();
					} catch (IOException e1) {
						// ignored
					}
				}
			}

		}
	}// end of writeLogEntry

	private static void rotateLogFile() {
		final File tmpLog = new File(logFile);
		// 1024 * 100 = 102,400 bytes.
		if (tmpLog.exists() && tmpLog.length() > 1024 * 100) { // 100k
			final String alternateNewFileName = createArchiveFileName();
			final File alternateNewFile = new File(alternateNewFileName);
			// Two rotations in the same millisecond get the same name, and the older file is
			// replaced.
			if (alternateNewFile.exists()) {
				alternateNewFile.delete();
			}
			// renames file to log-[timestamp].log
			final boolean nameChanged = tmpLog.renameTo(alternateNewFile);
			// If the rename fails, tmp.log is deleted and its entries are lost. The next append
			// starts a new file.
			if (!nameChanged) {
				tmpLog.delete();
			}
			// delete older files
			collectOldLogFiles();
		}// end if
		return;
	}

	/**
	 * Renames the tmp log file to log-[timestamp].log, then moves the kept log
	 * files into a freshly made archive directory.
	 * @param tmpLog the tmp.log File 
	 * @return path of the archive directory
	 */
	private static String archiveLogFile(final File tmpLog) {
		final String alternateNewFileName = createArchiveFileName();
		final File alternateNewFile = new File(alternateNewFileName);
		if (alternateNewFile.exists()) {
			alternateNewFile.delete();
		}
		// renames file to log-[timestamp].log
		final boolean nameChanged = tmpLog.renameTo(alternateNewFile);
		if (!nameChanged) {
			tmpLog.delete();
		}
		// delete older files
		final ArrayList<String> archivedLogs = collectOldLogFiles();
		// makes new archive dir
		final String zipResultPath = logDir + "archive" + File.separator;
		File archiveLogDir = new File(zipResultPath);
		// The archive directory is emptied on every call, so it holds only this run's files. Its
		// name never matches the log-<digits>.log pattern, so pruning ignores it.
		deleteRecursively(archiveLogDir);
		archiveLogDir.mkdirs();
		// move kept log files into the archive dir
		for (String logName : archivedLogs) {
			final File zipFile = new File(logDir + logName);
			final String targetFilePath = zipResultPath + zipFile.getName();
			final boolean zipNameChanged = zipFile.renameTo(new File(targetFilePath));
			// A file that cannot be moved is deleted rather than left in the log directory.
			if (!zipNameChanged) {
				zipFile.delete();
			}
		}
		return zipResultPath;
	}

	/**
	 * Returns only whether the top directory itself was deleted. Failures on children are ignored,
	 * and list() gives null for a missing path or a plain file.
	 */
	private static boolean deleteRecursively(File delTarget) {
		final String[] fileNames = delTarget.list();
		if (null != fileNames) {
			for (String name : fileNames) {
				final File childTarget = new File(delTarget, name);
				if (childTarget.isDirectory()) {
					deleteRecursively(childTarget);
				} else {
					if (childTarget.exists()) {
						childTarget.delete();
					}
				}
			}
		}
		return delTarget.delete();
	}

	/**
	 * Collects all old log files. This method makes sure no more than 6 file
	 * reside in the log dir.
	 */
	private static ArrayList<String> collectOldLogFiles() {
		final File logDirFile = new File(logDir);
		final String[] fileNames = logDirFile.list();

		final ArrayList<String> fileToKeep = new ArrayList<String>();
		if (null == fileNames || fileNames.length == 0) {
			return fileToKeep;
		}

		final ArrayList<String> oldLogs = new ArrayList<String>();
		final ArrayList<Long> times = new ArrayList<Long>();
		for (String fileName : fileNames) {
			// "log-.log" matches the pattern, but parseLong("") throws, so the file is skipped and
			// never deleted.
			if (fileName.matches("^log-[0-9]*\\.log$")) {
				try {
					long timestamp = Long.parseLong(fileName.replace("log-",	"").replace(".log", ""));
					times.add(timestamp);
					oldLogs.add(fileName);
				} catch (Exception e) { // ingore
				}
			}
		}

		// Keeps the five largest timestamps and deletes the rest. With stamps 1..7, it keeps 7, 6,
		// 5, 4, 3 and deletes 1 and 2.
		if (oldLogs.size() > 5) {
			long largest = 0;
			int maxFilesToKeep = 5;
			while (true){
				// stop early
				if (fileToKeep.size() >= maxFilesToKeep) {
					break;
				}
				// stop early
				largest = findLargestTimestamp(times);
				if (largest == 0) {
					break;
				}
				// Removes one occurrence by value, so each pass shrinks the list. Once the list is
				// empty, findLargestTimestamp returns 0 and ends the loop.
				times.remove(Long.valueOf(largest));
				final String name = "log-" + largest + ".log";
				// The name is rebuilt from the number, so "log-007.log" becomes "log-7.log". It is
				// not found here, stays in oldLogs and is deleted below.
				if (oldLogs.contains(name)) {
					oldLogs.remove(name);
					fileToKeep.add(name);
				}
			}// end while

			for (String fileName : oldLogs) {
				final File delFile = new File(logDir + fileName);
				if (delFile.exists()) {
					delFile.delete();
				}
			}
		}else{
			fileToKeep.addAll(oldLogs);
		}
		return fileToKeep;
	}

	private static long findLargestTimestamp(ArrayList<Long> times) {
		// Starting at 0 makes an empty list, or one with only non-positive values, return 0.
		long largest = 0;
		for (long time : times) {
			if (time > largest) {
				largest = time;
			}
		}
		return largest;
	}

	private static String createArchiveFileName() {
		return logDir + "log-" + System.currentTimeMillis() + ".log";
	}

	private static String levelName(final int level) {
		switch (level) {
		case Log.VERBOSE:
			return "[VERBOSE]";

		case Log.DEBUG:
			return "[DEBUG]";

		case Log.INFO:
			return "[INFO]";

		case Log.WARN:
			return "[WARN]";

		case Log.ERROR:
			return "[ERROR]";

		case Log.ASSERT:
			return "[ASSERT]";

		default:
			return "[UNKNOWN]";

		}// end switch
	}
	
	/*判断存储容量50M 进否可写*/
	private static boolean isStorageLow(){
		final Context context = AppContext.getApplicationContext();
		final StatFs stats = new StatFs(context.getFilesDir().getAbsolutePath());
		// The casts come before the multiply so the byte count cannot overflow int. 50 * 1024 *
		// 1024 = 52,428,800 bytes.
		return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks() < 50 * 1024 * 1024;
	}

}
