/*
 * Confirm handler for the bank card wheel popup on the withdraw screen. It stores the card at the
 * wheel's index as the selected card and id. The "0" placeholder opens the add-card screen; any
 * other card is written into the withdraw bank label.
 */
package app.core;

import android.content.Intent;

import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketWithdrawActivity;

public class BankCardPickerListener implements BasePopup.OnConfirmListener {
    final RedPacketWithdrawActivity activity;
    final WheelView wheelView;

    public BankCardPickerListener(RedPacketWithdrawActivity activity, WheelView wheelView) {
        this.activity = activity;
        this.wheelView = wheelView;
    }

    @Override
    public void onConfirm(BasePopup basePopup) {
        if (RedPacketWithdrawActivity.getBankCardList(this.activity).size() > 0) {
            // Wheel position is used directly as a list index, so the wheel must list the cards in
            // the same order as the stored list.
            RedPacketWithdrawActivity.setSelectedBankCard(this.activity, RedPacketWithdrawActivity.getBankCardList(this.activity).get(this.wheelView.getCurrentItem()));
            RedPacketWithdrawActivity.setSelectedBankCardId(this.activity, RedPacketWithdrawActivity.getSelectedBankCard(this.activity).getCardId());
            // Card id "0" is the "add bank card" placeholder entry
            if ("0".equals(RedPacketWithdrawActivity.getSelectedBankCardId(this.activity))) {
                this.activity.startActivity(new Intent(this.activity, AddBankCardActivity.class));
            } else {
                this.activity.mWithdrawBankNum.setText(RedPacketWithdrawActivity.describeCard(this.activity, RedPacketWithdrawActivity.getSelectedBankCard(this.activity)));
            }
        }
        // Dismissed on every confirm, including when the list is empty and nothing was selected.
        basePopup.dismiss();
    }
}
