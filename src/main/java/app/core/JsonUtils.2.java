package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public class JsonUtils {

    public static String getJsonString(JSONObject jsonObject, String key) {
        Object value = jsonObject.opt(key);
        // Both JSON null and a missing key return null, since opt gives null and NULL.equals(null)
        // is true.
        if (JSONObject.NULL.equals(value)) {
            return null;
        }
        // Non-strings are converted, e.g. the number 12 becomes "12".
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    public static String getMetaData(Context context, String key) {
        PackageManager pm = context.getPackageManager();
        try {
            // A missing package or a missing meta-data block both give null.
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return null;
            }
            Object value = appInfo.metaData.get(key);
            // Values are converted to strings, so integer meta-data 123 returns "123".
            return value != null ? value.toString() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
