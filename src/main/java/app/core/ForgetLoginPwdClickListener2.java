/*
 * Holds a ForgetLoginPwdActivity view binder and the activity itself, both fixed at construction.
 * Each onDebouncedClick hands the clicked view to activity.onClickView, which leaves the choice of
 * action to that shared handler in the activity.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity$$ViewBinder;

public class ForgetLoginPwdClickListener2 extends DebouncedClickListener2 {
    final ForgetLoginPwdActivity$$ViewBinder binder;
    final ForgetLoginPwdActivity activity;

    public ForgetLoginPwdClickListener2(ForgetLoginPwdActivity$$ViewBinder binder, ForgetLoginPwdActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onClickView(view);
    }
}
