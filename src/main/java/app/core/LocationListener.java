/*
 * Callback that receives each location result, whether it comes from the cache or from a fresh
 * fix.
 */
package app.core;

public interface LocationListener {
	void onLocationResult(LocationInfo locationInfo);
}
