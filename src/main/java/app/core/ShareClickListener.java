/*
 * Routes taps on the five platform views to the matching ShareDialog method by view id, then
 * dismisses the dialog.
 */
package app.core;

import com.zl.fqbao.R;
import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_weixin_friend_text) {
            dialog.shareToWeixinFriend();
        } else if (id == R.id.share_weixin_community_text) {
            dialog.shareToWeixinCommunity();
        } else if (id == R.id.share_qq_share_text) {
            dialog.shareToQq();
        } else if (id == R.id.share_qzone_share_text) {
            dialog.shareToQzone();
        } else if (id == R.id.share_weibo_share_text) {
            dialog.shareToWeibo();
        }
        // Runs for every click, even one whose id matches no branch, so any tap closes the dialog.
        dialog.dismiss();
    }
}
