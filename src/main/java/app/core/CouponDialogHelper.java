/*
 * Shows a non-cancelable coupon picker dialog for a list of CouponInfo and routes its exits back
 * here. The close icon and a coupon check close the dialog through dismissCouponDialog. The
 * no-coupon switch clears all checks and closes the dialog after a short delay. Choices reach the
 * caller through selectCallback, which must be set before the user interacts, since the listeners
 * call it directly.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.obverix.muapp.model.mycenter.CouponInfo;
import com.zl.fqbao.R;

import java.util.List;

public class CouponDialogHelper {

    private BaseActivity activity;
    private PopupDialog dialog;

    CouponSelectCallback selectCallback;
    boolean couponSwitchOn;

    public CouponDialogHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void setSelectCallback(CouponSelectCallback c) {
        this.selectCallback = c;
    }

    /**
     * 显示选择还款券的弹框  有开关
     */
    public void showCouponDialog(List<CouponInfo> list) {
        // A previous dialog still on screen is closed first, so repeated calls replace dialogs
        // rather than stack them.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        View contentView = View.inflate(activity, R.layout.dialog_loan_conpon, null);
        ListView conpon_listview = (ListView) contentView.findViewById(R.id.conpon_listview);
        // The empty header is added before setAdapter; older ListView versions reject headers
        // added after an adapter is set.
        conpon_listview.addHeaderView(new View(activity));
        contentView.findViewById(R.id.img_dismiss_conpon).setOnClickListener(new DismissDialogClickListener(this));
        final LoanCouponAdapter adapter = new LoanCouponAdapter(activity, list);
        adapter.setCheckListener(new CouponSelectListener(this));
        conpon_listview.setAdapter(adapter);
        ImageView set_unuse_conpon_image = (ImageView) contentView.findViewById(R.id.set_unuse_conpon_image);
        set_unuse_conpon_image.setOnClickListener(new CouponSwitchOffClickListener(this, set_unuse_conpon_image, list, adapter));
        this.dialog = new PopupDialog(activity, contentView);
        dialog.setCancelable(false);
        this.dialog.show();

    }

    public void dismissCouponDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface CouponSelectCallback {
        void onCouponSelected(String couponId, boolean usable);
    }

}
