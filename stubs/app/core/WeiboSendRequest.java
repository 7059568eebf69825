// Stand-in for the Sina Weibo SDK share request (com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest),
// under the name the app imports it by.
package app.core;

public class WeiboSendRequest {
    /** Ties the response to this request. */
    public String transaction;
    public WeiboMessage message;
}
