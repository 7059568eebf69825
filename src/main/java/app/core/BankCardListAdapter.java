/*
 * Supplies the rows of the bank card picker on RedPacketWithdrawActivity. The row count and each
 * row's text are read live from the activity's card list on every call, and the text itself comes
 * from the activity's describeCard.
 */
package app.core;

import android.content.Context;

import com.obverix.muapp.model.mycenter.settings.BankCard;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketWithdrawActivity;

public class BankCardListAdapter extends BaseTitleAdapter {

    final RedPacketWithdrawActivity activity;

    public BankCardListAdapter(RedPacketWithdrawActivity activity, Context context, int resId) {
        super(context, resId);
        this.activity = activity;
    }

    /**
     * 显示数目
     */
    @Override
    public int getCount() {
        return RedPacketWithdrawActivity.getBankCardList(activity).size();
    }

    @Override
    protected CharSequence getItemText(int position) {
        // An empty list, or a card with no bank org, shows as an empty row instead of a
        // description.
        if(null == RedPacketWithdrawActivity.getBankCardList(activity) || 0 >= RedPacketWithdrawActivity.getBankCardList(activity).size() || null == RedPacketWithdrawActivity.getBankCardList(activity).get(position).getBankOrg()) {
            return "";
        }
        return RedPacketWithdrawActivity.describeCard(activity, RedPacketWithdrawActivity.getBankCardList(activity).get(position));
    }
}
