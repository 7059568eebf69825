/*
 * Plain holder for device facts filled on first use; null strings and -1 ints mean not loaded yet.
 */
package app.core;

public class DeviceInfoCache {
    String macAddress;
    String imei;
    String imsi;
    String manufacturer;
    String phoneModel;
    String osName;
    String osVersion;
    String deviceId;
    String androidId;
    int screenHeight =- 1;
    int screenWidth =- 1;
    int memTotal =- 1;
    int sdcardSize =- 1;
    int emulatorFlag =- 1;
    int reserved =- 1;
}
