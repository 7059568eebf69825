/*
 * Tap listener set on the preview pager's adapter; any tap, wherever it lands, finishes the
 * preview activity.
 */
package app.core;

import android.view.View;

/**
 * 点击关闭图片预览
 */
class ImagePreviewCloseListener implements OnTapListener{
    final ImagePreviewActivity activity;

    ImagePreviewCloseListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap(View view, float x, float y) {
        activity.finish();
    }
}
