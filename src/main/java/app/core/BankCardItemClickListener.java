/*
 * Click handler for one red packet row's action button. It passes that row's RedPacketInfo to the
 * adapter's itemClickListener.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.model.mycenter.RedPacketInfo;

class BankCardItemClickListener implements View.OnClickListener {
    final RedPacketAdapter owner;
    final RedPacketInfo info;

    BankCardItemClickListener(RedPacketAdapter redPacketAdapter, RedPacketInfo redPacketInfo) {
        this.owner = redPacketAdapter;
        this.info = redPacketInfo;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, not at construction, so a setItemClickListener call
        // made after the rows are built still takes effect.
        owner.itemClickListener.onRedPacketClick(info);
    }
}
