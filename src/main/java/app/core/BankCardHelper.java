/*
 * Starts the add-card or select-card screen for a result and turns the returned result into one
 * Callback2 call. The start methods use request code 101 for AddBankCardActivity and 102 for
 * BankCardSelectActivity. The host activity must pass its onActivityResult values to
 * handleActivityResult, which reads the card from a different extra for each code.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.obverix.muapp.model.mycenter.settings.BankCard;

public class BankCardHelper {
    private Callback2 callback;

    private BaseActivity activity;

    /**
     * Both arguments are checked up front, so later calls never meet a null activity or callback;
     * either null throws IllegalArgumentException.
     */
    public BankCardHelper(BaseActivity activity, Callback2 callback) {
        if (activity == null ) {
            throw new IllegalArgumentException("activity cannot be null!");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callBack cannot be null!");
        }

        this.activity = activity;
        this.callback = callback;
    }

    public void startAddBankCardWithAction(String action) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        // Only this path sets the title and action extras; startAddBankCard starts the same screen
        // with no extras.
        intent.putExtra("extra_bankcard_title", "绑定新卡");
        intent.putExtra("extra_bankcard_add_action", action);
        activity.startActivityForResult(intent, 101);
    }

    public void startAddBankCard() {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        activity.startActivityForResult(intent, 101);
    }

    public void startSelectBankCard() {
        Intent intent = new Intent(activity, BankCardSelectActivity.class);
        activity.startActivityForResult(intent, 102);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result is reported as onCancel for every request code, before the code is
        // examined.
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        switch (requestCode) {
            case 101:
                // A null data Intent throws NullPointerException inside the try, so it is caught,
                // logged and reported as onNoBankCard, the same as a missing card.
                try {
                    BankCard bankCard = data.getParcelableExtra("extra_result_bankcard");
                    if (bankCard != null) {
                        callback.onBankCardSelected(bankCard);
                    } else {
                        callback.onNoBankCard();
                    }
                } catch (Exception e) {
                    Logger2.error("BankCardHelper", e);
                    callback.onNoBankCard();
                }
                break;
            case 102:
                try {
                    BankCard bankCard = data.getParcelableExtra("select_bankcard");
                    if (bankCard != null) {
                        callback.onBankCardSelected(bankCard);
                    } else {
                        callback.onNoBankCard();
                    }
                } catch (Exception e) {
                    Logger2.error("BankCardHelper", e);
                    callback.onNoBankCard();
                }
                break;
            // An OK result with any request code other than 101 or 102 triggers no callback at
            // all.
            default:
                break;
        }
    }

    public interface Callback2 {
        void onCancel();
        void onBankCardSelected(BankCard bankCard);
        void onNoBankCard();
    }
}
