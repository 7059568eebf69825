// Stand-in for the Sina Weibo SDK message (com.sina.weibo.sdk.api.WeiboMessage), under the name the
// app imports it by.
package app.core;

import com.sina.weibo.sdk.api.BaseMediaObject;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
