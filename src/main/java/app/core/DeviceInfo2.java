/*
 * Static access point that fills app and device facts on demand by calling DeviceUtil and keeps
 * them in one AppInfoCache2 and one DeviceInfoCache. The static initializer runs init when the
 * class is first used, so every getter can rely on appContext and both caches being set. Each
 * cached getter tests its field against a sentinel (null for strings, -1 for ints), fills it on
 * the first call and returns the stored value afterwards. IP address and network type are queried
 * again on every call, and batteryLevel is pushed in by BatteryReceiver rather than pulled.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeviceInfo2 {


    /**
     * Both cache objects are created once in init and then only have their fields filled; they are
     * never replaced.
     */
    private static AppInfoCache2 appInfoCache;
    private static DeviceInfoCache deviceInfoCache;

    /**
     * Stays -1 until the first battery broadcast reaches the receiver registered in init.
     */
    static int batteryLevel = -1;

    private static Context appContext;


    static {
        // If AppContext returns null, the exception thrown by init escapes the static initializer,
        // so the JVM reports ExceptionInInitializerError and the class cannot be used afterwards.
        Context context = AppContext.getApplicationContext();
        init(context);
    }

    private static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        appInfoCache = new AppInfoCache2();
        deviceInfoCache = new DeviceInfoCache();

        // The application context is stored rather than the caller's context, so the static
        // reference does not hold on to a short-lived component.
        appContext = context.getApplicationContext();

        // Has to run after appContext is assigned, because registerBatteryReceiver registers
        // through that field.
        registerBatteryReceiver();
    }


    /**
     * 获取app包名
     */
    public static String getPackageName() {
        if (appInfoCache.packageName==null) {
            appInfoCache.packageName = DeviceUtil.getPackageName(appContext);
        }
        return appInfoCache.packageName;
    }

    /**
     * 获取设备平台
     */
    public static String getPlatform() {
        if (appInfoCache.platform==null) {
            appInfoCache.platform = DeviceUtil.getPlatform();
        }
        return appInfoCache.platform;
    }

    public static String getVersionName() {
        // In debuggable builds the cached name is overwritten on every call from the
        // TEST_APP_VERSION preferences; when that key is absent the field becomes null and the
        // package version is looked up again below, also on every call.
        if (DeviceInfo2.isDebuggable()) {
            SharedPreferences pref = appContext.getSharedPreferences("TEST_APP_VERSION", Context.MODE_PRIVATE);
            appInfoCache.versionName = pref.getString("versionName", null);
        }
        if (appInfoCache.versionName==null) {
            appInfoCache.versionName = DeviceUtil.getAppVersionName(appContext);
        }
        return appInfoCache.versionName;
    }

    public static int getVersionCode() {
        // DeviceUtil also returns -1 when the package lookup fails, so a failed lookup is not
        // cached and is tried again on the next call.
        if (appInfoCache.versionCode== -1) {
            appInfoCache.versionCode = DeviceUtil.getAppVersionCode(appContext);
        }
        return appInfoCache.versionCode;
    }

    public static String getPublishChannel() {
        if (appInfoCache.publishChannel==null) {
            String clientValue = getConfigJson();
            String serverValue = null;
            // The default is assigned before parsing so that a parse exception still leaves a
            // channel: text that is not JSON gives "A0000001", {"publishChannel":"X"} gives "X",
            // and a missing key makes optString return "", which the check below also maps to
            // "A0000001".
            if (!TextUtils.isEmpty(clientValue)) {
                serverValue = "A0000001";
                try {
                    JSONObject json = new JSONObject(clientValue);
                    serverValue = json.optString("publishChannel");
                } catch (Exception e) {
                }
            }
            if (TextUtils.isEmpty(serverValue)) {
                serverValue = "A0000001";
            }
            appInfoCache.publishChannel = serverValue;
        }
        return appInfoCache.publishChannel;
    }

    public static String getContactChannel() {
        if (appInfoCache.contactChannel==null) {
            appInfoCache.contactChannel = DeviceUtil.getContactChannel(appContext);
        }
        return appInfoCache.contactChannel;
    }

    public static String getConfigJson() {
        // A null result from the config read is not cached, so the read repeats on each call until
        // it yields a value.
        if (appInfoCache.configJson==null) {
            appInfoCache.configJson = DeviceUtil.getServerConfig(appContext);
        }
        return appInfoCache.configJson;
    }

    public static String getUserAgent() {
        if (appInfoCache.userAgent==null) {
            appInfoCache.userAgent = DeviceUtil.getUserAgent(appContext);
        }
        return appInfoCache.userAgent;
    }

    public static String getExtraTag() {
        // A null tag reads as the empty string; the result is upper-cased on every call.
        String extraTag = appInfoCache.extraTag!=null ? appInfoCache.extraTag : "";
        return extraTag.toUpperCase();
    }

    public static boolean isDebuggable() {
        // Read from ApplicationInfo on each call instead of cached; getVersionName depends on it.
        return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }


    public static String getMacAddress() {
        if (deviceInfoCache.macAddress==null) {
            deviceInfoCache.macAddress = DeviceUtil.getMacAddress(appContext);
        }
        return deviceInfoCache.macAddress;
    }

    public static String getImei() {
        if (deviceInfoCache.imei==null) {
            deviceInfoCache.imei = DeviceUtil.getImei(appContext);
        }
        return deviceInfoCache.imei;
    }

    public static String getImsi() {
        if (deviceInfoCache.imsi==null) {
            deviceInfoCache.imsi = DeviceUtil.getImsi(appContext);
        }
        return deviceInfoCache.imsi;
    }

    public static String getManufacturer() {
        if (deviceInfoCache.manufacturer==null) {
            deviceInfoCache.manufacturer = DeviceUtil.getManufacturer();
        }
        return deviceInfoCache.manufacturer;
    }

    public static String getPhoneModel() {
        if (deviceInfoCache.phoneModel==null) {
            deviceInfoCache.phoneModel = DeviceUtil.getPhoneModel();
        }
        return deviceInfoCache.phoneModel;
    }

    public static String getOsName() {
        if (deviceInfoCache.osName==null) {
            // Filled from the same source as getPlatform, so both report "Android".
            deviceInfoCache.osName = DeviceUtil.getPlatform();
        }
        return deviceInfoCache.osName;
    }

    public static String getOsVersion() {
        if (deviceInfoCache.osVersion==null) {
            deviceInfoCache.osVersion = DeviceUtil.getOsVersion();
        }
        return deviceInfoCache.osVersion;
    }

    public static int getScreenHeight() {
        if (deviceInfoCache.screenHeight== -1) {
            deviceInfoCache.screenHeight = DeviceUtil.getScreenHeight(appContext);
        }
        return deviceInfoCache.screenHeight;
    }

    public static int getScreenWidth() {
        if (deviceInfoCache.screenWidth== -1) {
            deviceInfoCache.screenWidth = DeviceUtil.getScreenWidth(appContext);
        }
        return deviceInfoCache.screenWidth;
    }

    public static String getDeviceId() {
        if (deviceInfoCache.deviceId==null) {
            deviceInfoCache.deviceId = DeviceUtil.getDeviceId(appContext);
        }
        return deviceInfoCache.deviceId;
    }

    public static int getMemTotal() {
        if (deviceInfoCache.memTotal== -1) {
            deviceInfoCache.memTotal = DeviceUtil.getMemTotal();
        }
        return deviceInfoCache.memTotal;
    }

    public static int getSdcardSize() {
        if (deviceInfoCache.sdcardSize== -1) {
            deviceInfoCache.sdcardSize = DeviceUtil.getSdcardSize();
        }
        return deviceInfoCache.sdcardSize;
    }

    public static String getIpAddress() {
        // Left uncached because the address and the network type both change while the app runs.
        return DeviceUtil.getIpAddress(appContext);
    }

    public static String getNetworkType() {
        return DeviceUtil.getNetworkType(appContext);
    }

    public static String getAndroidId() {
        if (deviceInfoCache.androidId ==null) {
            deviceInfoCache.androidId = DeviceUtil.getAndroidId(appContext);
        }
        return deviceInfoCache.androidId;
    }

    public static boolean isEmulator() {
        // The int is tri-state: -1 not checked yet, 1 emulator, 0 not an emulator, so a false
        // result is cached as well.
        if (deviceInfoCache.emulatorFlag== -1) {
            deviceInfoCache.emulatorFlag = DeviceUtil.isEmulator(appContext) ? 1 : 0;
        }
        return deviceInfoCache.emulatorFlag==1;
    }


    private static void registerBatteryReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        BatteryReceiver receiver = new BatteryReceiver();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current
        // battery state to the receiver right away and batteryLevel is set soon after init.
        appContext.registerReceiver(receiver, intentFilter);
    }

}
