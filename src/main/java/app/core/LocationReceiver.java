/*
 * Receives one fix from the location client, converts it, caches it only if valid and forwards
 * every result, valid or not. It then stops the client and unregisters itself, so each receiver
 * handles a single result.
 */
package app.core;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {
	final GeolocationClient geolocation;
	final LocationListener listener;

	LocationReceiver(GeolocationClient geolocation, LocationListener listener) {
		this.geolocation = geolocation;
		this.listener = listener;
	}

	@Override
	public void onReceiveLocation(BDLocation bdlocation) {
		LocationInfo locationInfo = geolocation.convertLocation(bdlocation);
		// 找到定位信息后，如果合法就缓存该条位置信息
		if (locationInfo.isLocationValid()) {
			Logger2.debug("Geolocation", "CacheUpdate:" + locationInfo.toString());
			geolocation.cacheLocation(locationInfo);
		}

		// The listener is null when requestLocation already answered from the cache; in that case
		// this fix only refreshes the cache.
		if(listener != null) {
			listener.onLocationResult(locationInfo);
		}

		geolocation.locationClient.stop();
		geolocation.locationClient.unRegisterLocationListener(this);
	}
}
