/*
 * Starts card scans for an activity or fragment and decodes their results. startScan picks the
 * scan activity and request code for the card type (42 ID front, 43 ID back, 41 bank card). The
 * caller's onActivityResult must then pass its arguments to handleResult, which maps the same
 * codes back to a card type and the scanner's result code to a ScanResultCode before calling the
 * callback. The two methods share these codes, so changing one means changing the other.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.sensetime.idcard.IDCardRecognizer;

import java.io.Serializable;

public class CardScanHelper {

    public enum CardType {
        ID_FRONT, ID_BACK, BANKCARD
    }

    /**
     * Outcomes reported to ScanResultCallback; each carries a Chinese display label.
     */
    public enum ScanResultCode {
        SUCCESS("成功"),
        USER_CANCEL("扫描被取消"),
        INIT_FAILED("初始化失败"),
        CAMERA_NOT_AVAILABLE("摄像头不可用，或用户拒绝授权使用"),
        SCAN_FAILED("扫描失败!"),
        UNKNOWN_ERROR("未知错误");

        private String label;

        private ScanResultCode(String label) {
            this.label = label;
        }
    }

    /**
     * result is the scanner's Serializable on SUCCESS and null for every other code.
     */
    public interface ScanResultCallback {
        void onResult(CardType type, ScanResultCode resultCode, Object result);
    }

    /**
     * activityOrFragment may be an Activity, a platform Fragment or a support Fragment; anything
     * else, including null, throws IllegalArgumentException.
     */
    public static void startScan(CardType cardType, Object activityOrFragment) {
        Activity activity = null;

        if (activityOrFragment instanceof Activity) {
            activity = (Activity) activityOrFragment;
        } else if (activityOrFragment instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) activityOrFragment;
            activity = fragment.getActivity();
        } else if (activityOrFragment instanceof Fragment) {
            Fragment fragment = (Fragment) activityOrFragment;
            activity = fragment.getActivity();
        } else {
            throw new IllegalArgumentException("activityOrFragment is not activity or fragment!");
        }

        // Without camera permission the method returns without starting a scan and without calling
        // any callback.
        boolean permission = AppUtils2.hasPermission(activity, Manifest.permission.CAMERA);

        if (!permission) {
            return;
        }

        Intent intent = null;

        // A null cardType falls through to the bank-card branch. Each branch builds a new random
        // 16-character file name under the cache's image directory.
        if (cardType == CardType.ID_FRONT) {

            intent = new Intent(activity, IdCardScanActivity.class);
            intent.putExtra("com.sensetime.card.image", true);
            // 识别方向
            intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
            // 提示文字,\n表示换行
            intent.putExtra("com.sensetime.card.scanTips", "请将证件置于纯色背景，避免反光和抖动\n使证件全部置于扫描框内，并对齐扫描框边缘");
            // 照片存储路径
            intent.putExtra("scan_image_path", activity.getCacheDir() + "/image/" + AppUtils2.randomString(16));
            // 设置识别的字段
            intent.putExtra("com.sensetime.idcard.recognizeFlag", 33);
            // Only the front scan sets recognizeFlag; the result comes back to onActivityResult
            // with request code 42.
            activity.startActivityForResult(intent, 42);

        } else if (cardType == CardType.ID_BACK) {

            intent = new Intent(activity, IdCardScanActivity.class);
            intent.putExtra("com.sensetime.card.image", true);
            // 识别方向
            intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
            // 提示文字,\n表示换行
            intent.putExtra("com.sensetime.card.scanTips", "请将证件置于纯色背景，避免反光和抖动\n使证件全部置于扫描框内，并对齐扫描框边缘");
            // 照片存储路径
            intent.putExtra("scan_image_path", activity.getCacheDir() + "/image/" + AppUtils2.randomString(16));
            activity.startActivityForResult(intent, 43);

        } else {   // 银行卡

            intent = new Intent(activity, BankCardScanActivity.class);
            intent.putExtra("com.sensetime.card.image", true);
            // 提示文字,\n表示换行
            intent.putExtra("com.sensetime.card.scanTips", "请将银行卡正面置于此区域，并对齐扫描框边缘");
            // 照片存储路径
            intent.putExtra("scan_image_path", activity.getCacheDir() + "/image/" + AppUtils2.randomString(16));
            activity.startActivityForResult(intent, 41);
        }

    }

    /**
     * For any request code other than 41, 42 or 43 this returns false without touching data or
     * listener, so the caller can route that result elsewhere.
     */
    public static boolean handleResult(int requestCode, int resultCode, Intent data,
                                       ScanResultCallback listener) {

        boolean isHandled = false;

        CardType cardType = null;
        switch (requestCode) {
            case 43:
                isHandled = true;
                cardType = CardType.ID_BACK;
                break;
            case 42:
                isHandled = true;
                cardType = CardType.ID_FRONT;
                break;
            case 41:
                isHandled = true;
                cardType = CardType.BANKCARD;
                break;
        }

        if (!isHandled) {
            return false;
        }

        ScanResultCode scanResultCode;
        Serializable scanResult = null;
        // data is read only for result code 1, where it must be non-null; a success that lacks the
        // scanResult extra is reported as SCAN_FAILED.
        switch (resultCode) {
            case 1://扫描成功
                scanResult = data.getSerializableExtra("com.sensetime.card.scanResult");
                scanResultCode = scanResult == null ? ScanResultCode.SCAN_FAILED
                        : ScanResultCode.SUCCESS;
                break;
            case 0://用户取消扫描
                scanResultCode = ScanResultCode.USER_CANCEL;
                break;
            case 3://初始化失败
                scanResultCode = ScanResultCode.INIT_FAILED;
                break;
            case 2://摄像头不可用，或用户拒绝授权给应用使用摄像头
                scanResultCode = ScanResultCode.CAMERA_NOT_AVAILABLE;
                break;
            default:
                scanResultCode = ScanResultCode.UNKNOWN_ERROR;
        }

        // e.g. requestCode 43 with resultCode 0 gives onResult(ID_BACK, USER_CANCEL, null).
        listener.onResult(cardType, scanResultCode, scanResult);
        return true;
    }

}
