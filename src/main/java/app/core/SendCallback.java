/*
 * Forwards foreground-monitor data into the tracker's batch; on an enter signal it first records
 * EventCollector's current page as a non-button event.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

class SendCallback implements ForegroundMonitor.ForegroundListener {

    final BeaconTracker owner;

    final Context context;

    SendCallback(BeaconTracker owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onData(JSONObject datum, boolean isEnter) {
        // 为 true 时先记录当前页面
        if (isEnter) {
            owner.recordPageEvent(
                    EventCollector.getInstance().getCurrentId(),
                    EventCollector.getInstance().getCurrentLabel(),
                    EventCollector.getInstance().getCurrentPage(),
                    false,
                    context);
        }
        // Same literal as BeaconTracker's lockKey; interning makes it the same lock object.
        synchronized ("com.obverix.muna.beacon.lock") {
            owner.pendingEvents.put(datum);
            owner.flushIfFull();
        }
    }

}
