/*
 * Shares a ShareInfo passed in the intent to QQ or Qzone with the Tencent SDK, and reports the
 * outcome to ShareManager as a ShareResult with platform QQ. onCreate reads the app id from
 * manifest meta-data, checks that mobile QQ is installed, and sends the request. Any setup failure
 * goes through finishWithError, which reports FAILURE and closes the activity. The SDK's success,
 * error and cancel callbacks reach ShareUiListener through onActivityResult.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.open.utils.SystemUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Holds the SDK client and the shared content; both are set in onCreate before any share call uses
 * them.
 */
public class QQShareActivity extends Activity {
    private Tencent tencent;
    private ShareInfo shareInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read as Object because the meta-data value may be a number or a string; String.valueOf
        // turns it into text.
        Object appId;
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData.get("SHARE_QQ_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            finishWithError("qq app id is not found!"+e.getMessage());
            return;
        }
        String idVal = String.valueOf(appId);
        if(TextUtils.isEmpty(idVal)){
            finishWithError("qq id is empty!");
            return;
        }
        tencent = Tencent.createInstance(idVal, this);

        // The "type" extra defaults to 10. A value of 10 shares to QQ, and any other value shares
        // to Qzone.
        int shareType = getIntent().getIntExtra("type", 10);
        shareInfo = (ShareInfo) getIntent().getSerializableExtra("share_info");

        if (tencent == null) {
            finishWithError("mTencent is null!");
            return;
        }

        // Fails early when mobile QQ is absent, so no share request is sent.
        if(!SystemUtils.checkMobileQQ(getApplicationContext())){
            finishWithError("未安装该应用，暂时无法分享");
            return;
        }

        if(shareType == 10) {
            shareToQQ();
        }else{
            shareToQzone();
        }
        // finish() is called right after the share request is issued; the listener also calls
        // finish() when a result arrives.
        finish();
    }

    /**
     * Sends a FAILURE result with the given message to ShareManager, then closes the activity.
     * Every setup check in onCreate ends here.
     */
    private void finishWithError(String msg){
        Logger2.error("QQShareEntryActivity", "qq app id is not found!");
        ShareResult shareResult = new ShareResult();
        shareResult.setResult(ShareResult.Status.FAILURE);
        shareResult.setPlatform(ShareResult.Platform.QQ);
        shareResult.setMessage(msg);
        ShareManager.getInstance().onResult(shareResult);
        finish();
    }

    /**
     * Passes results to the SDK so it can call the ShareUiListener given with the request.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, final Intent data) {
        tencent.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * Builds the QQ share bundle from shareInfo's title, content, URL and image URL, with req_type
     * 1 and cflag 0x02 passed as given.
     */
    public void shareToQQ() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.getTitle());
        params.putString("summary", shareInfo.getContent());
        params.putString("targetUrl", shareInfo.getUrl());
        params.putString("imageUrl", shareInfo.getImageUrl());
        params.putInt("cflag", 0x02);
        tencent.shareToQQ(this, params, new ShareUiListener());
    }

    /**
     * Same fields as shareToQQ, except the image URL goes in a one-element list under "imageUrl"
     * and no cflag is set.
     */
    private void shareToQzone() {
        Bundle params = new Bundle();
        ArrayList<String> images = new ArrayList<>();
        images.add(shareInfo.getImageUrl());
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.getTitle());
        params.putString("summary", shareInfo.getContent());
        params.putString("targetUrl", shareInfo.getUrl());
        params.putStringArrayList("imageUrl", images);
        tencent.shareToQzone(this, params, new ShareUiListener());
    }

    /**
     * Maps the SDK's three outcomes to SUCCESS, FAILURE or CANCEL results for ShareManager, then
     * closes the activity.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            ShareResult shareResult = new ShareResult();
            shareResult.setResult(ShareResult.Status.SUCCESS);
            shareResult.setPlatform(ShareResult.Platform.QQ);
            // The message is the raw response object from the SDK.
            shareResult.setMessage(o);
            ShareManager.getInstance().onResult(shareResult);
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            ShareResult shareResult = new ShareResult();
            shareResult.setResult(ShareResult.Status.FAILURE);
            shareResult.setPlatform(ShareResult.Platform.QQ);
            // The UiError itself is passed as the message.
            shareResult.setMessage(uiError);
            ShareManager.getInstance().onResult(shareResult);
            finish();
        }

        @Override
        public void onCancel() {
            ShareResult shareResult = new ShareResult();
            shareResult.setResult(ShareResult.Status.CANCEL);
            shareResult.setPlatform(ShareResult.Platform.QQ);
            // Cancel has no SDK payload, so a fixed text is used as the message.
            shareResult.setMessage("用户取消");
            ShareManager.getInstance().onResult(shareResult);
            finish();
        }
    }

}
