/*
 * Handles the no-coupon switch. It reports an empty coupon id as unselected, updates the switch
 * image and flag, unchecks every coupon in the list the adapter shows and redraws it. It then
 * closes the dialog 300 ms later.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.obverix.muapp.model.mycenter.CouponInfo;
import com.zl.fqbao.R;

import java.util.List;

class CouponSwitchOffClickListener implements View.OnClickListener{
    final CouponDialogHelper helper;
    final List couponList;
    final ImageView switchImage;
    final LoanCouponAdapter adapter;

    CouponSwitchOffClickListener(CouponDialogHelper helper, ImageView switchImage, List couponList, LoanCouponAdapter adapter) {
        super();
        this.helper=helper;
        this.switchImage=switchImage;
        this.couponList=couponList;
        this.adapter=adapter;
    }

    public void onClick(View view) {
        helper.selectCallback.onCouponSelected("", false);
        this.switchImage.setImageResource(R.drawable.loan_repay_switch_on);
        helper.couponSwitchOn = false;
        for(CouponInfo couponInfo: (List<CouponInfo>) couponList) {
            couponInfo.setCheckCoupon(false);
        }
        adapter.notifyDataSetChanged();
        // Handler() binds to the click thread's looper; after the delay, DismissDialogTask closes
        // whatever dialog the helper holds at that moment.
        new Handler().postDelayed(new DismissDialogTask(this), 300L);
    }
}
