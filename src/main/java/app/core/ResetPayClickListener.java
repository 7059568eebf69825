/*
 * Subclass of DebouncedClickListener2 for the pay password reset phone check screen.
 * onDebouncedClick passes the clicked view on to the activity's onClickView. The view binder is
 * kept beside the activity, but only the activity is called when a click arrives.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity$$ViewBinder;

public class ResetPayClickListener extends DebouncedClickListener2 {
    final SecurityResetPayPasswordCheckPhoneActivity activity;
    final SecurityResetPayPasswordCheckPhoneActivity$$ViewBinder binder;

    public ResetPayClickListener(SecurityResetPayPasswordCheckPhoneActivity$$ViewBinder securityResetPayPasswordCheckPhoneActivity$$ViewBinder, SecurityResetPayPasswordCheckPhoneActivity securityResetPayPasswordCheckPhoneActivity) {
        this.binder = securityResetPayPasswordCheckPhoneActivity$$ViewBinder;
        this.activity = securityResetPayPasswordCheckPhoneActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The view is passed through unchanged, so the activity receives the clicked control
        // itself.
        this.activity.onClickView(view);
    }
}
