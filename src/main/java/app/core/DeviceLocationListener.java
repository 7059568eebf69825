/*
 * Writes a location result into the DeviceInfo being built: valid coordinates are copied in, and
 * an invalid fix resets both values to the -999.0 unknown marker.
 */
package app.core;

class DeviceLocationListener implements LocationListener {
    final DeviceInfoProvider deviceInfoProvider;
    final DeviceInfo deviceInfo;

    DeviceLocationListener(DeviceInfoProvider deviceInfoProvider, DeviceInfo deviceInfo) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onLocationResult(final LocationInfo locationInfo) {
        if (locationInfo.isLocationValid()) {
            deviceInfo.setLongitude(locationInfo.getLongitude());
            deviceInfo.setLatitude(locationInfo.getLatitude());
        } else {
            deviceInfo.setLongitude(-999.0);
            deviceInfo.setLatitude(-999.0);
        }
    }
}
