/*
 * Click listener for the set-new-phone-number screen, built with that screen's view binder. The
 * base class filters repeated clicks, and each click that gets through reaches onDebouncedClick.
 * That click is passed unchanged to the screen's onClickView.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityModifyMobileSetNewPhoneNumberActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityModifyMobileSetNewPhoneNumberActivity$$ViewBinder;

public class ModifyPhoneClickListener extends DebouncedClickListener2 {
    final SecurityModifyMobileSetNewPhoneNumberActivity$$ViewBinder viewBinder;    final SecurityModifyMobileSetNewPhoneNumberActivity activity;
    public ModifyPhoneClickListener(SecurityModifyMobileSetNewPhoneNumberActivity$$ViewBinder binder, SecurityModifyMobileSetNewPhoneNumberActivity activity) {
        this.viewBinder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onClickView(view);
    }
}
