/*
 * Holds file helpers for the cache updater: recursive folder deletion, reading a file's first
 * characters as UTF-8, and scanning cached modules to map each module id to its version.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;

public final class FileUtils {
	public static boolean deleteDirectory(String path) {
		File file = new File(path);
		if (!(file.exists() && file.isDirectory())) {
			return false;
		}
		// Depth-first: files are deleted and subfolders removed before the folder itself; the
		// first failure returns false and leaves the rest in place.
		for (String name : file.list()) {
			File childFile = new File(file, name);
			// delete file
			if (childFile.isFile() && !childFile.delete()) {
				return false;
			}
			// delete dir
			if (childFile.isDirectory() && !deleteDirectory(childFile.getPath())) {
				return false;
			}
		}
		return file.delete();
	}

	public static String readFirstChars(String filePath, int charCount) {
		int charCount2 = charCount;
		File file = new File(filePath);
		Reader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			int c = 0;
			char[] buf = new char[charCount2];
			// Reads at most charCount characters; a carriage return still uses up a slot but is
			// not copied, so that slot keeps the array's default char, as do slots past the end of
			// a short file.
			while ((c = reader.read()) != -1 && charCount2 > 0) {
				char data = (char) c;
				if (data != '\r') {
					buf[charCount - charCount2] = data;
				}
				charCount2--;
			}
			String str = String.copyValueOf(buf);
			return str;
		} catch (Exception e) {
			Logger2.error("CacheUpdateUtil", e);
			return "";
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {

				}
			}
		}
	}

	public static HashMap<String, String> scanModuleVersions(String path) {
		HashMap<String, String> map = new HashMap<String, String>();
		File moduleFile = new File(path);
		if (!(moduleFile.exists() && moduleFile.isDirectory())) {
			return null;
		}

		for (File packageDir : moduleFile.listFiles()) {
			if (!packageDir.isDirectory()) {
				continue;
			}

			// Expected layout is path/<package>/modules/<module>/_cache.json; other files and
			// folders are skipped.
			File moduleDir = new File(packageDir.getAbsolutePath() + "/modules");
			if (!(moduleDir.exists() && moduleDir.isDirectory())) {
				continue;
			}
			for (File file : moduleDir.listFiles()) {
				if (!file.isDirectory()) {
					continue;
				}

				String jsonPath = file.getPath() + "/_cache.json";
				String first80chars = FileUtils.readFirstChars(jsonPath, 80);

				if (first80chars == null || first80chars.equals("")) {
					continue;
				}

				first80chars = first80chars.replaceAll(" ", "");

				final String searchFieldVersion = "version";
				final String searchFieldModuleID = "moduleId";
				final String searchFieldFiles = "files";
				int posFieldVersion = first80chars.indexOf(searchFieldVersion);
				int posFieldIdentifier = first80chars.indexOf(searchFieldModuleID);
				int posFieldFiles = first80chars.indexOf(searchFieldFiles);

				if ((posFieldVersion == -1) || (posFieldIdentifier == -1)
						|| (posFieldFiles == -1)) {

					continue;
				}

				// Fixed offsets assume an unquoted version and a quoted id with spaces removed: in
				// {"version":12,"moduleId":"home","files" the version is "12" and the id "home".
				int nPos = posFieldVersion + searchFieldVersion.length() + 2;
				String version = first80chars.substring(nPos, posFieldIdentifier - 2);

				nPos = posFieldIdentifier + searchFieldModuleID.length() + 3;
				String identifier = first80chars
						.substring(nPos, posFieldFiles - 3);
				// A module id met again in another package replaces the earlier version.
				map.put(identifier, version);
			}
		}
		return map;
	}
}
