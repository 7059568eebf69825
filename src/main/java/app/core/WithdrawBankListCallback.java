/*
 * Task callback for the withdraw screen. It stores the returned bank cards, appends an "add bank
 * card" placeholder with card id "0", and selects the first entry. It also writes the description
 * of the selected card into the withdraw bank label. BankCardPickerListener later relies on the
 * "0" id to open the add-card screen.
 */
package app.core;

import com.obverix.muapp.model.mycenter.settings.BankCard;
import com.obverix.muapp.model.mycenter.settings.BankCardLists;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketWithdrawActivity;

import java.util.ArrayList;

public class WithdrawBankListCallback extends TaskUiCallback {
    final RedPacketWithdrawActivity activity;

    public WithdrawBankListCallback(RedPacketWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity baseActivity, Object data) {
        handleBankCards(baseActivity, (BankCardLists) data);
    }

    public void handleBankCards(BaseActivity baseActivity, BankCardLists bankCardLists) {
        // Placeholder entry that leads to adding a new bank card
        BankCard addCard = new BankCard();
        addCard.setCardId("0");
        addCard.getBankOrg().setBankName("添加银行卡");
        if (null != bankCardLists) {
            // A non-null result whose getBankCards is null stores null here; the null check below
            // then replaces it with an empty list.
            RedPacketWithdrawActivity.setBankCardList(this.activity, bankCardLists.getBankCards());
        }
        if (null == RedPacketWithdrawActivity.getBankCardList(this.activity)) {
            RedPacketWithdrawActivity.setBankCardList(this.activity, new ArrayList());
        }
        // The placeholder always goes last, so the real cards keep their indexes and the wheel
        // shows it at the end.
        RedPacketWithdrawActivity.getBankCardList(this.activity).add(addCard);
        if (RedPacketWithdrawActivity.getBankCardList(this.activity).size() > 0) {
            // After the add, the list holds at least one entry. Two returned cards give [A, B,
            // add] and A is selected; no cards give [add], and the placeholder itself becomes the
            // selection.
            RedPacketWithdrawActivity.setSelectedBankCard(this.activity, RedPacketWithdrawActivity.getBankCardList(this.activity).get(0));
            RedPacketWithdrawActivity.setSelectedBankCardId(this.activity, RedPacketWithdrawActivity.getSelectedBankCard(this.activity).getCardId());
            this.activity.mWithdrawBankNum.setText(RedPacketWithdrawActivity.describeCard(this.activity, RedPacketWithdrawActivity.getSelectedBankCard(this.activity)));
        }
    }
}
