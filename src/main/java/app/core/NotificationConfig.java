/*
 * Notification text, title and delay read from a JSON object through the optional getters.
 */
package app.core;

import org.json.JSONObject;

class NotificationConfig {
    private String notificationText;
    private String notificationTitle;
    private long notificationDelay;

    /**
     * Leaves the text and title null and the delay at 0 until parseFrom is called.
     */
    public NotificationConfig() {
    }

    public NotificationConfig(JSONObject object) {
        parseFrom(object);
    }

    /**
     * Missing keys give empty strings and a delay of 0 rather than exceptions; the method is
     * protected, so subclasses can call or override it.
     */
    protected void parseFrom(JSONObject object) {
        notificationText = object.optString("notification_text");
        notificationTitle = object.optString("notification_title");
        notificationDelay = object.optLong("notification_delay");
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public long getNotificationDelay() {
        return notificationDelay;
    }
}
