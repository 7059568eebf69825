/*
 * Static layer over the bank-card tasks: each method builds one task with the activity and
 * callback, passes its arguments through and starts it. Only loadBankOrg turns on the progress
 * display before starting; the rest keep the task's default. Results arrive through
 * TaskUiCallback, except for loadProfile and loadSettings, which take RequestCallback.
 */
package app.core;

import android.support.annotation.Nullable;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankOrg;
import com.obverix.muapp.model.mycenter.settings.BankCardAdd;

public class BankCenterApi {

    /**
     * loadOverview, loadSummary, loadDetails and loadAccounts all deliver a CardListResponse, but
     * each uses a different task, so the choice of method decides which request runs.
     */
    public static void loadOverview(BaseActivity activity, TaskUiCallback<CardListResponse> callback) {
        new SummaryTask(activity, callback).start();
    }

    public static void loadSummary(BaseActivity activity, TaskUiCallback<CardListResponse> callback) {
        new FetchStatusTask(activity, callback).start();
    }

    public static void loadDetails(BaseActivity context, TaskUiCallback<CardListResponse> callback) {
        new DetailsTask(context, callback).start();
    }

    public static void loadBankOrg(BaseActivity activity, String bankId, TaskUiCallback<BankOrg> callback) {
        final BankOrgTask dataTask = new BankOrgTask(activity, callback, bankId);
        dataTask.setShowProgress(true);
        dataTask.start();
    }

    public static void loadCardList(BaseActivity activity, TaskUiCallback<CardListResult> callback) {
        new CardListTask(activity, callback).start();
    }

    public static void queryBanks(BaseActivity activity, String[] bankCodes, TaskUiCallback<BankSendConfig> callback) {
        new BankAuthRequestTask(activity, callback, bankCodes).start();
    }

    /**
     * phoneNumber, idCard and validDate may be null; all ten values go to BankCardAddTask in the
     * order received.
     */
    public static void addBankCard(BaseActivity activity, String organization, String cardNumber,
                                @Nullable String phoneNumber, String userName, @Nullable String idCard,
                                String bankName, String city, @Nullable String validDate,
                                TaskUiCallback<BankCardAdd> callback) {
        new BankCardAddTask(activity, callback, organization, cardNumber, phoneNumber, userName,
                        idCard, bankName, city, validDate).start();
    }

    /**
     * The SMS code is handed over as the PasswordEditText widget, not as text.
     */
    public static void bindCard(BaseActivity context, String summary, PasswordEditText smsCode,
                            String data, TaskUiCallback<Void> callback) {
        new BindCardTask(context, callback, summary, smsCode, data).start();
    }

    /**
     * unbindCard starts a CardDetailTask while deleteCard starts a DeleteCardTask; both report
     * only success or failure through a Void callback.
     */
    public static void unbindCard(BaseActivity context, String cardId, TaskUiCallback<Void> callback) {
        new CardDetailTask(context, callback, cardId).start();
    }

    public static void deleteCard(BaseActivity context, String cardId, TaskUiCallback<Void> callback) {
        new DeleteCardTask(context, callback, cardId).start();
    }

    public static void loadAccounts(BaseActivity context, TaskUiCallback<CardListResponse> callback) {
        new FetchListTask(context, callback).start();
    }

    /**
     * Sends the card id with an Alipay account string; no result body is expected.
     */
    public static void updateCard(BaseActivity context, String cardId, String alipayAccount, TaskUiCallback<Void> callback) {
        new BankCardPayTask(context, callback, cardId, alipayAccount).start();
    }

    public static void loadProfile(BaseActivity activity, RequestCallback<FetchDataResult> callback) {
        new FetchDataTask2(activity, callback).start();
    }

    public static void loadSettings(BaseActivity activity, RequestCallback<CardListResponse> callback) {
        // The activity is passed twice, as the UI owner and again as a third argument the task
        // keeps.
        final FetchConfigTask task = new FetchConfigTask(activity, callback,activity);
        task.start();
    }
}
