package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The message types of the message centre.
 */
public class MsgTypeListResult {
    @SerializedName("msgTypes")
    private List<MsgType> msgTypes;

    public List<MsgType> getMsgTypes() {
        return msgTypes;
    }
}
