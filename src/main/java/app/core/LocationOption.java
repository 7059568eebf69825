/*
 * Holds the settings for a location request; the setters return this, so calls can be chained.
 * defaultOption reads every value from string resources. GeolocationClient turns the GPS, address,
 * scan span and timeout values into client settings, and uses the cache time to decide when a
 * stored fix is stale.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Context;

public class LocationOption {

	public static LocationOption defaultOption() {
		Context context = AppContext.getApplicationContext();
		// Any text other than true, in any letter case, gives false.
		boolean useGps = "true".equalsIgnoreCase(context
				.getString(R.string.geo_usingGps)) ? true : false;
		// Integer.valueOf throws NumberFormatException if the resource text is not a decimal
		// integer, so a bad value fails when the option is built.
		int cacheTimeMs = Integer.valueOf(context
				.getString(R.string.geo_cacheTimeMs));
		boolean isNeedAddress = "true".equalsIgnoreCase(context
				.getString(R.string.geo_isNeedAddress)) ? true : false;
		int scanSpanMs = Integer
				.valueOf(context.getString(R.string.geo_scanSpanMs));
		int timeoutMs = Integer
				.valueOf(context.getString(R.string.geo_timeoutMs));
		LocationOption o = new LocationOption();
		o.setUsingGps(useGps);
		o.setCacheTimeMs(cacheTimeMs);
		o.setNeedAddress(isNeedAddress);
		o.setScanSpanMs(scanSpanMs);
		o.setTimeoutMs(timeoutMs);
		return o;
	}

	private boolean usingGps;
	private int timeoutMs;
	private boolean isNeedAddress;
	private int scanSpanMs;
	/**
	 * This is how many milliseconds a cached fix counts as fresh; requestLocation compares
	 * lastTime plus this value against the current time.
	 */
	private int cacheTimeMs;

	public boolean isUsingGps() {
		return usingGps;
	}

	public LocationOption setUsingGps(boolean usingGps) {
		this.usingGps = usingGps;
		return this;
	}

	public int getTimeoutMs() {
		return timeoutMs;
	}

	public LocationOption setTimeoutMs(int timeoutMs) {
		this.timeoutMs = timeoutMs;
		return this;
	}

	public boolean isNeedAddress() {
		return isNeedAddress;
	}

	public LocationOption setNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
		return this;
	}

	public int getScanSpanMs() {
		return scanSpanMs;
	}

	public LocationOption setScanSpanMs(int scanSpanMs) {
		this.scanSpanMs = scanSpanMs;
		return this;
	}

	public int getCacheTimeMs() {
		return cacheTimeMs;
	}

	public LocationOption setCacheTimeMs(int cacheTimeMs) {
		this.cacheTimeMs = cacheTimeMs;
		return this;
	}

	/**
	 * Its output is written to the debug log each time a GeolocationClient is created.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("LocationOption:").append("{").append("usingGps:")
				.append(this.usingGps).append(",").append("timeoutMs:")
				.append(this.timeoutMs).append(",").append("isNeedAddress:")
				.append(this.isNeedAddress).append(",").append("scanSpanMs:")
				.append(this.scanSpanMs).append(",").append("cacheTimeMs:")
				.append(this.cacheTimeMs).append("}");
		return sb.toString();
	}
}
