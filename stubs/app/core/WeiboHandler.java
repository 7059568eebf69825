// Stand-in for the Sina Weibo SDK callback holder (com.sina.weibo.sdk.api.share.IWeiboHandler), under
// the name the app imports it by.
package app.core;

public interface WeiboHandler {

    /** Stands in for IWeiboHandler.Response. */
    interface WeiboResponseListener {
        void onResponse(WeiboResponse response);
    }
}
