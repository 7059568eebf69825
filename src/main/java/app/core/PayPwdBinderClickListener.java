/*
 * Click handler set up through the pay-password view binder: each click that reaches
 * onDebouncedClick goes straight to RedPacketPayPwdActivity.onClickView, so the activity decides
 * what it does.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketPayPwdActivity;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketPayPwdActivity$$ViewBinder;

public class PayPwdBinderClickListener extends DebouncedClickListener2 {
    final RedPacketPayPwdActivity$$ViewBinder binder;
    final RedPacketPayPwdActivity activity;

    public PayPwdBinderClickListener(RedPacketPayPwdActivity$$ViewBinder binder, RedPacketPayPwdActivity activity){
        this.binder = binder;
        this.activity = activity;
    }
    
    @Override
    public void onDebouncedClick(View v) {
        activity.onClickView(v);
    }
}
