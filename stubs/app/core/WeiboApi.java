// Stand-in for the Sina Weibo SDK share API (com.sina.weibo.sdk.api.share.IWeiboShareAPI), under the
// name the app imports it by; made by WeiboApiFactory.
package app.core;

import android.app.Activity;
import android.content.Intent;

public interface WeiboApi {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean handleWeiboResponse(Intent intent, WeiboHandler.WeiboResponseListener listener);

    boolean sendRequest(Activity activity, WeiboSendRequest request);
}
