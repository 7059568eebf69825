/*
 * Click listener built by the forgot-login-password view binder. When its DebouncedClickListener2
 * base calls onDebouncedClick, it passes the clicked view to ForgetLoginPwdActivity.onClickView,
 * which chooses the action for that view.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity$$ViewBinder;

public class ForgetLoginPwdBindingClick extends DebouncedClickListener2 {
    final ForgetLoginPwdActivity activity;
    final ForgetLoginPwdActivity$$ViewBinder binder;

    public ForgetLoginPwdBindingClick(ForgetLoginPwdActivity$$ViewBinder binder, ForgetLoginPwdActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.onClickView(view);
    }
}
