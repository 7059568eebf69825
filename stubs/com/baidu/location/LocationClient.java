// Stand-in for the Baidu location SDK client (com.baidu.location.LocationClient).
// There is no positioning service here: start() reports, once per call, the fix that a test or
// the start command set with setLocation() to every registered listener, on the calling thread.
// With no fix set it reports a failed fix (loc type 62), as the SDK does when it cannot locate.
// Address fields are reported only when the option asked for them.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation location;

    private final LocationClientOption option;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    public LocationClient(Context context, LocationClientOption option) {
        this.option = option;
    }

    /** Sets the fix every client reports from now on; null means "cannot locate". */
    public static synchronized void setLocation(BDLocation fix) {
        location = fix;
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void start() {
        BDLocation fix = currentFix();
        List<BDLocationListener> targets;
        synchronized (listeners) {
            // A copy, since listeners may unregister themselves while being told.
            targets = new ArrayList<BDLocationListener>(listeners);
        }
        for (BDLocationListener listener : targets) {
            listener.onReceiveLocation(fix);
        }
    }

    /** Each start() reports at once, so there is no running request left to end. */
    public void stop() {
    }

    private BDLocation currentFix() {
        BDLocation set;
        synchronized (LocationClient.class) {
            set = location;
        }
        BDLocation fix = new BDLocation();
        if (set == null) {
            return fix;
        }
        fix.setLocType(set.getLocType());
        fix.setLatitude(set.getLatitude());
        fix.setLongitude(set.getLongitude());
        if (option == null || option.needAddress) {
            fix.setCountry(set.getCountry());
            fix.setProvince(set.getProvince());
            fix.setCity(set.getCity());
            fix.setDistrict(set.getDistrict());
            fix.setStreet(set.getStreet());
            fix.setStreetNumber(set.getStreetNumber());
        }
        if (option == null || option.needLocationDescribe) {
            fix.setLocationDescribe(set.getLocationDescribe());
        }
        return fix;
    }
}
