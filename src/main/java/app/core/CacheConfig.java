/*
 * Sets the cache database version to the app version code, or to 1 when that lookup returns -1.
 */
package app.core;

final class CacheConfig {
    public final static int DB_VERSION;

    static {
        DB_VERSION = DeviceInfo2.getVersionCode() == -1 ? 1 : DeviceInfo2.getVersionCode();
    }

}
