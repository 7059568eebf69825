package app.core;

import java.util.List;

import app.core.CreditData.CreditItem;

/**
 * Keeps the credit details loaded by the credit-info screen in the session.
 */
public class CreditInfoStore {

    /**
     * Replaces the session's credit account with the loaded credit list.
     */
    public static void storeItems(CreditList list) {
        CreditAccount account = new CreditAccount();
        account.setAccount(list);
        AppSession.getInstance().setCreditAccount(account);
    }

    public static List<CreditItem> findC20Items(CreditList list) {
        return ItemCodeUtils.findC20Items(list);
    }
}
