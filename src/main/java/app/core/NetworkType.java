/*
 * Result values of AppUtils.getNetworkType; NONE also covers unmatched connections.
 */
package app.core;

public enum NetworkType {
    WIFI,
    MOBILE_FAST,
    MOBILE_MIDDLE,
    MOBILE_SLOW,
    NONE
}
