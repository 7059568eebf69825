package app.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the beacon records of pages and the device. A page-enter record (ac "PI") also makes that
 * page the current one, which is recorded again when the app returns to the foreground; a
 * page-leave record has ac "PO"; the device record has ac "DI".
 */
public class EventCollector {

    private static EventCollector instance;

    private String currentId;
    private String currentLabel;
    private String currentPage;

    public static synchronized EventCollector getInstance() {
        if (null == instance) {
            instance = new EventCollector();
        }
        return instance;
    }

    public JSONObject buildClickEvent(String action, String clsName, String clsPath) {
        currentId = action;
        currentLabel = clsName;
        currentPage = clsPath;
        return buildPageEvent("PI", action, clsName, clsPath);
    }

    public JSONObject buildViewEvent(String clsName, String action, String clsPath) {
        return buildPageEvent("PO", clsName, action, clsPath);
    }

    private JSONObject buildPageEvent(String type, String page, String label, String path) {
        JSONObject data = new JSONObject();
        try {
            data.put("tm", System.currentTimeMillis());
            data.put("ac", type);
            if (null != page) {
                data.put("ta", page);
            }
            if (null != label) {
                data.put("ti", label);
            }
            if (null != path) {
                data.put("pi", path);
            }
        } catch (JSONException e) {
            Logger2.warn("EventCollector", "buildPageEvent: unknown error");
        }
        return data;
    }

    public JSONObject buildDeviceInfo(Context context) {
        JSONObject data = new JSONObject();
        try {
            data.put("tm", System.currentTimeMillis());
            data.put("ac", "DI");
            data.put("ta", context.getPackageName());
            data.put("av", DeviceInfo2.getVersionName());
            data.put("ch", DeviceInfo2.getPublishChannel());
            data.put("di", DeviceInfo2.getDeviceId());
            data.put("os", DeviceInfo2.getOsName());
            data.put("ov", DeviceInfo2.getOsVersion());
            data.put("mf", DeviceInfo2.getManufacturer());
            data.put("md", DeviceInfo2.getPhoneModel());
            data.put("nt", DeviceInfo2.getNetworkType());
        } catch (JSONException e) {
            Logger2.warn("EventCollector", "buildDeviceInfo: unknown error");
        }
        return data;
    }

    public String getCurrentId() {
        return currentId;
    }

    public String getCurrentLabel() {
        return currentLabel;
    }

    public String getCurrentPage() {
        return currentPage;
    }
}
