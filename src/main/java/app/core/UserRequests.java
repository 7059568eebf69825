/*
 * Entry points for account requests. The three startRequest overloads start background tasks for
 * open-id login, password login and a topic-based request, each reporting to a RequestCallback.
 * postRequest and fetchUserInfo return their ApiResult directly. On success, fetchUserInfo also
 * stores the fetched profile in AppSession and posts a login event.
 */
package app.core;

public class UserRequests {

    public static void startRequest(BaseActivity activity, String loginType, String openId, RequestCallback<FetchDataResult> callback) {
        OpenIdLoginTask task = new OpenIdLoginTask(activity, callback, openId, loginType);
        task.start();
    }

    public static void startRequest(BaseActivity activity, String loginType, String account, String password, String verifyCode, PasswordEditText passwordEditText, String extra, RequestCallback<FetchDataResult> callback) {
        LoginTask task = new LoginTask(activity, callback, passwordEditText, loginType, account, password, verifyCode, extra);
        task.start();
    }

    /**
     * Posts to the logout URL and discards the response body through a Void result type.
     */
    public static ApiResult<Void>postRequest() {
        String url = ApiUrls.logoutUrl;
        RequestBuilder.Builder builder = new RequestBuilder.Builder();
        return builder.setResultType(new VoidTypeReference()).setMethod(HttpMethod.POST).setUrl(url).build().executeRequest();
    }

    public static void startRequest(BaseActivity activity, String topic, RequestCallback<FetchDataResult> callback) {
        ParentHolderB task = new ParentHolderB(activity, callback, topic);
        task.start();
    }

    public static ApiResult<FetchDataResult> fetchUserInfo() {
        String url = ApiUrls.gestureLoginUrl;
        RequestBuilder.Builder builder = new RequestBuilder.Builder();
        ApiResult e = builder.setResultType(new EmptyResponseCallback()).setMethod(HttpMethod.GET).setUrl(url).build().executeRequest();
        // On failure nothing is cached or posted, and the failed result is returned unchanged.
        if(e.isSuccess()) {
            FetchDataResult data = (FetchDataResult)e.getData();
            // The session user is replaced before the login event is posted, so anything reacting
            // to the event reads the new profile.
            AppSession.getInstance().setUserInfo(new UserInfo(data.getVip(), data.getAvatarUrl(), data.getNickname(), data.getPhone(), data.getAddress(), data.getIdCard(), data.getUserId()));
            AccountEvents.postLogin();
        }

        return e;
    }
}
