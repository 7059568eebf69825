/*
 * Stores a view binder and a ForgetLoginPwdActivity given to the constructor. It overrides
 * onDebouncedClick to forward the clicked view to the activity's onClickView, so all of the
 * behavior for the click lives in the activity.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity$$ViewBinder;

public class ForgetLoginPwdClickListener3 extends DebouncedClickListener2 {
    final ForgetLoginPwdActivity$$ViewBinder binder;
    final ForgetLoginPwdActivity activity;

    public ForgetLoginPwdClickListener3(ForgetLoginPwdActivity$$ViewBinder binder, ForgetLoginPwdActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onClickView(v);
    }
}
