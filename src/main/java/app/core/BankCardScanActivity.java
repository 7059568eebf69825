/*
 * Runs a live camera scan of a bank card on top of the recognizer base activity and hands the
 * recognized number back to the caller, optionally with a photo saved to disk. onCreate reads the
 * tips text and output path from the launching intent, and createOverlayView builds the scanner
 * UI. onResume arms a 25-second timeout message that TimeoutHandler turns into a dialog, and
 * onPause cancels it. The paused flag is shared by the lifecycle methods and showTimeoutDialog,
 * and keeps the dialog from opening while the activity is not in the foreground. A detected card
 * finishes the activity with result code 1 and a ScanInfo extra, or with code 4 if the requested
 * photo could not be written.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensetime.bankcard.BankCard;
import com.sensetime.bankcard.BankCardActivity;
import com.sensetime.card.Card;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class BankCardScanActivity extends BankCardActivity {

    /**
     * Output file for the annotated card photo, taken from the "scan_image_path" extra. When it is
     * null or empty, no photo is written and saving counts as successful.
     */
    private String imagePath = null;

    private String scanTips = null;

    private String mTitle = null;

    /**
     * Set on the first createOverlayView call so that later calls return an empty layout instead
     * of a second copy of the overlay.
     */
    private boolean overlayShown = false;

    /**
     * Starts true and turns false only at the end of onResume, so a timeout message handled before
     * the first resume or after onPause shows nothing.
     */
    private boolean paused = true;

    /**
     * The last dialog created by showTimeoutDialog. It is kept so that a second timeout cannot
     * stack another dialog, and so that onDestroy can dismiss it.
     */
    private MessageDialog dialog;

    Handler mHandler;

    /**
     * Holds the activity weakly so a pending delayed message does not keep a finished activity
     * alive. Once the activity has been collected, the message is dropped.
     */
    private static class TimeoutHandler extends Handler {

        public WeakReference<BankCardScanActivity> activityRef;

        public TimeoutHandler(BankCardScanActivity iBankCardScanActivity) {
            activityRef = new WeakReference<BankCardScanActivity>(iBankCardScanActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            BankCardScanActivity iBankCardScanActivity = activityRef.get();
            if (iBankCardScanActivity == null) {
                return;
            }

            // Message 1 is the scan timeout posted by onResume and by RetryClickListener2; any
            // other code is ignored.
            if (msg.what == 1) {
                iBankCardScanActivity.showTimeoutDialog();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before onResume or the retry listener post to it, since both use this field
        // directly.
        mHandler = new TimeoutHandler(this);

        Logger2.init(this);

        scanTips = this.getIntent().getStringExtra("com.sensetime.card.scanTips");

        imagePath = getIntent().getStringExtra("scan_image_path");

        mTitle = "扫描银行卡正面";
    }

    /*
     * 创建覆盖的摄像头视图
     */
    @Override
    protected View createOverlayView() {
        /**
         * 对activity覆盖视图判断，保证当前页面显示一份
         */
        if (overlayShown) {
            // Returns an empty container rather than null, so the base activity still gets a view
            // to attach.
            return new FrameLayout(this);
        }

        overlayShown = true;
        LayoutInflater inflater = getLayoutInflater();

        View overlayView = inflater.inflate(R.layout.muna_idscanner_overlay_view, null);

        ViewfinderView viewfinderView = (ViewfinderView) overlayView.findViewById(R.id.id_scanner_viewfinder_view);

        TextView cancel = (TextView) overlayView.findViewById(R.id.id_scanner_cancel_button);
        cancel.setOnClickListener(new CancelClickListener6(this));

        TextView titleText = (TextView) overlayView.findViewById(R.id.id_scanner_title_text);

        titleText.setText(mTitle);

        TextView tipsText = (TextView) overlayView.findViewById(R.id.id_scanner_tips_text);
        if (TextUtils.isEmpty(scanTips)) {
            tipsText.setText("");
        } else {
            tipsText.setText(scanTips);
        }

        FrameLayout cameraLayout = new FrameLayout(this);

        cameraLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The viewfinder draws its guide at the rectangle the base activity reports, which keeps
        // the drawn frame aligned with the area being scanned.
        viewfinderView.setGuideFrame(getGuideFrame());

        viewfinderView.setTitle(mTitle);
        viewfinderView.setHint(scanTips);

        // The overlay was inflated with a null parent, so this check normally passes; it keeps
        // addView from receiving a view that already has a parent.
        if (overlayView.getParent() == null) {
            cameraLayout.addView(overlayView);
        }
        return cameraLayout;
    }

    @Override
    public void onCardDetected(Card card, Bitmap image, Bitmap digitsImage) {

        try {
            // Scanning is paused first so no further detections arrive while the result is being
            // built. A failure here is only logged, and the result is still delivered.
            pauseScanning();
        } catch (Exception e) {
            Logger2.error("IdScannerBankCardActivity", "scanning pause failed!", e);
        }
        BankCard bankCard = (BankCard) card;

        ScanInfo info = new ScanInfo();

        info.setNumber(bankCard.getNumber());

        Logger2.debug("IdScannerBankCardActivity", "bank card number recognized");

        boolean success = true;

        // A photo is attempted only when the caller supplied a path. An OutOfMemoryError while
        // copying or compressing leaves success false.
        if (!TextUtils.isEmpty(imagePath)) {
            success = false;
            try {
                success = saveImage(image, imagePath, bankCard);
            } catch (OutOfMemoryError e) {
            }

        }

        if (success) {
            info.setImagePath(imagePath);
            Intent data = new Intent();
            data.putExtra("com.sensetime.card.scanResult", info);

            // Result code 1 carries the ScanInfo under "com.sensetime.card.scanResult". Code 4
            // means the photo could not be written, and no number is returned in that case.
            setResult(1, data);
        } else {
            setResult(4);
        }
        finish();

    }

    private void showTimeoutDialog() {
        // Clearing any queued timeout first means duplicate timeout messages cannot reopen the
        // dialog after it is answered.
        mHandler.removeMessages(1);
        if (paused) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            return;
        }

        MessageDialog.Builder builder = new MessageDialog.Builder(this);

        // The dialog cannot be cancelled, so the user must press a button. The negative button
        // re-arms the 25-second timeout through RetryClickListener2; the positive button finishes
        // the activity through ExitClickListener4 without setting a result.
        builder.withMessage("暂不能识别您的银行卡片，请直接手动输入！")
                .withNegativeText("继续扫描")
                .withNegativeButton(new RetryClickListener2(this))
                .withPositiveText("手动输入")
                .withPositiveButton(new ExitClickListener4(this))
                .withCancelable(false);

        dialog = builder.create();

        dialog.show();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //track touch event
        BeaconTracker.getInstance().onTouchEvent(ev, getWindow().getDecorView(), "IdScannerBankCardActivity");

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume starts a fresh 25000 ms countdown. onPause removes it, so time spent in the
        // background does not count toward the timeout.
        mHandler.sendEmptyMessageDelayed(1, 25000L);

        BeaconTracker.getInstance().recordPageEvent("IdScannerBankCardActivity", null, null, true, this);

        paused = false;
    }

    @Override
    protected void onPause() {

        // A failure in the base onPause is logged and swallowed, so the timeout is still cancelled
        // and paused is still set.
        try {
            super.onPause();
        } catch (Exception e) {
            Logger2.error("IdScannerBankCardActivity", "on Pause failed!", e);
        }
        mHandler.removeMessages(1);

        paused = true;
    }

    /**
     * Writes a JPEG at quality 80 of the frame with each recognized digit painted onto it. Returns
     * false if the parent directory cannot be created or the stream fails.
     */
    private boolean saveImage(Bitmap bitmap, String imagePath, BankCard bankCard) {
        File file = new File(imagePath);

        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return false;
            }
        }
        // The frame is copied to a mutable RGB_565 bitmap because Canvas needs a mutable target;
        // the source frame is left unchanged.
        Bitmap imageBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);

        Canvas canvas = new Canvas(imageBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(50);
        paint.setShadowLayer(5.0F, 0.0F, 0.0F, Color.BLACK);

        // draw each recognized digit above its position
        for (int i = 0; i < bankCard.getNumber().length(); ++i) {
            // digitsPos holds x,y pairs, so digit i reads entries 2i and 2i+1. For example, the
            // third digit (i = 2) is drawn at (digitsPos[4], digitsPos[5] - 50), the offset
            // matching the 50 px text size.
            canvas.drawText(bankCard.getNumber().substring(i, i + 1),
                    bankCard.getDigitsPos()[i * 2], bankCard.getDigitsPos()[i * 2 + 1] - 50, paint);

        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed in finally so the file handle is released on both paths. A
            // close failure is ignored, and the method still returns true.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BeaconTracker.getInstance().recordPageEvent("IdScannerBankCardActivity", null, null, false, this);

        // Dismissing here keeps the timeout dialog from outliving the activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes immediately without setting a result and skips the base class handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
