package app.core;

import android.util.Log;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class TextFiles {

    /**
     * Returns null when the file does not exist, "" on any read error, and the text otherwise.
     */
    public static String readText(String dir, String file) {
        String result;
        FileReader fr = null;
        try {
            File f = new File(dir, file);
            if (!f.exists()) {
                return null;
            }
            char[] buffer = new char[(int) f.length()];
            // FileReader decodes using the platform default charset.
            fr = new FileReader(f);
            StringBuilder sb = new StringBuilder();
            int n;
            while ((n = fr.read(buffer)) > 0) {
                sb.append(buffer, 0, n);
            }
            result = sb.toString();
        } catch (Exception e) {
            Log.e("FileUtil", e.getMessage());
            return "";
        } finally {
            try {
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
