/*
 * Hands a loaded BankCardLists result to the static renderCards of the card list activity captured
 * at construction. onResult only forwards to onBankCardListsLoaded, so the BaseActivity argument
 * is never used for rendering.
 */
package app.core;

import com.obverix.muapp.model.mycenter.settings.BankCardLists;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardListActivity;

public class BankCardListCallback2 extends TaskUiCallback<BankCardLists> {

    final SecurityBankCardListActivity activity;

    public BankCardListCallback2(SecurityBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, BankCardLists result) {
        onBankCardListsLoaded(activity, result);
    }

    public void onBankCardListsLoaded(BaseActivity activity, BankCardLists bankCardLists) {
        SecurityBankCardListActivity.renderCards(this.activity, bankCardLists);
    }
}
