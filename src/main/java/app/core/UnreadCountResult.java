package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Number of unread messages.
 */
public class UnreadCountResult {
    @SerializedName("unreadNum")
    private int unreadNum;

    public int getUnreadCount() {
        return unreadNum;
    }
}
