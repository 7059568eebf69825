package app.core;

class MsgTypeLoadCallback extends TaskUiCallback {
    final MsgCenterActivity activity;

    MsgTypeLoadCallback(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity context, Object result) {
        applyMsgTypes(context, (MsgTypeListResult) result);
    }

    public void applyMsgTypes(BaseActivity activity, MsgTypeListResult result) {
        this.activity.msgTypes.clear();
        this.activity.msgTypes = result.getMsgTypes();

        this.activity.adapter = new MsgTypeAdapter(this.activity, this.activity.msgTypes);
        this.activity.listView.setAdapter(this.activity.adapter);
        this.activity.adapter.notifyDataSetChanged();
    }
}
