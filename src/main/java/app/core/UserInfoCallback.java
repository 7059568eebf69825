/*
 * Callback for the unread message count request made at login. On success it stores the count in
 * AppSession through setLoadState, then has the fragment update its message hint. Error responses
 * and failures change nothing.
 */
package app.core;

class UserInfoCallback extends TaskUiCallback {
    final MyCenterEventListener listener;

    UserInfoCallback(MyCenterEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object result) {
        refreshUserInfo(activity, (UnreadCountResult) result);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
    }

    @Override
    public void onError(BaseActivity activity, Throwable throwable) {
    }

    public void refreshUserInfo(BaseActivity activity, UnreadCountResult result) {
        AppSession.getInstance().setLoadState(result.getUnreadCount());
        listener.fragment.updateMessageHint();
    }
}
