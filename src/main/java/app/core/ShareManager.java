package app.core;

import android.app.Activity;

import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Starts shares and WeChat sign-ins and hands their outcome back. One callback is pending at a
 * time: a new share or login replaces it, and onResult delivers the result to it once.
 */
public class ShareManager {

    private static final ShareManager instance = new ShareManager();

    private String wechatAppId;
    private ShareCallback callback;

    public static ShareManager getInstance() {
        return instance;
    }

    /**
     * Sets the WeChat app id that the WeChat API is registered with.
     */
    public void init(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    String getWechatAppId() {
        return wechatAppId;
    }

    /**
     * Asks WeChat for a sign-in; the answer arrives through WXEntryActivity as a SendAuth.Resp.
     */
    public void login(Activity activity, ShareCallback callback) {
        this.callback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        WeChatHelper.send(activity, req);
    }

    /**
     * Opens the share sheet for the given content; the platform the user picks reports back.
     */
    public void share(Activity activity, ShareInfo shareInfo, ShareCallback callback) {
        this.callback = callback;
        new ShareDialog(activity, shareInfo).show();
    }

    public void onResult(ShareResult result) {
        ShareCallback pending = callback;
        callback = null;
        if (pending != null) {
            pending.onShareResult(result);
        }
    }
}
