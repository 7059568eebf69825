package app.core;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Talks to WeChat with the app id given to ShareManager.init. Each request gets its own
 * transaction, and a response counts as this app's only if it carries the last one sent.
 */
public class WeChatHelper {

    private static String lastTransaction;

    public static IWXAPI getApi(Context context) {
        String appId = ShareManager.getInstance().getWechatAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    public static boolean isOwnResponse(BaseResp resp) {
        return resp != null && resp.transaction != null && resp.transaction.equals(lastTransaction);
    }

    /**
     * Shares the link with its title, text and thumbnail to a chat, or to moments when toTimeline
     * is true.
     */
    public static void shareWebpage(Context context, boolean toTimeline, ShareInfo shareInfo) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareInfo.getUrl()));
        message.title = shareInfo.getTitle();
        message.description = shareInfo.getContent();
        message.thumbData = shareInfo.getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        send(context, req);
    }

    /**
     * Sends the request; when WeChat does not take it (not installed), a FAILURE is reported at
     * once, since no answer will come.
     */
    static void send(Context context, BaseReq req) {
        req.transaction = String.valueOf(System.currentTimeMillis());
        lastTransaction = req.transaction;
        if (!getApi(context).sendReq(req)) {
            ShareResult result = new ShareResult();
            result.setResult(ShareResult.Status.FAILURE);
            result.setPlatform(ShareResult.Platform.WEIXIN);
            result.setMessage("未安装该应用，暂时无法分享");
            ShareManager.getInstance().onResult(result);
        }
    }
}
