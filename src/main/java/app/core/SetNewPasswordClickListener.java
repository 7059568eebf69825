/*
 * Forwards each click that reaches onDebouncedClick to
 * SecurityResetPayPasswordSetNewPasswordActivity.onClickView, leaving the choice of action by view
 * to the activity.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordSetNewPasswordActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordSetNewPasswordActivity$$ViewBinder;

public class SetNewPasswordClickListener extends DebouncedClickListener2 {
    final SecurityResetPayPasswordSetNewPasswordActivity$$ViewBinder binder;

    final SecurityResetPayPasswordSetNewPasswordActivity activity;

    public SetNewPasswordClickListener(SecurityResetPayPasswordSetNewPasswordActivity$$ViewBinder binder, SecurityResetPayPasswordSetNewPasswordActivity securityResetPayPasswordSetNewPasswordActivity) {
        super();
        this.binder = binder;
        this.activity = securityResetPayPasswordSetNewPasswordActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onClickView(view);
    }
}
