package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.help.activity.HelpActivity;
import com.obverix.muapp.ui.mycenter.help.activity.HelpActivity$$ViewBinder;

public class HelpViewClickListener extends DebouncedClickListener2 {
    final HelpActivity$$ViewBinder binder;
    final HelpActivity activity;

    public HelpViewClickListener(HelpActivity$$ViewBinder helpActivity$$ViewBinder, HelpActivity helpActivity) {
        this.binder = helpActivity$$ViewBinder;
        this.activity = helpActivity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onClickView(v);
    }
}
