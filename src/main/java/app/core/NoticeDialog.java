/*
 * Shows a notice as HTML in a full-screen dialog web view with no title, and routes the page's
 * link taps and script calls. showNotice loads the content under a fixed base URL with a client
 * that hands each navigation to openUrlInWindow first. Links flagged _newWebview=1 open in
 * H5PlusActivity; the rest go through JumpRouter. The bridge methods let the page dismiss the
 * dialog, finish its host activity or exit the app.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.zl.fqbao.R;

public class NoticeDialog extends Dialog implements JsActionBridge {

    private Context mContext;
    private MuWebView webView;

    public NoticeDialog(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Runs from the constructor. requestWindowFeature must come before setContentView, and the web
     * view lookup needs the inflated layout.
     */
    private final void initialize(Context context) {
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(R.drawable.shape_notice_bg);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;// 设置高度
        window.setAttributes(lp);

        setContentView(R.layout.dialog_notice);

        webView = (MuWebView) findViewById(R.id.notice_web);
    }

    public NoticeDialog showNotice(String content) {
        // The dialog must have been built with an Activity context, or this cast fails.
        final Activity activity = (Activity) mContext;

        webView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));// 设置背景色
        webView.addAllowedHost(".service.example");
        if (!MuApplication.getInstance().getEnv().equals("prd"))// 非生产环境额外允许测试域名
            webView.addAllowedHost(".service-test.example");
        webView.setWebViewClient(new NoticeWebViewClient(this, webView));

        // The base URL gives the inline HTML an https origin, so relative links resolve against
        // it.
        webView.loadDataWithBaseURL("https://api.service.example", content, "text/html", "UTF-8", null);
        return this;
    }

    // 查询参数中带 _newWebview=1 时需在新页面打开
    private boolean isNewWebviewUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the part from "?" onward is checked, so the flag in a path does not count;
        // "a?b&_newWebview=1" returns true.
        int index = url.indexOf("?");
        if (index == -1) {
            return false;
        }
        String temp = url.substring(index);
        if (TextUtils.isEmpty(temp)) {
            return false;
        }
        if (temp.contains("_newWebview=1")) {
            return true;
        }
        return false;
    }

    /**
     * 打开公告中可能跳转的链接，有些需要在弹窗中实现。
     */
    final boolean openUrlInWindow(String url) {
        if (isNewWebviewUrl(url)) {
            Intent intent = new Intent(mContext, H5PlusActivity.class);
            intent.putExtra("url", url.replace("_newWebview=1", "_newWebview=0"));
            mContext.startActivity(intent);
            return true;
        }
        // 其他情况用跳转路由处理
        return JumpRouter.getInstance().jump((Activity) mContext, this, url, false);
    }

    @Override
    @JavascriptInterface
    public void refresh() {
    }

    @Override
    @JavascriptInterface
    public void closeBorad() {
        // Finishes the host activity only when it is not MainActivity; otherwise nothing happens.
        if (mContext instanceof Activity && !(mContext instanceof MainActivity)) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    @JavascriptInterface
    public void exitApp() {
        MuApplication.getInstance().exitApp();
    }

    @Override
    @JavascriptInterface
    public void closeNoticeDialog() {
        dismiss();
    }

}
