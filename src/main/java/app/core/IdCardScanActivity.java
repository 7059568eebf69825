/*
 * Runs a live camera scan of one side of an ID card and returns an IdCardResult to the caller. If
 * scanning stalls, or the recognizer fails to start, it falls back to taking a photo through
 * CameraActivity. onCreate validates the required mode extra and picks the title. onResume arms a
 * 25-second timeout (message 1), or, if the base resume throws, queues message 2 to report the
 * failure. IdScanHandler turns these messages into dialogs, which are guarded by paused and by the
 * single dialog field. A detected card, or a successful camera capture under request code 1,
 * finishes the activity with result code 1.
 */
package app.core;

import com.zl.fqbao.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.sensetime.card.Card;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardActivity;
import com.sensetime.idcard.IDCardRecognizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class IdCardScanActivity extends IDCardActivity {

    /**
     * Package-visible so CaptureClickListener can give CameraActivity the same output path. When
     * it is empty, no photo is saved after a scan.
     */
    String imagePath = null;

    private String scanTips = null;

    private String mTitle = null;

    private boolean overlayShown = false;

    /**
     * Package-visible for CaptureClickListener, which maps FRONT to camera type 1 and anything
     * else to type 2.
     */
    IDCardRecognizer.Mode scanMode;

    /**
     * True until the end of onResume and again after onPause. Both dialog methods check it, so a
     * delayed message never opens a dialog while the activity is in the background.
     */
    private boolean paused = true;

    private MessageDialog dialog;

    Handler mHandler;

    /**
     * Holds the activity weakly so queued messages do not keep it alive. Message 1 is the scan
     * timeout; message 2 reports a recognizer start-up failure.
     */
    private static class IdScanHandler extends Handler {
        private WeakReference<IdCardScanActivity> activityRef;

        public IdScanHandler(IdCardScanActivity iIdCardScanActivity) {
            activityRef = new WeakReference<IdCardScanActivity>(iIdCardScanActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            IdCardScanActivity iIdCardScanActivity = activityRef.get();
            if (iIdCardScanActivity == null) {
                return;
            }
            if (msg.what == 1) {
                iIdCardScanActivity.showTimeoutDialog();
            } else if (msg.what == 2) {
                iIdCardScanActivity.showCaptureFailedDialog();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The handler must exist before super.onCreate, because the catch blocks below post to it.
        mHandler = new IdScanHandler(this);

        // Any failure in the base activity's setup, including running out of memory, is swallowed.
        // It is reported 100 ms later as message 2, which leads the user to photo capture instead.
        try {
            super.onCreate(savedInstanceState);
        } catch (OutOfMemoryError e) {
            mHandler.sendEmptyMessageDelayed(2, 100);
        } catch (Throwable e) {
            mHandler.sendEmptyMessageDelayed(2, 100);
        }

        Logger2.init(this);
        scanTips = this.getIntent().getStringExtra("com.sensetime.card.scanTips");

        scanMode = (IDCardRecognizer.Mode) this.getIntent().getSerializableExtra("com.sensetime.idcard.recognizeMode");

        // A missing or unknown mode extra stops creation. The mode decides the title and the
        // camera type used by the photo fallback.
        if (scanMode != IDCardRecognizer.Mode.BACK && scanMode != IDCardRecognizer.Mode.FRONT) {
            throw new RuntimeException("You must choose a mode between front to back! Set Intent like this : Intent.putExtra(IDCardActivity.EXTRA_RECOGNIZE_MODE, IDCardRecognizer.Mode.FRONT);");
        }

        imagePath = getIntent().getStringExtra("scan_image_path");

        if (scanMode == IDCardRecognizer.Mode.BACK) {
            mTitle = "扫描身份证反面";
        } else {
            mTitle = "扫描身份证正面";
        }
    }

    /*
     * 创建覆盖的摄像头视图
     */
    @Override
    synchronized protected View createOverlayView() {

        // Only the first call builds the overlay; later calls get an empty layout, so the scanner
        // UI is never added twice. The synchronized method keeps two concurrent callers from both
        // passing this check.
        if (overlayShown) {
            return new FrameLayout(this);
        }

        overlayShown = true;

        LayoutInflater inflater = getLayoutInflater();

        View overlayView = inflater.inflate(R.layout.muna_idscanner_overlay_view, null);


        ViewfinderView viewfinderView = (ViewfinderView) overlayView.findViewById(R.id.id_scanner_viewfinder_view);

        // cancel
        TextView cancel = (TextView) overlayView.findViewById(R.id.id_scanner_cancel_button);
        cancel.setOnClickListener(new CloseClickListener4(this));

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

        // The guide is drawn at the same rectangle the base activity reports as its recognition
        // frame.
        viewfinderView.setGuideFrame(getGuideFrame());

        viewfinderView.setTitle(mTitle);
        viewfinderView.setHint(scanTips);

        // The overlay was inflated with a null parent, so this normally passes; it avoids adding a
        // view that already has a parent.
        if (overlayView.getParent() == null) {
            cameraLayout.addView(overlayView);
        }
            return cameraLayout;

    }

    @Override
    public void onCardDetected(Card card, Bitmap image, Bitmap digitsImage) {
        try {
            // Pausing stops further detections while the result is built. A failure is logged, and
            // the result is still delivered.
            pauseScanning();
        } catch (Exception e) {
            Logger2.error("IdScannerIdCardActivity", "pause scanner failed!", e);
        }

        IDCard idCard = (IDCard) card;

        IDCard.Side id_iSide = idCard.getSide();

        IdCardResult result = new IdCardResult();

        // Only the fields of the side the recognizer reports are copied. For example, a back-side
        // card sets authority and validity and leaves name and ID number null.
        if (id_iSide == IDCard.Side.FRONT) {
            Logger2.debug("IdScannerIdCardActivity", "识别了正面内容");

            result.setName(idCard.getStrName());

            result.setSex(idCard.getStrSex());

            result.setNation(idCard.getStrNation());

            result.setYear(idCard.getStrYear());

            result.setMonth(idCard.getStrMonth());

            result.setDay(idCard.getStrDay());

            result.setAddress(idCard.getStrAddress());

            result.setIdNumber(idCard.getStrID());
        } else if (id_iSide == IDCard.Side.BACK) {
            Logger2.debug("IdScannerIdCardActivity", "识别了反面内容");

            result.setAuthority(idCard.getStrAuthority());
            result.setValidity(idCard.getStrValidity());
        }

        boolean success = true;

        // When a path is set, success depends on the JPEG being written. An OutOfMemoryError
        // during compression leaves success false.
        if (!TextUtils.isEmpty(imagePath)) {
            success = false;
            try {
                success = saveImage(image, imagePath);
            } catch (OutOfMemoryError e) {
            }
        }

        if (success) {
            result.setImagePath(imagePath);
            Intent data = new Intent();
            data.putExtra("com.sensetime.card.scanResult", result);
            // Result code 1 carries the IdCardResult under "com.sensetime.card.scanResult". Code 4
            // means the requested photo could not be saved, and no fields are returned then.
            setResult(1, data);
        } else {
            setResult(4);
        }
        finish();

    }

    private void showTimeoutDialog() {

        // Clearing duplicate timeouts first means answering the dialog cannot be followed at once
        // by another copy.
        mHandler.removeMessages(1);

        if (paused) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            return;
        }

        MessageDialog.Builder builder = new MessageDialog.Builder(this);

        // The dialog cannot be cancelled. The negative button re-arms the 25-second timeout
        // through IdRetryClickListener; the positive button opens CameraActivity through
        // CaptureClickListener.
        builder.withMessage("长时间未能扫描出您的身份证，是否选择直接拍摄您的身份证照片？")
                .withNegativeText("继续扫描")
                .withNegativeButton(new IdRetryClickListener(this))
                .withPositiveText("拍摄身份证")
                .withPositiveButton(new CaptureClickListener(this))
                .withCancelable(false);

        dialog = builder.create();

        dialog.show();

    }


    private void showCaptureFailedDialog() {

        // Removes any queued copies, so the onCreate and onResume failure paths together produce
        // at most one dialog while it is showing.
        mHandler.removeMessages(2);

        if (paused) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            return;
        }

        MessageDialog.Builder builder = new MessageDialog.Builder(this);

        // This dialog has a single positive button and cannot be cancelled, so the user can only
        // leave it through that button's listener.
        builder.withMessage("身份证自动识别模块出错，请直接拍摄您的身份证照片！")
                .withPositiveText("确定")
                .withPositiveButton(new CameraChoiceListener(this))
                .withCancelable(false);

        dialog = builder.create();

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes from CaptureClickListener. Any outcome finishes this activity, but
        // only RESULT_OK sets result code 1, and then only the image path is filled because
        // nothing was recognized.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {

                IdCardResult result = new IdCardResult();
                result.setImagePath(imagePath);
                Intent intent = new Intent();
                intent.putExtra("com.sensetime.card.scanResult", result);
                setResult(1, intent);
            }
            finish();
        }
    }


    /**
     * Writes the frame unchanged as a JPEG at quality 90, creating parent directories first.
     * Returns false if they cannot be created or the stream fails.
     */
    private boolean saveImage(Bitmap bitmap, String imagePath) {
        File file = new File(imagePath);

        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return false;
            }
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed in finally so the file is released on both paths; close errors
            // are ignored.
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //track touch event
        BeaconTracker.getInstance().onTouchEvent(ev, getWindow().getDecorView(), "IdScannerIdCardActivity");

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {

        // If the base resume throws, the timeout is not armed; a single start-up failure message
        // is queued 100 ms out instead. paused is cleared below, before the handler runs, so that
        // message can still show its dialog.
        try {
            super.onResume();
            mHandler.sendEmptyMessageDelayed(1, 25000L);
        } catch (OutOfMemoryError e) {
            mHandler.removeMessages(2);
            mHandler.sendEmptyMessageDelayed(2, 100);
        } catch (Exception e) {
            mHandler.removeMessages(2);
            mHandler.sendEmptyMessageDelayed(2, 100);
        }

        BeaconTracker.getInstance().recordPageEvent("IdScannerIdCardActivity", null, null, true, this);

        paused = false;
    }

    @Override
    protected void onPause() {
        try {

            super.onPause();
        } catch (Exception e) {
            Logger2.error("IdScannerIdCardActivity", "onPause failed!", e);
        }

        // Only the timeout is cancelled here. A pending start-up failure message stays queued, and
        // showCaptureFailedDialog drops it if it arrives while paused.
        mHandler.removeMessages(1);
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BeaconTracker.getInstance().recordPageEvent("IdScannerIdCardActivity", null, null, false, this);

        // Dismisses whichever of the two dialogs is showing, so it does not outlive the activity's
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setting a result and bypasses the base class handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
