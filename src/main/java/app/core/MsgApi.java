package app.core;

/**
 * Starts the message centre's requests. Each call builds and starts a new task; results arrive
 * only through the callback.
 */
public class MsgApi {

    /**
     * The total number of unread messages.
     */
    public static void fetchUnreadCount(BaseActivity activity, RequestCallback<UnreadCountResult> callback) {
        new UnreadCountTask(activity, callback).start();
    }

    public static void fetchUnreadCount(BaseActivity activity, RequestCallback<UnreadCountResult> callback,
                                        boolean showProgress) {
        HttpUiTask task = new UnreadCountTask(activity, callback);
        task.setShowProgress(showProgress);
        task.start();
    }

    public static void getUnreadCount(BaseActivity activity, RequestCallback<UnreadCountResult> callback) {
        fetchUnreadCount(activity, callback);
    }

    public static void getMsgTypes(BaseActivity activity, RequestCallback<MsgTypeListResult> callback) {
        new MsgTypeListTask(activity, callback).start();
    }

    /**
     * One page of the messages of a type; showProgress picks whether the progress dialog is shown.
     */
    public static void fetchMessages(BaseActivity activity, String messageType, String page, String pageSize,
                                     RequestCallback<MessageListBean> callback, boolean showProgress) {
        HttpUiTask task = new MessageListTask(activity, callback, messageType, page, pageSize);
        task.setShowProgress(showProgress);
        task.start();
    }

    /**
     * Marks the messages of a type read.
     */
    public static void loadMessages(BaseActivity activity, String messageType, RequestCallback<ResponseData> callback) {
        new MessageRequestTask(activity, callback, messageType).start();
    }

    public static void markAllRead(BaseActivity activity, RequestCallback<MarkReadResult> callback) {
        new MarkAllReadTask(activity, callback).start();
    }
}
