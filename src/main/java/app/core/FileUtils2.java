/*
 * File-system helpers built on java.io.File: recursive delete, existence checks, and directory
 * creation that can first clear a file in the way.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;

public class FileUtils2 {

	/**
	 * 递归删除文件和文件夹
	 * 
	 * @param file 要删除的根目录
	 */
	public static boolean deleteRecursively(File file) {
		if(!exists(file)) {
			return true;
		}
		
		boolean ret = true;
		
		if (file.isFile()) {
			return file.delete();
		} else {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				// The &= keeps deleting after a failure, so the result is false if any entry could
				// not be removed.
				ret &= deleteRecursively(files[i]);
			}
		}
		ret &= file.delete();
		return ret;
	}

	public static boolean isExistingPath(String path) {
		if(TextUtils.isEmpty(path)) {
			return false;
		}
		return exists(new File(path));
	}
	
	public static boolean createDirectory(String dirPath, boolean deleteTargetIfItsExists) {
		File file = new File(dirPath);

		// An absent path or an existing directory needs no clearing and falls through to mkdirs.
		// An existing non-directory is either deleted or makes the call return false.
		if (!isExistingPath(dirPath) || isDirectoryPath(dirPath)) {

		}
		else {
			if (deleteTargetIfItsExists) {
				deleteRecursively(file);
				
			} else {
				return false;
			}
		}

		try {
			file.mkdirs();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// mkdirs() returns false when the directory already exists, so success is judged by
		// existence instead.
		return exists(file);
	}

	public static final boolean isDirectoryPath(String path) {
		if (!isExistingPath(path)) {
			return false;
		}
		return new File(path).isDirectory();
	}
	public static boolean ensureDirectory(String filePath) {
		return createDirectory(filePath, false);
	}
	public static boolean exists(File file) {
		if (file == null) {
			return false;
		}
		return file.exists();
	}
}
