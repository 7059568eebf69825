/*
 * Subclass of DebouncedClickListener2 whose onDebouncedClick forwards the view to
 * NormalLoginActivity.onClickView, the same target as LoginBinderClickA and LoginBinderClickC, so
 * dispatch depends on the view passed.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;
import com.obverix.muapp.ui.login.activity.NormalLoginActivity$$ViewBinder;

public class LoginBinderClickB extends DebouncedClickListener2 {

    final NormalLoginActivity$$ViewBinder binder;
    final NormalLoginActivity activity;

    public LoginBinderClickB(NormalLoginActivity$$ViewBinder binder, NormalLoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.onClickView(view);
    }
}
