/*
 * Click listener for the reset-pay-password phone check screen, built with that screen's view
 * binder. The base class drops repeated clicks, and each remaining click reaches onDebouncedClick
 * and is passed unchanged to the screen's onClickView.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity$$ViewBinder;

public class ResetPayPwdCheckPhoneClickListener extends DebouncedClickListener2 {
    final SecurityResetPayPasswordCheckPhoneActivity$$ViewBinder viewBinder;    final SecurityResetPayPasswordCheckPhoneActivity activity;
    public ResetPayPwdCheckPhoneClickListener(SecurityResetPayPasswordCheckPhoneActivity$$ViewBinder binder, SecurityResetPayPasswordCheckPhoneActivity activity) {
        this.viewBinder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onClickView(view);
    }
}
