/*
 * Subclass of DebouncedClickListener2 whose onDebouncedClick hook passes the clicked view on to
 * RedPacketWithdrawActivity.onClickView. It stores the view binder it was built with next to the
 * activity, but only the activity is used when a click arrives.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketWithdrawActivity;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketWithdrawActivity$$ViewBinder;

public class RedPacketWithdrawClickA extends DebouncedClickListener2 {
    final RedPacketWithdrawActivity activity;
    final RedPacketWithdrawActivity$$ViewBinder binder;

    public RedPacketWithdrawClickA(RedPacketWithdrawActivity$$ViewBinder redPacketActivity$$ViewBinder, RedPacketWithdrawActivity redPacketWithdrawActivity) {
        this.binder = redPacketActivity$$ViewBinder;
        this.activity = redPacketWithdrawActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.onClickView(view);
    }
}
