/*
 * Shows a full-width share sheet at the bottom of the screen for one ShareInfo and starts the
 * chosen platform's share. The constructor fetches the info's image through Fresco on a shared
 * background executor and wires the five platform views to one ShareClickListener. Weixin goes
 * through WeChatHelper, while QQ, Qzone and Weibo start activities that carry the ShareInfo as an
 * extra. Handler messages with what 0 set a byte array as the ShareInfo's thumbnail data.
 */
package app.core;

import com.zl.fqbao.R;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.obverix.muna.share.WBShareActivity;

import java.lang.ref.WeakReference;

public class ShareDialog extends Dialog {

    /**
     * One static supplier is shared by every dialog, and its background executor runs the image
     * subscriber's callbacks.
     */
    private static final DefaultExecutorSupplier sExecutorSupplier = new DefaultExecutorSupplier(1);

    private Context mContext;
    private ShareInfo shareInfo;

    public ShareDialog(Context context, ShareInfo shareInfo) {
        super(context, android.R.style.Theme_Dialog);
        // With a null ShareInfo the constructor stops here, so no image fetch, layout, window
        // setup or listeners happen.
        if (shareInfo == null) {
            return;
        }
        // Handler() binds to the constructing thread's Looper, so handleMessage runs on that
        // thread.
        mMainThreadHandler = new WeakHandler(this);
        // The guard keeps Fresco from being initialized again when another part of the process has
        // already done so.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        ImageRequest imageRequest = ImageRequest.fromUri(shareInfo.getImageUrl());
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, mContext);
        dataSource.subscribe(new ImageCompressSubscriber(this), sExecutorSupplier.forBackgroundTasks());

        this.shareInfo = shareInfo;
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.muna_share_dialog);
        // Bottom gravity, match-parent width and zero decor padding keep the sheet flush with the
        // screen's bottom and sides.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().setAttributes(params);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setWindowAnimations(R.style.ShareAnimation);
        ShareClickListener listener = new ShareClickListener(this);
        setOnCancelListener(new DialogCancelListener3(this));
        findViewById(R.id.share_weixin_friend_text).setOnClickListener(listener);
        findViewById(R.id.share_weixin_community_text).setOnClickListener(listener);
        findViewById(R.id.share_qq_share_text).setOnClickListener(listener);
        findViewById(R.id.share_qzone_share_text).setOnClickListener(listener);
        findViewById(R.id.share_weibo_share_text).setOnClickListener(listener);
        findViewById(R.id.share_cancel_button).setOnClickListener(new ShareCancelClickListener(this));
    }

    final void shareToWeixinFriend() {
        shareWeixin(false);
    }

    final void shareToWeixinCommunity() {
        shareWeixin(true);
    }

    final void shareToQq() {
        Intent intent = new Intent(mContext, QQShareActivity.class);
        // The QQ and Qzone paths differ only in this type extra: 10 here and 11 for Qzone.
        intent.putExtra("type", 10);
        intent.putExtra("share_info", shareInfo);
        mContext.startActivity(intent);
    }

    final void shareToQzone() {
        Intent intent = new Intent(mContext, QQShareActivity.class);
        intent.putExtra("type", 11);
        intent.putExtra("share_info", shareInfo);
        mContext.startActivity(intent);
    }

    final void shareToWeibo() {
        Intent intent = new Intent(mContext, WBShareActivity.class);
        intent.putExtra("share_info", shareInfo);
        mContext.startActivity(intent);
    }

    /**
     * Builds a CANCEL result with the UNKNOWN platform, since no platform was chosen, and passes
     * it to the ShareManager singleton.
     */
    final void reportCancel() {
        ShareResult sr = new ShareResult();
        sr.setMessage("用户取消分享");
        sr.setResult(ShareResult.Status.CANCEL);
        sr.setPlatform(ShareResult.Platform.UNKNOWN);
        ShareManager.getInstance().onResult(sr);
    }

    private void shareWeixin(boolean isCommunity) {
        WeChatHelper.shareWebpage(mContext, isCommunity, shareInfo);
    }

    Handler mMainThreadHandler;
    private void handleMessage(Message msg) {
        // Only what 0 with a non-null payload is handled, and the payload must be a byte array or
        // the cast throws.
        if (msg != null && msg.what == 0 && msg.obj != null) {
            byte[] bitmap = (byte[]) msg.obj;
            shareInfo.setThumbData(bitmap);
        }
    }

    private static class WeakHandler extends Handler {
        /**
         * A weak reference lets the dialog be collected while messages are still queued, and
         * messages that arrive after that are dropped.
         */
        private final WeakReference<ShareDialog> activityRef;

        private WeakHandler(ShareDialog dialog) {
            this.activityRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            ShareDialog dialog = this.activityRef.get();
            if (dialog != null) {
                dialog.handleMessage(msg);
            }
        }
    }

}
