/*
 * Gson model that exposes a response's myMessageVoList array as a list of MsgItem.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageListBean {
  @SerializedName("myMessageVoList")
  private List<MsgItem> messageList;

  public List<MsgItem> getMessageList() {
    return this.messageList;
  }
}
