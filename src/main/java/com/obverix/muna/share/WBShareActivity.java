/*
 * Runs one Weibo webpage share and reports its outcome to ShareManager before closing. onCreate
 * reads the Weibo app id from manifest metadata and registers the API. It then takes ShareInfo
 * from the "share_info" extra and checks that Weibo is installed; any failure reports FAILURE and
 * finishes. Otherwise it builds a webpage object from the share info and sends it. Weibo's reply
 * arrives through onNewIntent or, on recreation, the current intent, and onResponse maps its code
 * to success, cancel or failure.
 */
package com.obverix.muna.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.WebpageObject;

import app.core.Logger2;
import com.zl.fqbao.R;
import app.core.ShareInfo;
import app.core.ShareManager;
import app.core.ShareResult;
import app.core.ShareUtils;
import app.core.WeiboApi;
import app.core.WeiboApiFactory;
import app.core.WeiboHandler;
import app.core.WeiboMessage;
import app.core.WeiboResponse;
import app.core.WeiboSendRequest;

/**
 * @className: WBShareActivity
 * @classDescription: 微博分享
 */
public class WBShareActivity extends Activity implements WeiboHandler.WeiboResponseListener {

    /**
     * 分享信息对象
     */
    private ShareInfo shareInfo = null;

    /**
     * Set in onCreate once the app id is read; both sending and response handling go through it.
     */
    private WeiboApi weiboApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建api对象
        Object appId;

        try {
            // Metadata values can be of any type, so the value is kept as an Object and converted
            // with String.valueOf; a missing key becomes the text "null".
            appId = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.get("SHARE_WEIBO_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            finishWithError("weibo app id is not found!" + e.getMessage());
            return;
        }

        weiboApi = WeiboApiFactory.createApi(this, String.valueOf(appId));
        // Registration happens before the installed check and before any request is sent.
        weiboApi.registerApp();

        // 获取分享对象
        shareInfo = (ShareInfo) getIntent().getSerializableExtra("share_info");

        if (shareInfo == null) {
            finishWithError("传入的shareInfo为空");
            return;
        }

        if (!weiboApi.isWeiboAppInstalled()) {
            finishWithError("未安装该应用，暂时无法分享");
            return;
        }

        // 接收微客户端博请求的数据。
        if (savedInstanceState != null) {
            // On recreation, the reply carried by the current intent is handled first, and a new
            // share is still sent afterwards.
            weiboApi.handleWeiboResponse(getIntent(), this);
        }

        shareWebpage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboApi.handleWeiboResponse(intent, this);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * @param: []
     * @return: void
     */
    private void shareWebpage() {
        WeiboMessage mediaMessage = new WeiboMessage();
        mediaMessage.mediaObject = buildWebpageObject();

        // 用transaction唯一标识一个请求
        WeiboSendRequest request = new WeiboSendRequest();
        // The millisecond timestamp makes the transaction distinct for requests sent at different
        // milliseconds.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = mediaMessage;
        weiboApi.sendRequest(this, request);
    }

    /**
     * 构造分享页面
     * @param: []
     * @return: com.sina.weibo.sdk.api.BaseMediaObject
     */
    private BaseMediaObject buildWebpageObject() {
        WebpageObject object = new WebpageObject();

        String id = ShareUtils.generateId();
        object.identifier = id;
        object.title = shareInfo.getTitle();
        object.description = shareInfo.getContent();

        // 设置缩略图，无数据时使用默认图片。
        byte[] imageBytes = shareInfo.getThumbData();
        // Missing or zero-length thumbnail bytes fall back to the bundled default image.
        if (imageBytes != null && imageBytes.length != 0) {
            object.thumbData = imageBytes;
        } else {
            object.setThumbImage(BitmapFactory.decodeResource(getResources(),
                    R.drawable.muna_share_default_img));
        }

        object.actionUrl = shareInfo.getUrl();
        return object;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result closes the screen without reporting; only onResponse and
        // finishWithError report to ShareManager.
        finish();
    }

    /**
     * 接收微客户端博请求的数据。
     * @param baseResp 微博请求数据对象
     */
    @Override
    public void onResponse(WeiboResponse baseResp) {
        if (baseResp != null) {
            // Codes 0, 1 and 2 map to success, cancel and failure. Any other code, or a null
            // response, reports nothing and leaves the activity open.
            switch (baseResp.errCode) {
                case 0:
                    finishWithResult(ShareResult.Status.SUCCESS);
                    break;
                case 1:
                    finishWithResult(ShareResult.Status.CANCEL);
                    break;
                case 2:
                    finishWithResult(ShareResult.Status.FAILURE);
                    break;
            }
        }
    }

    /**
     * 微博分享结束，在Activity结束前放回分享结果
     * @param: [status]
     * @return: void
     */
    private void finishWithResult(ShareResult.Status status) {
        ShareResult result = new ShareResult();
        result.setResult(status);
        result.setPlatform(ShareResult.Platform.WEIBO);
        // The result is delivered to ShareManager before finish, so the outcome is recorded even
        // as the activity closes.
        ShareManager.getInstance().onResult(result);
        finish();
    }

    /**
     * 微博分享错误处理，在Activity结束前放回分享结果
     * @param: [errMsg]
     * @return: void
     */
    private void finishWithError(String errMsg) {
        final String LOG_TAG = "WBShareActivity";
        // The logged text is fixed whatever errMsg holds; the specific reason travels only in the
        // result message.
        Logger2.error(LOG_TAG, "weibo app id is not found!");
        ShareResult result = new ShareResult();
        result.setResult(ShareResult.Status.FAILURE);
        result.setPlatform(ShareResult.Platform.WEIBO);
        result.setMessage(errMsg);
        ShareManager.getInstance().onResult(result);
        finish();
        return;
    }
}
