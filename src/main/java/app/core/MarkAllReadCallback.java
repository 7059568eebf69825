package app.core;

class MarkAllReadCallback extends TaskUiCallback {
    final MarkAllReadClickListener outer;

    MarkAllReadCallback(MarkAllReadClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(BaseActivity context, Object result) {
        onMarkAllRead(context, (MarkReadResult) result);
    }

    public void onMarkAllRead(BaseActivity activity, MarkReadResult result) {
        this.outer.activity.loadMsgTypes();
        AppSession.getInstance().setLoadState(0);
    }
}
