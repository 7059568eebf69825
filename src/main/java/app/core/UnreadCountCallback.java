package app.core;

class UnreadCountCallback extends TaskUiCallback {
    final MsgCenterActivity activity;

    UnreadCountCallback(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity context, Object result) {
        applyUnreadCount(context, (UnreadCountResult) result);
    }

    public void applyUnreadCount(BaseActivity activity, UnreadCountResult result) {
        AppSession.getInstance().setLoadState(result.getUnreadCount());
    }
}
