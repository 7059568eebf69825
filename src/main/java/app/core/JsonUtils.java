/*
 * Null-tolerant readers over org.json. The opt* methods funnel into optValue, which returns the
 * stored value only when its runtime class fits the default's class and returns the default
 * otherwise. getJsonString and getMetaData read single values with their own null rules.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * Empty input or malformed JSON gives null; the parse error is logged, not thrown.
	 */
	public static JSONObject parseObject(String json) {
		if(TextUtils.isEmpty(json)) {
			return null;
		}
		JSONObject retval = null;
		try {
			retval = new JSONObject(json);
		} catch (Exception e) {
			Logger2.error(e.getMessage());
		}
		return retval;
	}
	
	public static JSONArray optJSONArray(JSONObject json, String name, JSONArray defaultValue) {
		// A null default becomes an empty JSONArray because optValue needs a non-null default to
		// learn the expected type.
		defaultValue = defaultValue == null ? new JSONArray() : defaultValue;
		return optValue(json, name, defaultValue);
	}
	
	public static boolean optBoolean(JSONObject json, String name, boolean defaultValue) {
		Boolean value = optValue(json, name, defaultValue);
		return value;
	}
	
	public static JSONObject optJSONObject(JSONObject json, String name, JSONObject defaultValue) {
		defaultValue = defaultValue == null ? new JSONObject() : defaultValue;
		return optValue(json, name, defaultValue);
	}
	
	/**
	 * Returns def for a null object, empty name, null def, missing key or type mismatch. Example:
	 * with def Integer 0, {"a":5} returns 5, but {"a":"5"} or {"a":5.5} returns 0, because String
	 * and Double are not Integer.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T optValue(JSONObject json, String name, T def) {
		if(json == null || TextUtils.isEmpty(name)) {
			return def;
		}
		if(def == null) {
			return def;
		}
		if(!json.has(name)) {
			return def;
		}
		Object obj = null;
		try {
			obj = json.get(name);
		} catch (JSONException e) {
			Logger2.error(e.getMessage());
		}
		if(obj == null) {
			return def;
		}
		if(def.getClass().isAssignableFrom(obj.getClass())) {
			return (T) obj;
		}
		
		return def;
	}
	
	public static String optString(JSONObject json, String name) {
		return optString(json, name, "");
	}
	
	public static String optString(JSONObject json, String name, String defaultValue) {
		defaultValue = defaultValue == null ? "" : defaultValue;
		return optValue(json, name, defaultValue);
	}
	
	public static int optInt(JSONObject json, String name) {
		return optInt(json, name, 0);
	}
	public static int optInt(JSONObject json, String name, int defaultValue) {
		int value = optValue(json, name, defaultValue);
		return value;
	}


    /**
     * JSON null maps to Java null, and other non-string values go through String.valueOf, so 12
     * becomes "12".
     */
    public static String getJsonString(JSONObject jsonObject, String key) {
        Object value = jsonObject.opt(key);
        if (JSONObject.NULL.equals(value)) {
            return null;
        }
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    /**
     * Reads the app's own manifest meta-data. Returns null when there is no meta-data bundle, the
     * key is absent or the package lookup fails; any other value is returned via toString().
     */
    public static String getMetaData(Context context, String key) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return null;
            }
            Object value = appInfo.metaData.get(key);
            return value != null ? value.toString() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
