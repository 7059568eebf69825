package app.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's own directories, and reading a whole file as bytes.
 */
public class FileUtils3 {

    /** The app's files directory, ending with a separator. */
    public static String getAppRootDir() {
        return AppContext.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    /** A directory under the app root for data kept across launches (e.g. the device id), ending with a separator. */
    public static String getStableDir() {
        return getAppRootDir() + "stable" + File.separator;
    }

    /** The whole content of the file, or null when it cannot be read. */
    public static byte[] readBytes(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Logger2.error("FileUtils3", "Cannot read " + path, e);
            return null;
        } finally {
            AppUtils2.closeQuietly(in);
        }
    }
}
