package app.core;

public class UserRequests {

    /**
     * Overloads are told apart by their parameters; this one logs in with an open id, and each
     * starts its task right away.
     */
    public static void startRequest(BaseActivity activity, String loginType, String openId, RequestCallback<FetchDataResult> callback) {
        OpenIdLoginTask task = new OpenIdLoginTask(activity, callback, openId, loginType);
        task.start();
    }

    public static void startRequest(BaseActivity activity, String loginType, String account, String password, String verifyCode, PasswordEditText passwordEditText, String extra, RequestCallback<FetchDataResult> callback) {
        LoginTask task = new LoginTask(activity, callback, passwordEditText, loginType, account, password, verifyCode, extra);
        task.start();
    }

    /**
     * Runs the logout POST on the calling thread and returns its result.
     */
    public static ApiResult<Void>postRequest() {
        String url = ApiConfig.logoutUrl;
        ApiRequest.Builder builder = new ApiRequest.Builder();
        return builder.responseType(new VoidTypeReference()).method(HttpMethod.POST).url(url).build().execute();
    }

    public static void startRequest(BaseActivity activity, String topic, RequestCallback<FetchDataResult> callback) {
        ParentHolderB task = new ParentHolderB(activity, callback, topic);
        task.start();
    }

    public static ApiResult<FetchDataResult> fetchUserInfo() {
        String url = ApiConfig.gestureLoginUrl;
        ApiRequest.Builder builder = new ApiRequest.Builder();
        ApiResult e = builder.responseType(new EmptyResponseCallback()).method(HttpMethod.GET).url(url).build().execute();
        // The session and the login event change only on success; a failed result is returned
        // untouched.
        if(e.isSuccess()) {
            FetchDataResult data = (FetchDataResult)e.getData();
            // The new UserInfo goes into the session before postLogin, so anything reacting to the
            // event sees the new user.
            AppSession.getInstance().setUserInfo(new UserInfo(data.getToken(), data.getAccount(), data.getPhone(), data.getNickname(), data.getAvatar(), data.getStatus(), data.getUserId()));
            AccountEvents.postLogin();
        }

        return e;
    }
}
