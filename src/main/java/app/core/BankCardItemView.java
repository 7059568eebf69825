/*
 * Builds one list row for a bank card, labelled with the bank name and the last four characters of
 * the card number, with a check icon shown when the card is selected. Clicks go through
 * BankCardClickListener2, which reads this view's listener and selectedIcon fields, so
 * setSelectedBank must be called before the row can be clicked.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.settings.BankCard;
import com.obverix.muapp.model.mycenter.settings.BankOrg;
import com.zl.fqbao.R;

public class BankCardItemView extends LinearLayout {
    /**
     * One static params object is shared by every row.
     */
    private static LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    BankSelectionListener listener;
    private Context context;
    ImageView selectedIcon;

    public interface BankSelectionListener {
        void onBankSelected(BankCard card, View view);
    }

    public void setSelectedBank(BankSelectionListener listener) {
        this.listener = listener;
    }

    public BankCardItemView(Context context, final BankCard card) {
        super(context);
        // A null card leaves an empty row with no inflated layout and a null selectedIcon.
        if (null == card) {
            return;
        }
        String cardName = "";
        BankOrg bankOrg = card.getBankOrg();
        if (bankOrg != null && !StringUtils.isEmpty(bankOrg.getBankName())) {
            cardName = bankOrg.getBankName();
        }

        String cardNo = card.getCardNo();
        // The suffix is added only when the number has more than four characters, e.g. bank name
        // "Bank" and a ten-digit number ending in 1234 give "Bank(1234)".
        if (!StringUtils.isEmpty(cardNo) && card.getCardNo().length() > 4) {
            cardName = cardName + "(" + cardNo.substring(cardNo.length() - 4) + ")";
        }
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank_card_list, this);
        view.setLayoutParams(itemLayoutParams);
        TextView cardInfoView = (TextView) view.findViewById(R.id.bank_card_info);
        selectedIcon = (ImageView) view.findViewById(R.id.bank_card_selected);
        // Icon visibility is set only here; later changes are left to the listener, which receives
        // the icon view.
        if (card.isSelected()) {
            selectedIcon.setVisibility(VISIBLE);
        } else {
            selectedIcon.setVisibility(GONE);
        }
        cardInfoView.setText(cardName);
        view.setOnClickListener(new BankCardClickListener2(this, card));
    }
}
