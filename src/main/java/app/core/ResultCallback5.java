/*
 * Handles only the first config result. It sets the tracker's active flag, appends the config to
 * the pending events and sends them with false; while active stays true, later results are
 * ignored.
 */
package app.core;

import org.json.JSONObject;

class ResultCallback5 implements ConfigFetcher.ResultCallback {

    final BeaconTracker owner;

    ResultCallback5(BeaconTracker analytics) {
        owner = analytics;
    }

    @Override
    public void onResult(JSONObject config) {
        if (!owner.active) {
            owner.active = true;
            owner.pendingEvents = owner.eventBuilder.addRecord(config, owner.pendingEvents);
            owner.sendData(false);
        }
    }
}
