/*
 * Starts CouponSelectActivity for a result and turns the returned result into one Callback2 call.
 * The owner activity must pass its results to onActivityResult, which reads only the result code
 * and intent. Both the activity and the callback are required at construction.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.obverix.muapp.model.mycenter.CouponInfo;
import com.obverix.muapp.model.mycenter.CouponSelectQueryParameterInfo;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;

/**
 * 优惠券选择辅助器
 */
public class CouponSelector {
    /**
     * Fixed request code for startActivityForResult. It is not checked on return, so callers must
     * filter results themselves.
     */
    public final int requestCode = 101;

    private Activity mActivity;
    private Callback2 callback;

    public CouponSelector(Activity activity, CouponSelector.Callback2 callback) {
        if (activity == null) {
            throw new IllegalArgumentException("activity cannot be null!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("callBack cannot be null!");
        }

        this.mActivity = activity;
        this.callback = callback;
    }

    /**
     * 启动优惠券选择
     * @param queryType
     * @param parameterInfo
     */
    public void startSelect(CouponSelectActivity.CouponType queryType, CouponSelectQueryParameterInfo parameterInfo) {
        Intent intent = new Intent(mActivity, CouponSelectActivity.class);
        intent.putExtra("SELECT_COUPON_TYPE", queryType);
        // The same "SELECT_COUPON" key carries the query parameters out and the chosen CouponInfo
        // back.
        intent.putExtra("SELECT_COUPON", parameterInfo);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * activity result回调
     * @param resultCode
     * @param intent
     */
    public void onActivityResult(int resultCode, Intent intent) {
        // Any code other than RESULT_CANCELED counts as a finished selection. For example,
        // RESULT_OK with an intent that has no extras calls onFailed.
        if (resultCode == Activity.RESULT_CANCELED) {
            // 取消
            callback.onCancel();
        } else {
            if (null == intent || null == intent.getExtras()) {
                // 没有找到优惠券
                callback.onFailed();
            } else {
                CouponInfo couponInfo = intent.getParcelableExtra("SELECT_COUPON");

                if (couponInfo != null) {
                    callback.onSuccess(couponInfo);
                } else {
                    // 失败
                    callback.onFailed();
                }
            }
        }
    }

    /**
     * One method per outcome. onSuccess receives the parcelled CouponInfo.
     */
    public interface Callback2 {
        void onSuccess(Object data);
        void onCancel();
        void onFailed();
    }
}
