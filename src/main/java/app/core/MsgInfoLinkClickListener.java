package app.core;

import android.os.Bundle;
import android.view.View;

import com.obverix.muapp.ui.mycenter.msgcenter.activity.MsgInfoActivity;

public class MsgInfoLinkClickListener implements View.OnClickListener {
    final MsgInfoActivity activity;
    final Bundle bundle;

    public MsgInfoLinkClickListener(MsgInfoActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        JumpRouter.getInstance().jumpSimple(activity, bundle.getString("ClickUrl"), true);
    }
}
