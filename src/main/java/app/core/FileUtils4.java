package app.core;

import android.text.TextUtils;

import java.io.File;

public class FileUtils4 {

    /**
     * Deletes the file at path if there is one. An empty path does nothing.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
