/*
 * Builds a DeviceInfo from DeviceInfo2 values and returns it as JSON, and reads network settings
 * such as timeouts, SSL checking and cache options from app resources. getDeviceInfoJson marks the
 * location as unknown and, if either location permission is granted, asks GeolocationClient for a
 * fix that a DeviceLocationListener writes back into the same DeviceInfo.
 */
package app.core;

import com.zl.fqbao.R;
import android.Manifest;
import android.content.Context;

import com.google.gson.Gson;

import java.io.File;

public class DeviceInfoProvider {

    private Context mContext;

    public DeviceInfoProvider(Context context) {
        // Every resource-reading method dereferences the context, so a null context is rejected
        // here.
        if(context == null) throw new IllegalArgumentException("context cannot be null");
        this.mContext = context;
    }

    public String getDeviceInfoJson() {
        DeviceInfo info = new DeviceInfo();
        info.setIp(DeviceInfo2.getIpAddress());
        info.setMac(DeviceInfo2.getMacAddress());
        info.setImei(DeviceInfo2.getImei());
        info.setImsi(DeviceInfo2.getImsi());
        info.setManufacturer(DeviceInfo2.getManufacturer());
        info.setPhoneModel(DeviceInfo2.getPhoneModel());
        info.setOs(DeviceInfo2.getOsName());
        info.setOsVersion(DeviceInfo2.getOsVersion());
        info.setResolution(DeviceInfo2.getScreenHeight() + "x" + DeviceInfo2.getScreenWidth());
        info.setAppName(DeviceInfo2.getPackageName());
        info.setAppType(DeviceInfo2.getPlatform());
        info.setAppVersion(DeviceInfo2.getVersionName());
        info.setInternetType(DeviceInfo2.getNetworkType());
        info.setEmulator(DeviceInfo2.isEmulator());
        info.setDeviceId(DeviceInfo2.getDeviceId());
        info.setChannel(DeviceInfo2.getContactChannel());
        info.setMerchant(DeviceInfo2.getExtraTag());
        info.setPublish(DeviceInfo2.getPublishChannel());

        // -999.0 is outside any valid longitude or latitude, so it marks the position as unknown
        // until a fix arrives.
        info.setLongitude(-999.0);
        info.setLatitude(-999.0);
        if (AppUtils2.hasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) ||
                AppUtils2.hasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            GeolocationClient.getInstance().requestLocation(true, new DeviceLocationListener(this, info));
        }
        // The JSON is built as soon as the request has been issued, so it carries coordinates only
        // if the listener has already updated info by this point.
        return new Gson().toJson(info);
    }

    public String userAgent() {
        return DeviceInfo2.getUserAgent();
    }

    public int[] getNormalTimeouts() {
        return mContext.getResources().getIntArray(R.array.xhr_normal_timeoutMs);
    }

    public int[] getDownloadTimeouts() {
        return mContext.getResources().getIntArray(R.array.xhr_download_timeoutMs);
    }

    public int[] getUploadTimeouts() {
        return mContext.getResources().getIntArray(R.array.xhr_upload_timeoutMs);
    }

    public boolean isSslVerificationEnabled() {
        // Any text other than false, in any case, keeps verification on, so for example "no" still
        // means enabled.
        return !("false".equalsIgnoreCase(mContext.getString(R.string.xhr_sslVerification)));
    }

    public boolean isCacheEnabled() {
        // This works the other way round from SSL checking: only the text true, in any case, turns
        // caching on.
        return "true".equalsIgnoreCase(mContext.getString(R.string.xhr_enableCache));
    }

    public int getCacheMaxSize() {
        String cacheMaxSize = mContext.getString(R.string.xhr_cacheMaxSize);
        // Throws NumberFormatException if the resource is not a plain integer.
        return Integer.parseInt(cacheMaxSize);
    }

    public File getCacheDir() {
        File dir = mContext.getCacheDir();
        // Context.getCacheDir can return null, and in that case callers receive null instead of
        // the xhrcache directory.
        if (dir != null) {
            return new File(dir, "xhrcache");
        }
        return null;
    }

    public boolean isRooted() {
        return DeviceInfo2.isDebuggable();
    }
}
