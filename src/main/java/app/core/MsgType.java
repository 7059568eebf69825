package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * One message type: its id, name, the line shown under it, its icon and its unread count.
 */
public class MsgType {
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("name")
    private String name;
    @SerializedName("info")
    private String info;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("unreadCount")
    private int unreadCount;

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getIconUri() {
        return iconUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
