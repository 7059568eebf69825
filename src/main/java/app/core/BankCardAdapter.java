/*
 * Backs a selectable list of bank cards. Each row shows the bank name, sometimes the last four
 * card digits, a logo, and a divider that is hidden under the last row. getView inflates or reuses
 * a row, tags a fresh row with a BankCardHolder once, and binds the card. It then attaches a new
 * BankCardClickListener that reports that card to the OnBankCardSelectedListener passed to the
 * constructor. The constructor copies the cards into the adapter's own list.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends BaseAdapter
{

    /**
     * Filled once in the constructor; getCount, getItem and getView all index into it, so a row
     * position is a list index.
     */
    private List<BankCard> bankCards = new ArrayList<BankCard>();
    private Context mContext;
    /**
     * Package-private so BankCardClickListener can read it when a row is tapped.
     */
    OnBankCardSelectedListener listener;

    public interface OnBankCardSelectedListener
    {
        void onBankCardSelected(BankCard card);
    }

    public BankCardAdapter(Context mContext, List<BankCard> bankCards, OnBankCardSelectedListener listener)
    {
        this.mContext = mContext;
        this.bankCards.addAll(bankCards);
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        return bankCards.size();
    }

    @Override
    public Object getItem(int position)
    {
        return bankCards.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = View.inflate(mContext, R.layout.item_loan_bank, null);
        }
        // A recycled row already carries its holder, so the view lookups run only for freshly
        // inflated rows.
        if (convertView.getTag() == null)
        {
            createHolder(convertView);
        }
        bindItem(convertView, bankCards.get(position));

        // Both branches are needed because rows are recycled: a view that was last may be reused
        // higher up and must show its divider again. With 3 cards, only position 2 hides it.
        if (position == bankCards.size() - 1)
        {
            BankCardHolder holder = (BankCardHolder) convertView.getTag();
            holder.lineView.setVisibility(View.GONE);
        }
        else
        {
            BankCardHolder holder = (BankCardHolder) convertView.getTag();
            holder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private void createHolder(View convertView)
    {
        BankCardHolder holder = new BankCardHolder();
        holder.cardNameText = (TextView) convertView.findViewById(R.id.loan_bank_card_text);
        holder.cardImage = (SimpleDraweeView) convertView.findViewById(R.id.loan_bank_card_img);
        holder.lineView = convertView.findViewById(R.id.item_loan_bank_line_view);
        convertView.setTag(holder);
    }

    private void bindItem(View convertView, BankCard bankCard)
    {
        BankCardHolder holder = (BankCardHolder) convertView.getTag();
        // The text is set only when the card, its bank, the bank name and the last four digits are
        // all present.
        if (null != bankCard && null != bankCard.getBankOrg() && null != bankCard.getBankOrg().getBankName() && null != bankCard.getCardNoLast4())
        {
            // Card type "6" shows only the bank name. Any other type appends the digits, so name
            // "Bank" with "1234" gives "Bank (1234)".
            if ("6".equals(bankCard.getCardType()))
                holder.cardNameText.setText(bankCard.getBankOrg().getBankName());
            else
                holder.cardNameText.setText(bankCard.getBankOrg().getBankName() + " " + "(" + bankCard.getCardNoLast4() + ")");
        }
        // The logo is loaded only when a URL is present, and cleared otherwise.
        if (null != bankCard && null != bankCard.getBankOrg() && null != bankCard.getBankOrg().getBankImage())
        {
            holder.cardImage.setImageURI(bankCard.getBankOrg().getBankImage());
        }
        else
        {
            holder.cardImage.setImageURI((android.net.Uri) null);
        }

        // A new listener on each bind ties the click to the card bound now, not to the card the
        // view showed before it was recycled.
        convertView.setOnClickListener(new BankCardClickListener(this, bankCard));
    }

    class BankCardHolder
    {
        private TextView cardNameText;
        private SimpleDraweeView cardImage;
        private View lineView;
    }

}
