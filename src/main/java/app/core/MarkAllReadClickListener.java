package app.core;

import android.view.View;

class MarkAllReadClickListener implements View.OnClickListener {
    final MsgCenterActivity activity;

    MarkAllReadClickListener(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppSession.getInstance().getLoadState() > 0) {
            MsgApi.markAllRead(activity, new MarkAllReadCallback(this));
        }
    }
}
