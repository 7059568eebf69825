package app.core;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;
import com.zl.fqbao.R;

import java.util.ArrayList;

/**
 * The rows of BankCardListActivity. It holds the activity's own list, so refilling that list and
 * calling notifyDataSetChanged shows the new cards.
 */
class BankCardAdapter2 extends BaseAdapter {
    private Context mContext;
    private ArrayList<BankCard> mCards;

    BankCardAdapter2(Context context, ArrayList<BankCard> cards) {
        mContext = context;
        mCards = cards;
    }

    @Override
    public int getCount() {
        return mCards.size();
    }

    @Override
    public Object getItem(int position) {
        return mCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cardView = convertView;
        if (cardView == null) {
            cardView = View.inflate(mContext, R.layout.item_select_bank_card, null);
        }
        BankCard card = mCards.get(position);
        if (null == card) {
            return cardView;
        }
        TextView bankNameView = (TextView) cardView.findViewById(R.id.bankName);
        if (null != card.getBankOrg() && null != card.getBankOrg().getBankName()) {
            bankNameView.setText(card.getBankOrg().getBankName());
        } else {
            bankNameView.setText("未知");
        }
        ((TextView) cardView.findViewById(R.id.bankCardId)).setText("尾号：" + card.getCardNoLast4());
        cardView.findViewById(R.id.bank_card_item_default_card)
                .setVisibility(card.isDefaultFlag() ? View.VISIBLE : View.GONE);
        if (null != card.getBankOrg() && null != card.getBankOrg().getBankImage()) {
            ((SimpleDraweeView) cardView.findViewById(R.id.bankIcon)).setImageURI(card.getBankOrg().getBankImage());
        } else {
            ((SimpleDraweeView) cardView.findViewById(R.id.bankIcon)).setImageURI((Uri) null);
        }
        return cardView;
    }
}
