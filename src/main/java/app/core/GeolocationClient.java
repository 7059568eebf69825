/*
 * Obtains the device location through the SDK's LocationClient and keeps the last valid fix in a
 * static cache shared by all instances. The constructor turns a LocationOption into client
 * settings. requestLocation answers from the cache when allowed, and starts a fresh fix whenever
 * the cached fix is older than the option's cache time. Each fresh fix goes to a LocationReceiver,
 * which converts it with convertLocation, caches it if valid, forwards it and stops the client.
 * getInstance builds a shared instance on the main thread and blocks other threads until it
 * exists.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeolocationClient {

	LocationClient locationClient;
	private LocationOption option;
	private Map<LocationListener, BDLocationListener> pendingListeners;

	public GeolocationClient() {
		this(LocationOption.defaultOption());
	}

	public GeolocationClient(LocationOption option) {
		if (option == null) {
			throw new IllegalArgumentException("option cannot be null");
		}

		Context context = AppContext.getApplicationContext();
		Logger2.init(context);

		this.option = option;
		this.locationClient = new LocationClient(context,
				buildClientOption(option));
		this.pendingListeners = new ConcurrentHashMap<LocationListener, BDLocationListener>();

		Logger2.debug("Geolocation", option.toString());
	}

	/**
	 * These are baseline settings; buildClientOption then overrides the address, mode, scan span
	 * and timeout.
	 */
	private LocationClientOption defaultClientOption() {
		LocationClientOption mOption = new LocationClientOption();
		mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式为高精度
		mOption.setCoorType("bd09ll"); // 设置返回经纬度坐标类型
		mOption.setIsNeedAddress(true); // 设置需要地址信息
		mOption.setIsNeedLocationDescribe(true); // 设置需要地址描述
		mOption.setNeedDeviceDirect(false); // 设置不需要设备方向结果
		mOption.setLocationNotify(false); // 设置GPS有效时不按固定频率输出GPS结果
		mOption.setIgnoreKillProcess(false); // 设置stop时是否杀死定位进程
		mOption.setIsNeedLocationPoiList(false);
		mOption.SetIgnoreCacheException(false); // 设置是否收集CRASH信息
		return mOption;
	}

	private LocationClientOption buildClientOption(LocationOption locationOption) {
		LocationClientOption mOption = defaultClientOption();

		mOption.setIsNeedAddress(locationOption.isNeedAddress());
		// The location description follows the same isNeedAddress flag as the address.
		mOption.setIsNeedLocationDescribe(locationOption.isNeedAddress());

		// Without GPS the client uses battery-saving mode; with GPS it uses high accuracy, which
		// is also the baseline default.
		if (locationOption.isUsingGps()) {
			mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		} else {
			mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		}

		mOption.setScanSpan(locationOption.getScanSpanMs());
		mOption.setTimeOut(locationOption.getTimeoutMs());

		return mOption;
	}

	static final Object sLock = new Object();
	static GeolocationClient instance = null;

	/**
	 * Creates the singleton on the main thread. A main-thread caller builds it directly. Any other
	 * thread posts MainThreadCreator and waits on sLock until the instance exists. If the wait is
	 * interrupted, the error is logged, waiting continues and the interrupt status is restored.
	 */
	public static GeolocationClient getInstance() {
		// This fast path runs without the lock; the locked path below checks again.
		if (instance != null) {
			return instance;
		}

		// Posting and waiting here would block the only thread able to run MainThreadCreator, so
		// the main thread builds the instance inline.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// 如果在主线程中获取实例，直接检测后创建（原则上避免在主线程中调用地理位置接口）
			if(instance == null){
				instance = new GeolocationClient();
			}

			return instance;
		}

		synchronized (sLock) {
			if (instance != null) {
				return instance;
			}

			// 在主线程中创建实例，并等待创建完成
			Handler handler = new Handler(Looper.getMainLooper());
			// The post happens while sLock is held. MainThreadCreator cannot enter its
			// synchronized block until wait() releases the lock, so its notify cannot arrive
			// before this thread waits.
			handler.post(new MainThreadCreator());

			boolean interrupted = false;
			// Looping on the condition guards against spurious wakeups.
			while (instance == null) {
				try {
					sLock.wait();
				} catch (InterruptedException ex) {
					interrupted = true;
					Logger2.error("Geolocation", ex);
				}
			}
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}

		return instance;
	}

	// 缓存的有效位置信息及其缓存时间
	private static LocationInfo lastLocation = null;
	/**
	 * lastTime is zero until the first valid fix, so lastTime + cacheTimeMs lies in the past and
	 * the first request always starts the location client.
	 */
	private static long lastTime = 0;

	public void requestLocation(boolean cache, LocationListener locationListener) {
		if (locationListener == null) {
			throw new IllegalArgumentException("locationListener cannot be null!");
		}

		// With cache true, any stored fix is returned whatever its age. With cache false, a fix is
		// returned only while lastTime + cacheTimeMs >= now.
		boolean cacheReturned = false;
		// 如果允许使用缓存并且已缓存，则返回相应缓存
		if (cache && lastLocation != null) {
			Logger2.debug("Geolocation", "CacheReturn:" + lastLocation.toString());
			locationListener.onLocationResult(new LocationInfo(lastLocation));
			cacheReturned = true;
		} else if (!cache) {// 不使用缓存时，若仍在缓存有效期内则返回缓存
			long currentTime = System.currentTimeMillis();
			if ((lastTime + this.option.getCacheTimeMs()) >= currentTime) {
				locationListener.onLocationResult(new LocationInfo(
						lastLocation));
				cacheReturned = true;
			}
		}

		// A listener already answered from the cache gets no second callback; the refresh below
		// still runs, but it only updates the cache.
		LocationListener locationListener2 = (cacheReturned) ? null
				: locationListener;

		// 缓存过期时重新定位并刷新缓存
		long currentTime = System.currentTimeMillis();
		// Expiry is checked separately from the cached answer. Example: with cacheTimeMs 60000 and
		// a fix cached 90 s ago, cache true returns the stale fix and still starts a refresh.
		// Cache false gives no cached answer, and the refresh delivers to the listener.
		if ((lastTime + this.option.getCacheTimeMs()) < currentTime) {
			LocationReceiver locationReceiver = new LocationReceiver(this,
					locationListener2);
			// Each refresh registers a new receiver, and that receiver unregisters itself after
			// its first fix.
			locationClient.registerLocationListener(locationReceiver);
			locationClient.start();
		}
	}

	/**
	 * Maps the SDK location code to LocationInfo.locType: 61 becomes 1, 161 becomes 2, 65 and 66
	 * become 3, 62 becomes 0, and any other code becomes -1. Only codes mapped to 1 through 3 copy
	 * the position and address fields.
	 */
	final LocationInfo convertLocation(BDLocation bdlocation) {
		if (bdlocation == null)
			return null;

		boolean valid = true;
		LocationInfo locationInfo = new LocationInfo();
		int locType = bdlocation.getLocType();
		switch (locType) {
		case 161:
			locationInfo.setLocType(2);
			break;
		case 65:
		case 66:
			locationInfo.setLocType(3);
			break;
		case 61:
			locationInfo.setLocType(1);
			break;
		case 62:
			valid = false;
			locationInfo.setLocType(0);
			break;
		default:
			valid = false;
			locationInfo.setLocType(-1);
			break;
		}

		if (valid) {
			// The address is the street followed by the street number with no separator. Java
			// string concatenation appends a null part as the text null.
			locationInfo.setAddress(bdlocation.getStreet()
					+ bdlocation.getStreetNumber());
			locationInfo.setCity(bdlocation.getCity());
			locationInfo.setCountry(bdlocation.getCountry());
			locationInfo.setDescription(bdlocation.getLocationDescribe());
			locationInfo.setLatitude(bdlocation.getLatitude());
			locationInfo.setLongitude(bdlocation.getLongitude());
			locationInfo.setProvince(bdlocation.getProvince());

			locationInfo.setDistrict(bdlocation.getDistrict());
		}

		return locationInfo;
	}

	/**
	 * The cache stores a copy, so later changes to the caller's object do not reach it.
	 */
	final void cacheLocation(LocationInfo locationInfo) {
		lastLocation = new LocationInfo(locationInfo);
		lastTime = System.currentTimeMillis();
	}
}
