/*
 * Static Android helpers for the main thread, assets, package details, connection type and a page
 * session id. None of them keeps state, and most catch platform failures and return false, 0, null
 * or the text read so far instead of throwing. getRxBytes builds on getUid, so a failed uid lookup
 * sends uid 0 into the traffic query.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class AppUtils {
	/**
	 * Runs the task inline when already on the main thread, so it finishes before this returns;
	 * otherwise it is queued to run later. A null task is ignored.
	 */
	public static void runOnUiThread(Runnable runnable) {
		if(runnable == null) {
			return;
		}
		
		boolean isMain = (Looper.getMainLooper() == Looper.myLooper());
		if(isMain) {
			runnable.run();
		} else {
			// A Handler bound to the main looper can post from any thread, including threads that
			// have no looper of their own.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(runnable);
		}
	}
	
	public static boolean isDebuggable(Context context) {
		boolean debuggable = false;
		try {
			int flags = context.getApplicationInfo().flags;
			debuggable = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch(Exception e) {
			// inter-side error, just return false, or ignore it
		}
		return debuggable;
	}
	
	/**
	 * Returns the asset's lines joined with no separator, so line breaks do not survive. A missing
	 * or unreadable asset yields whatever was read before the failure, which may be an empty
	 * string.
	 */
	public static String readAssetFile(Context context, String file) {
		StringBuilder buf = new StringBuilder();
		InputStream json = null;
		try {

			json = context.getResources().getAssets().open(file);
			BufferedReader in = new BufferedReader(new InputStreamReader(json));
			while (true) {
			    String line = in.readLine();
			    if (line == null) {
			    	break;
			    }
			    buf.append(line);
			}
		} catch (IOException e) {
		} catch (Throwable e) {
			// any other failure also yields the text read so far
		} finally {
			if (json != null) {
				try {
					json.close();
				} catch (IOException e) {
					
				}
			}
		}
		return buf.toString();
	}
	
	public static String getDataDirectory(Context context){
		PackageManager packageManager = context.getPackageManager();
		String packageName=context.getPackageName();
		String dataFolder = null;
		try {
			PackageInfo p = packageManager.getPackageInfo(packageName,
					0);
			dataFolder = p.applicationInfo.dataDir;

		} catch (Exception e) {
		}
		return dataFolder;
	}
	
	public static int getUid(Context context) {
		int ret = 0;
		try {
			PackageManager packageManager = context.getPackageManager();
			// The uid comes from the app's own ApplicationInfo; if the lookup throws, 0 is
			// returned.
			ret = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).uid;
		} catch(Exception e) {
			
		}
		return ret;
	}
	
	public static long getRxBytes(Context context) {
		long currentRxBytes = 0;
		try {
			int uid = getUid(context);
			// Bytes received by this uid since boot. Devices without per-uid stats return
			// TrafficStats.UNSUPPORTED here, and any exception gives 0.
			currentRxBytes = TrafficStats.getUidRxBytes(uid);
		} catch(Exception e) {
		}
		return currentRxBytes;
	}
	
	/**
	 * Only a connected active network is classified. Wi-Fi and Ethernet both report WIFI, mobile
	 * is split by radio subtype, and anything else gives NONE. For example, an LTE link returns
	 * MOBILE_FAST and a GPRS link returns MOBILE_SLOW.
	 */
	public static NetworkType getNetworkType(Context context){
		ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = conn.getActiveNetworkInfo();
		if(net != null && net.isConnected()){
			int type = net.getType();
			int subType = net.getSubtype();
			if (type == ConnectivityManager.TYPE_WIFI
					|| type == ConnectivityManager.TYPE_ETHERNET) {
				return NetworkType.WIFI;
			} else if(type == ConnectivityManager.TYPE_MOBILE){
				switch (subType) {
				// 2G
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_IDEN:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					return NetworkType.MOBILE_SLOW;

				// 3G
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					return NetworkType.MOBILE_MIDDLE;

				// 4G
				case TelephonyManager.NETWORK_TYPE_LTE:
					return NetworkType.MOBILE_FAST;

				// Mobile subtypes not listed above report NONE even though a connection exists.
				default:
					return NetworkType.NONE;
				}
			}
		}
		return NetworkType.NONE;
	}

	/**
	 * Creates a new Typeface on each call from the icon font under iconfont/ in the app's assets.
	 */
	public static Typeface getIconFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
	}
	
	/**
	 * Finds a package by a linear scan of getInstalledPackages(0). Returns null for an empty name,
	 * for no match, or when the package manager throws a RuntimeException.
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		if(TextUtils.isEmpty(packageName)) {
			return null;
		}
		PackageManager mPackageManager = context.getPackageManager();
		try {
			List<PackageInfo> installedPackages = mPackageManager.getInstalledPackages(0);
			if(installedPackages != null) {
				for(int i = 0; i < installedPackages.size(); i++) {
					PackageInfo pkg = installedPackages.get(i);
					if(packageName.equals(pkg.packageName)) {
						return pkg;
					}
				}
			}
		} catch(RuntimeException e) {
			
		}
		return null;
	}

	/**
	 * Reuses the sessionId already in the page's storage. When it is empty, the fixed default id
	 * is written back so later calls read it directly. Null params yield null.
	 */
	public static String getSessionId(Context context, PageParams params) {
		if(params == null) {
			return null;
		}
		String sessionId = params.getStorage().getString("sessionId");
		if(!TextUtils.isEmpty(sessionId)) {
			return sessionId;
		}
		if(TextUtils.isEmpty(sessionId)) {
			sessionId = "h5session_default";
		}
		params.getStorage().putString("sessionId", sessionId);
		return sessionId;
		
	}
	
	/**
	 * Always posts to the main thread, even when called from it, after delay milliseconds. A null
	 * task is ignored.
	 */
	public static void runOnUiThreadDelayed(Runnable runnable, long delay) {
		if(runnable == null) {
			return;
		}
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(runnable, delay);
	}
}
