// Stand-in for the Sina Weibo SDK response (com.sina.weibo.sdk.api.share.BaseResponse), under the name
// the app imports it by. errCode: 0 success, 1 cancelled, 2 failed.
package app.core;

public class WeiboResponse {
    public int errCode;
    public String transaction;
}
