package app.core;

import org.json.JSONObject;

/**
 * Builds the beacon record of a labelled event (ac "EV"), in the same field names as ButtonBeacon:
 * tm time, tg event id, ti label, pi the label after, ta the page.
 */
public class EventBeacon {

    public static JSONObject buildEvent(String id, String type, String parentId, String activityName) {
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("tm", System.currentTimeMillis());
            if (null != id && !"".equals(id)) {
                data.put("tg", id);
            }
            if (null != type) {
                data.put("ti", type);
            }
            if (null != parentId) {
                data.put("pi", parentId);
            }
            if (null != activityName) {
                data.put("ta", activityName);
            }
            data.put("ac", "EV");
        } catch (Exception e) {
            Logger2.warn("EventBeacon", "buildEvent: unknown error");
        }
        return data;
    }
}
