/*
 * Subclass of DebouncedClickListener2 that passes the clicked view on to
 * RedPacketWithdrawActivity.onClickView. Its behavior matches RedPacketWithdrawClickA; the binder
 * reference is kept but only the activity is used.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketWithdrawActivity;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketWithdrawActivity$$ViewBinder;

public class RedPacketWithdrawClickB extends DebouncedClickListener2 {
    final RedPacketWithdrawActivity activity;
    final RedPacketWithdrawActivity$$ViewBinder binder;

    public RedPacketWithdrawClickB(RedPacketWithdrawActivity$$ViewBinder redPacketActivity$$ViewBinder, RedPacketWithdrawActivity redPacketWithdrawActivity) {
        this.binder = redPacketActivity$$ViewBinder;
        this.activity = redPacketWithdrawActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.onClickView(view);
    }
}
