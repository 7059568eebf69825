/*
 * Subclass of DebouncedClickListener2 whose onDebouncedClick hands the clicked view to
 * NormalLoginActivity.onClickView. LoginBinderClickB and LoginBinderClickC call the same method,
 * so it must tell the views apart itself.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;
import com.obverix.muapp.ui.login.activity.NormalLoginActivity$$ViewBinder;

public class LoginBinderClickA extends DebouncedClickListener2 {

    final NormalLoginActivity$$ViewBinder binder;
    final NormalLoginActivity activity;

    public LoginBinderClickA(NormalLoginActivity$$ViewBinder binder, NormalLoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.onClickView(view);
    }
}
