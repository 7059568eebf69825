/*
 * Subclass of DebouncedClickListener2 whose onDebouncedClick sends the clicked view to
 * NormalLoginActivity.onClickView. That single method also serves LoginBinderClickA and
 * LoginBinderClickB, so it must branch on the view.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;
import com.obverix.muapp.ui.login.activity.NormalLoginActivity$$ViewBinder;

public class LoginBinderClickC extends DebouncedClickListener2 {

    final NormalLoginActivity$$ViewBinder binder;
    final NormalLoginActivity activity;

    public LoginBinderClickC(NormalLoginActivity$$ViewBinder binder, NormalLoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.onClickView(view);
    }
}
