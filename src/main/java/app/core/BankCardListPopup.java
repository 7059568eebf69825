/*
 * Shows a bottom popup that lists bank cards above footer rows for adding a card and, optionally,
 * the oneCmCard row, and reports the outcome through OnBankCardSelectedListener. A card pick
 * reports that card with action 0 and the add-card row reports null with action 1; both then close
 * the popup. Each showBankCards call first dismisses any popup still showing, so only one is held
 * at a time.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

public class BankCardListPopup {

    /**
     * Package-private so the row and card click listeners can call it; it must be set before any
     * row is tapped.
     */
    OnBankCardSelectedListener listener;
    private PopupDialog popup;
    private ArrayList<BankCard> bankCards;
    private boolean showOneCmCard;
    BaseActivity activity;

    public BankCardListPopup(BaseActivity activity, boolean showOneCmCard) {
        this.bankCards = new ArrayList();
        this.activity = activity;
        this.showOneCmCard = showOneCmCard;
    }

    public void setOnBankCardSelectedListener(OnBankCardSelectedListener listener) {
        this.listener = listener;
    }

    public void showBankCards(List<BankCard> cards) {
        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
            this.popup = null;
        }

        View content = View.inflate(this.activity, R.layout.dialog_loan_bankpop_list, (ViewGroup)null);
        ListView listView = (ListView)content.findViewById(R.id.bank_listview);
        View footer = View.inflate(this.activity, R.layout.layout_pop_banklist_foot, (ViewGroup)null);
        View divider = View.inflate(this.activity, R.layout.layout_loan_bank_divide, (ViewGroup)null);
        RelativeLayout oneCmCardLayout = (RelativeLayout)footer.findViewById(R.id.add_one_cmcard_layout);
        RelativeLayout addBankCardLayout = (RelativeLayout)footer.findViewById(R.id.add_bank_card_layout);
        // showOneCmCard is fixed at construction and decides whether the oneCmCard footer row
        // appears.
        if (this.showOneCmCard) {
            // GONE rather than INVISIBLE, so a hidden row takes no space.
            oneCmCardLayout.setVisibility(View.VISIBLE);
        } else {
            oneCmCardLayout.setVisibility(View.GONE);
        }

        AddBankCardClickListener addCardListener = new AddBankCardClickListener(this);
        addBankCardLayout.setOnClickListener(addCardListener);
        CouponRuleClickListener oneCmCardListener = new CouponRuleClickListener(this);
        oneCmCardLayout.setOnClickListener(oneCmCardListener);
        // One divider sits above the list and another below it, ahead of the footer rows, all
        // added before setAdapter.
        listView.addHeaderView(divider);
        listView.addFooterView(View.inflate(this.activity, R.layout.layout_loan_bank_divide, (ViewGroup)null));
        listView.addFooterView(footer);
        DismissClickListener2 dismissListener = new DismissClickListener2(this);
        content.findViewById(R.id.img_dismiss).setOnClickListener(dismissListener);
        BankCardAdapter adapter = new BankCardAdapter(this.activity, cards, new BankCardSelectListener2(this));
        listView.setAdapter(adapter);
        this.popup = new PopupDialog(this.activity, content);
        this.popup.show();
        // Non-cancelable, so taps on the root outside the content do nothing; PopupDismissListener
        // reads the flag at click time, so setting it after show still takes effect.
        this.popup.setCancelable(false);
    }

    public void dismissPopup() {
        // Checking for null and then clearing the field makes repeated calls harmless.
        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
            this.popup = null;
        }

    }

    public interface OnBankCardSelectedListener {

        void onBankCardSelected(BankCard card, int action);
    }
}
