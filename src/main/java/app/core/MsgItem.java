package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * One message of the message centre: title, text, time, read status ("READ" once read) and the
 * link it may open.
 */
public class MsgItem {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private String time;
    @SerializedName("status")
    private String status;
    @SerializedName("clickUrl")
    private String clickUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
