/*
 * Handles a share request from a web page. It reads a callback id at index 0 and a share object at
 * index 1 with title, desc, link and imgUrl, and copies them into a ShareInfo. The private
 * overload then hands the ShareInfo to ShareManager, along with a ShareResultCallback tied to this
 * plugin, the page context and that callback id.
 */
package com.obverix.muna.share.plugin;

import android.app.Activity;

import app.core.Logger2;
import app.core.JsErrorPlugin;
import app.core.PluginContext;
import app.core.ShareInfo;
import app.core.ShareManager;
import app.core.ShareResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePlugin extends JsErrorPlugin {
    private static final String TAG = "SharePlugin";

    private Activity mActivity;
    private PluginContext mWebview;
    private ShareInfo shareInfo;

    private String mCallbackId;

    public SharePlugin() {

    }


    /**
     * 分享
     */
    public void share(PluginContext webview, JSONArray args) {
        Logger2.debug(TAG, "SharePlugin,args=" + args);

        mActivity = webview.getActivity();
        mWebview = webview;
        // If index 0 is missing, optString yields an empty string, which is still passed on as the
        // callback id.
        mCallbackId = args.optString(0);

        try {
            // This throws when index 1 is missing or is not an object; the catch only logs, so no
            // share happens and no callback fires.
            JSONObject sharInfo = args.getJSONObject(1);
            // Each absent field becomes an empty string rather than null.
            String title = sharInfo.optString("title", "");
            String desc = sharInfo.optString("desc", "");
            String link = sharInfo.optString("link", "");
            String imgUrl = sharInfo.optString("imgUrl", "");

            shareInfo = new ShareInfo();
            shareInfo.setTitle(title);
            shareInfo.setContent(desc);
            shareInfo.setUrl(link);
            shareInfo.setImageUrl(imgUrl);

            share(shareInfo, mWebview, mCallbackId);
        } catch (JSONException e) {
            Logger2.debug(TAG, e.getMessage());
        }
    }

    private void share(ShareInfo shareInfo, PluginContext pluginContext, String callbackId) {
        // 直接分享
        ShareManager shareManager = ShareManager.getInstance();
        // This uses the mActivity field, which is set only by the public share, so that method
        // must run before this one.
        shareManager.share(mActivity, shareInfo, new ShareResultCallback(this, pluginContext, callbackId));
    }
}
