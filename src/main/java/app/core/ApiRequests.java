/*
 * Static entry points that each build one HTTP task from the activity, callback and inputs and
 * start it straight away. Each method returns nothing, so the result reaches the caller only
 * through the callback.
 */
package app.core;

public class ApiRequests {

    public static void sendSmsCode(BaseActivity activity, String mobile, RequestCallback<SmsResult> callback) {
        final SendSmsTask2 task = new SendSmsTask2(activity, callback, mobile);
        task.start();
    }

    /**
     * requestInfo and requestDetail both deliver a DeviceResult, but through different task
     * classes.
     */
    public static void requestInfo(BaseActivity activity, String id, RequestCallback<DeviceResult> callback) {
        final InfoTask task = new InfoTask(activity,callback,id);
        task.start();
    }

    public static void requestDetail(BaseActivity activity, String userId, RequestCallback<DeviceResult> callback) {
        final PostDeviceRequestTask task = new PostDeviceRequestTask(activity,callback,userId);
        task.start();
    }

    public static void requestList(BaseActivity activity, String userId, RequestCallback<ListResult> callback) {
        final ListTask task = new ListTask(activity,callback,userId);
        task.start();
    }

    /**
     * The two PasswordEditText widgets are passed themselves, not their text; the argument order
     * here differs from the RegisterTask constructor.
     */
    public static void submitForm(BaseActivity activity, PasswordEditText inputData, String userName,
                                  String phoneNumber, String idCard, String smsCode, PasswordEditText inputPwd,
                                  RequestCallback<FetchDataResult> callback) {
        final RegisterTask task = new RegisterTask(activity,callback,inputData, inputPwd,userName,phoneNumber, smsCode, idCard);
        task.start();
    }
}
