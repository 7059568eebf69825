package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Notice sent with CreditApi.eventCreditUpdate when the user's credit changed.
 */
public class UpdateInfo2 {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
