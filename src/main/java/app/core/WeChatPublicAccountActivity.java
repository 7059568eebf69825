/*
 * Screen that shows a WeChat public-account QR code. initLayout supplies the layout, and onCreate
 * sets the title and attaches QrCodeLongClickListener to the qrcode view. A long press then starts
 * the permission request and the chain that saves the image.
 */
package app.core;

import android.os.Bundle;

public class WeChatPublicAccountActivity extends BaseActivity {
    private String url = "file:///android_asset/aboutus.html";

    @Override
    public String getPageName() {
        return "WeChatPublicActivity";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setPageTitle();
        findViewById(com.zl.fqbao.R.id.qrcode).setOnLongClickListener(new QrCodeLongClickListener(this));
    }

    private void setPageTitle() {
        setTitle("关注微信");
    }

    @Override
    protected void initLayout() {
        setContentView(com.zl.fqbao.R.layout.activity_wechat_public);
    }
}
