package app.core;

import com.obverix.muapp.model.main.DialogMsgInfo;

/**
 * Fetches the login pop-up message, with or without the loading dialog.
 */
public class ProgressHelper {

    /**
     * Fetches the message while the loading dialog is shown.
     */
    public static void showProgress(BaseActivity activity, RequestCallback<DialogMsgInfo> callback) {
        PopupMessageTask task = new PopupMessageTask(activity, callback);
        task.setShowProgress(true);
        task.start();
    }

    /**
     * Fetches the message in the background, without a loading dialog.
     */
    public static void fetchDialogMsg(BaseActivity activity, RequestCallback<DialogMsgInfo> callback) {
        PopupMessageTask task = new PopupMessageTask(activity, callback);
        task.setShowProgress(false);
        task.start();
    }
}
