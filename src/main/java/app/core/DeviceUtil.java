/*
 * Stateless helpers that read device, app and network facts from Android system services, package
 * metadata, Build constants and system files. When a needed permission is not granted or a lookup
 * fails, most methods return "" or -1 rather than null, and many string results are upper-cased.
 * DeviceInfo2 calls these and caches most of the results. The class also maintains a persistent
 * device identifier kept in two copies, one under the app's stable directory and one on external
 * storage: getDeviceId reads both, generates a new UUID when both are empty, and writes back
 * whichever copy is missing.
 */
package app.core;

import com.zl.fqbao.R;
import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

final class DeviceUtil {

    /**
     * Asks PackageManager about this app's own package; each permission-guarded getter below
     * returns "" when this is false.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager packageManager = context.getPackageManager();
        return PackageManager.PERMISSION_GRANTED
                == packageManager.checkPermission(permission, context.getPackageName());
    }

    public static String getMacAddress(Context context) {
        if (!hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)){
            return "";
        }
        WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return "";

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) return "";

        String macAddress = wifiInfo.getMacAddress();
        // A null result or one of the two placeholder addresses counts as unavailable, and the
        // value is then read from the wlan0 address file; that text is trimmed because such files
        // end with a newline.
        if (macAddress==null
                || macAddress.equals("02:00:00:00:00:00")
                || macAddress.equals("00:00:00:00:00:00")) {
            macAddress = TextFiles.readText(null, "/sys/class/net/wlan0/address");
            if (macAddress!=null) {
                macAddress = macAddress.trim();
            }
        }

        if (macAddress==null) {
            macAddress = "";
        }

        // A null from both sources ends as "", so callers never receive null; letters are
        // upper-cased, so "a4:5e:..." comes back as "A4:5E:...".
        return macAddress.toUpperCase();
    }

    public static String getImei(Context context) {
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        TelephonyManager tm =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return "";

        // A device without telephony or without an identifier yields null here, which becomes "".
        String imei = tm.getDeviceId();
        if (imei == null) {
            imei = "";
        }
        return imei.toUpperCase();
    }

    public static String getImsi(Context context) {
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        TelephonyManager tm =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return "";

        String imsi = tm.getSubscriberId();
        if (imsi == null) {
            imsi = "";
        }
        return imsi.toUpperCase();
    }

    public static String getPhoneModel() {
        return Build.MODEL==null ? "" : Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER==null ? "" : Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE==null ? "" : Build.VERSION.RELEASE;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixel sizes of the current display metrics, so they follow the orientation at the moment
        // of the call; DeviceInfo2 keeps whatever the first call saw.
        return (int) dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) dm.widthPixels;
    }


    public static String getAppVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 asks for the basic PackageInfo only, which already carries versionName and
            // versionCode.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.warn("DeviceUtil", "Cannot get app version name", e);
        }
        if (versionName == null) {
            versionName = "";
        }
        // Upper-casing changes suffixed names, for example "1.2.0-beta" becomes "1.2.0-BETA".
        return versionName.toUpperCase();
    }

    public static int getAppVersionCode(Context context) {
        // -1 is returned on lookup failure, matching the not-loaded sentinel in DeviceInfo2.
        int versionCode = -1;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.warn("DeviceUtil", "Cannot get app version code", e);
        }
        return versionCode;
    }

    public static String getContactChannel(Context context) {
        String contactChannel = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values may be non-strings, so toString is used; an integer value 123
            // becomes "123", and missing meta-data or a missing key gives "".
            Object obj = info.metaData != null ? info.metaData.get("contactChannel") : null;
            contactChannel = obj!=null ? obj.toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.warn("DeviceUtil", "Cannot get app contact channel!", e);
        }
        if (contactChannel == null) {
            contactChannel = "";
        }
        return contactChannel.toUpperCase();
    }

    public static String getServerConfig(Context context) {
        String serverConfig = ApkExtraReader.readVerifiedExtra(context, "sampleco.example");
        return serverConfig;
    }

    public static String getUserAgent(Context context) {
        String userAgent;
        // API 17 and later provide the default agent without creating a WebView; older versions
        // build a WebView just to read its settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } else {
            userAgent = new WebView(context).getSettings().getUserAgentString();
        }
        String userAgentSuffix = context.getString(R.string.muna_user_agent);
        // The result is the system agent, a space, the string resource suffix, a slash and the
        // upper-cased version name, for example "<system agent> <suffix>/1.2.0".
        return userAgent + " " + userAgentSuffix + "/" + getAppVersionName(context);
    }

    /**
     * 获取app的包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getPlatform() {
        return "Android";
    }


    public static String getNetworkType(Context context) {

        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) return "";

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // "" means the state could not be read, while "NONE" below means it was read and nothing
        // is connected.
        if (connectivityManager == null) return "";

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) return "NONE";

        if (!networkInfo.isConnected()) {
            return "NONE";
        }

        // WiFi is checked first, and WiMAX is reported as "MOBILE-4G" without consulting the
        // telephony radio type.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        else if (networkInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
            return "MOBILE-4G";
        }

        boolean isMobileNetwork;
        // Only these cellular connection types go on to the radio-technology check; any other
        // type, such as Ethernet, is reported as "OTHER".
        switch (networkInfo.getType()) {
        case ConnectivityManager.TYPE_MOBILE:
        case ConnectivityManager.TYPE_MOBILE_DUN:
        case ConnectivityManager.TYPE_MOBILE_HIPRI:
        case ConnectivityManager.TYPE_MOBILE_MMS:
        case ConnectivityManager.TYPE_MOBILE_SUPL:
            isMobileNetwork = true;
            break;
        default:
            isMobileNetwork = false;
        }

        if (!isMobileNetwork) {
            return "OTHER";
        }

        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "MOBILE-UNKNOWN";
        }

        // Classifies by radio technology: EDGE gives "MOBILE-2G", HSPAP gives "MOBILE-3G", LTE
        // gives "MOBILE-4G", and any code not listed here gives "MOBILE-UNKNOWN".
        switch (telephonyManager.getNetworkType()) {
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return "MOBILE-2G";

        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
            return "MOBILE-3G";

        case TelephonyManager.NETWORK_TYPE_LTE:
            return "MOBILE-4G";

        default:
            return "MOBILE-UNKNOWN";
        }
    }

    public static String getIpAddress(Context context) {
        if (!hasPermission(context, Manifest.permission.INTERNET)) {
            return "";
        }
        try {
            Enumeration<NetworkInterface> niEnumeration = NetworkInterface.getNetworkInterfaces();
            if (niEnumeration == null) return "";

            while (niEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = niEnumeration.nextElement();

                // Returns the first non-loopback IPv4 address in the order the system lists
                // interfaces and addresses; IPv6 addresses are skipped, so a device with only IPv6
                // gets "".
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.warn("DeviceUtil", "Cannot get local ipaddress", e);
        }
        return "";
    }


    public static int getMemTotal() {
        int memTotal = -1;

        BufferedReader reader = null;
        try {
            // Only the first line of /proc/meminfo is read, and that line is expected to be the
            // total-memory line.
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.toLowerCase(Locale.US);
                // For "MemTotal:  3906236 kB" the lower-cased line has ':' right after "memtotal"
                // and its first 'k' at "kb", so the trimmed text between them is "3906236", a size
                // in kB.
                int begine = line.indexOf(':');
                int end = line.indexOf('k');
                if (begine!=-1 && end!=-1) {
                    String text = line.substring(begine + 1, end).trim();
                    // A non-numeric slice throws NumberFormatException, which the empty catch
                    // swallows, leaving -1.
                    memTotal = Integer.parseInt(text);
                }
            }
        } catch (Exception e) {
        } finally {
            if (reader!=null) {
                try {reader.close();} catch (IOException ex) {}
            }
        }

        return memTotal;
    }

    public static int getSdcardSize() {
        int sdcardSize = -1;
        String sdcard = Environment.getExternalStorageState();
        // Any state other than mounted, read-only mounts included, leaves the result at -1.
        if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
            File pathFile = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(pathFile.getPath());
            // 获取SDCard上每个block的SIZE，单位为Byte
            long nBlockSize = statFs.getBlockSize();
            // 获取SDCard上Block的总数量
            long nAvailBlock = statFs.getBlockCount();
            // getBlockCount counts all blocks, so this is total capacity in KB, not free space:
            // 4096-byte blocks times 7,800,000 blocks divided by 1024 gives 31,200,000; totals
            // above Integer.MAX_VALUE KB wrap when cast to int.
            long nTotalSize = nBlockSize * nAvailBlock / 1024;
            sdcardSize = (int)nTotalSize;
        }
        return sdcardSize;
    }


    // 设备ID在内部存储和SD卡上各存一份，缺失的一份从另一份补齐
    public static String getDeviceId(Context context) {
        // Both copies are always read, and the internal read may itself copy an id from older
        // preferences into the file.
        String deviceIdFromFile = readDeviceIdFromFile(context);
        String deviceIdFromSdcard = readDeviceIdFromSdcard(context);
        String deviceId;
        // Both empty: a new id is written to both places; one empty: the other copy is written
        // into it; both present: the internal copy wins even when they differ and nothing is
        // written.
        if (TextUtils.isEmpty(deviceIdFromFile) && TextUtils.isEmpty(deviceIdFromSdcard)) {
            deviceId = generateUuid();
            saveDeviceIdToSdcard(context, deviceId);
            saveDeviceIdToFile(context, deviceId);
        }
        else if (TextUtils.isEmpty(deviceIdFromSdcard)) {
            deviceId = deviceIdFromFile;
            saveDeviceIdToSdcard(context, deviceId);
        }
        else if (TextUtils.isEmpty(deviceIdFromFile)) {
            deviceId = deviceIdFromSdcard;
            saveDeviceIdToFile(context, deviceId);
        }
        else {
            deviceId = deviceIdFromFile;
        }
        return deviceId;
    }

    private static String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        // Removing the four dashes leaves 32 hex characters, which are then upper-cased.
        uuid = uuid.replaceAll("-", "");
        uuid = uuid.toUpperCase();
        return uuid;
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId==null) {
            androidId = "";
        }
        return androidId.toUpperCase();
    }

    public static boolean isEmulator(Context context) {
        // Matches only these two exact model names; any other model goes on to the telephony
        // check.
        if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk")) {
            return true;
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the check stops here and reports a real device.
        if (tm == null) {
            return false;
        }
        String imei = getImei(context);
        // getImei never returns null, so only an IMEI of fifteen zeros marks an emulator; a
        // missing permission gives "" and a false result.
        if (imei!=null && imei.equals("000000000000000")) {
            return true;
        }

        return false;
    }


    private static String readDeviceIdFromFile(Context context) {
        String stableDir = FileUtils3.getStableDir();
        String filename = stableDir + "device";

        String text = null;
        FileReader fr = null;
        try {
            File file = new File(filename);
            if (file.exists()) {
                int len = (int)file.length();
                // Files longer than 50 characters are ignored, which leaves text null and sends
                // the lookup to the preferences below.
                if (len <= 50) {
                    fr = new FileReader(file);

                    char[] ca = new char[len];
                    fr.read(ca, 0, len);
                    text = String.valueOf(ca);
                }
            }
        } catch (Exception e) {
            Logger2.error("DeviceUtil", "Faied to read device id from " + filename, e);
        } finally {
            AppUtils2.closeQuietly(fr);
        }

        // text is null only when the file is missing, too long or unreadable; an empty file yields
        // "" and skips the fallback. A non-empty id in the "device" preferences is copied into the
        // file so that later reads find it there.
        if (text==null) {
            SharedPreferences pref = context.getSharedPreferences("device", Context.MODE_PRIVATE);
            text = pref.getString("device_id", "");
            if (text.length() > 0) {
                saveDeviceIdToFile(context, text);
            }
        }

        return text;
    }

    private static String readDeviceIdFromSdcard(Context context) {

        // The write permission is also required just to read the external copy; without it this
        // copy counts as empty.
        if (!hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return "";
        }

        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return "";
        }

        File sdFolder = Environment.getExternalStorageDirectory().getAbsoluteFile();
        String filename = sdFolder + File.separator + "sampleco" + File.separator + "device";

        String text;
        FileReader fr = null;
        try {
            File file = new File(filename);
            if (!file.exists()) return "";

            int len = (int)file.length();
            // An external copy longer than 50 characters is treated as empty, so getDeviceId
            // overwrites it with the internal id.
            if (len > 50) return "";
            fr = new FileReader(file);

            char[] ca = new char[len];
            fr.read(ca, 0, len);
            text = String.valueOf(ca);
        } catch (Exception e) {
            Logger2.error("DeviceUtil", "Faied to read device id from " + filename, e);
            text = "";
        } finally {
            AppUtils2.closeQuietly(fr);
        }

        return text;
    }

    private static void saveDeviceIdToFile(Context context, String deviceId) {
        String stableDir = FileUtils3.getStableDir();
        String filename = stableDir + "device";
        FileWriter writer = null;
        try {
            File file = new File(filename);
            // When the parent directory had to be created, the target cannot exist yet, so the
            // directory check runs only when the parent already existed.
            if (!file.getParentFile().exists()) {
                if (!file.getParentFile().mkdirs()){
                    return;
                }
            }
            else if (file.exists() && file.isDirectory()) {
                // A directory sitting at the target path is deleted recursively before writing; if
                // that deletion fails nothing is written.
                if(!deleteDirectory(filename)) {
                    Logger2.error("DeviceUtil", filename + " is directory, and delete it failed!");
                    return;
                }
            }

            // false opens the file in overwrite mode, so the file ends up holding only the new id.
            writer = new FileWriter(file, false);
            writer.write(deviceId);
        } catch (IOException e) {
            Logger2.error("DeviceUtil", "Failed to write device to " + filename, e);
        } finally {
            AppUtils2.closeQuietly(writer);
        }
    }

    private static void saveDeviceIdToSdcard(Context context, String deviceId) {
        if (!hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        FileWriter writer = null;
        File sdFolder = Environment.getExternalStorageDirectory().getAbsoluteFile();
        String filename = sdFolder + File.separator + "sampleco" + File.separator + "device";
        try {
            File file = new File(filename);
            // Uses the same steps as saveDeviceIdToFile, applied to the external path after the
            // permission and mount checks.
            if (!file.getParentFile().exists()) {
                if (!file.getParentFile().mkdirs()){
                    return;
                }
            }
            else if (file.exists() && file.isDirectory()) {
                if(!deleteDirectory(filename)) {
                    Logger2.error("DeviceUtil", filename + " is directory, and delete it failed!");
                    return;
                }
            }
            writer = new FileWriter(file, false);
            writer.write(deviceId);
        } catch (IOException e) {
            Logger2.error("DeviceUtil", "Failed to write device to " + filename, e);
        } finally {
            AppUtils2.closeQuietly(writer);
        }
    }

    /**
     * Deletes files, recurses into subdirectories and then removes the directory itself; the first
     * failure returns false and leaves entries already deleted gone.
     */
    private static boolean deleteDirectory(String dirName) {
        File dirFile = new File(dirName);
        if(dirFile.exists() && dirFile.isDirectory()) {
            for (String file : dirFile.list()){
                File subdirFile = new File(dirFile, file);
                if(subdirFile.isFile()){
                    if(!subdirFile.delete()){
                        return false;
                    }
                }
                if(subdirFile.isDirectory()){
                    if(!deleteDirectory(subdirFile.getPath())){
                        return false;
                    }
                }
            }
            return dirFile.delete();
        }
        // A missing path or a plain file returns false, since only directories are handled here.
        return false;
    }

}
