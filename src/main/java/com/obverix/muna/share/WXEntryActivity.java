/*
 * Receives WeChat callback intents, hands them to the WeChat API, and turns each response into a
 * ShareResult for ShareManager before closing. Incoming requests are ignored. A response that
 * WeChatHelper does not recognize as its own is reported as a failure. Otherwise OK maps to
 * success, user cancel to cancel, and every other code to failure.
 */
package com.obverix.muna.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import app.core.ShareManager;
import app.core.ShareResult;
import app.core.WeChatHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WeChatHelper.getApi(this);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {

        ShareResult shareResult = new ShareResult();
        shareResult.setPlatform(ShareResult.Platform.WEIXIN);
        // The raw response object is attached as the message in every case, so the receiver of the
        // result can inspect it.
        shareResult.setMessage(resp);

        if (!WeChatHelper.isOwnResponse(resp)) {
            shareResult.setResult(ShareResult.Status.FAILURE);
        } else {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    shareResult.setResult(ShareResult.Status.SUCCESS);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    shareResult.setResult(ShareResult.Status.CANCEL);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    shareResult.setResult(ShareResult.Status.FAILURE);
                    break;
                default:
                    shareResult.setResult(ShareResult.Status.FAILURE);
                    break;
            }
        }

        // Each response reports exactly one result and then closes the activity.
        ShareManager.getInstance().onResult(shareResult);
        finish();
    }
}
