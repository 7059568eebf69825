/*
 * Wraps a SecurityActivity and its view binder, both stored by the constructor. onDebouncedClick
 * sends the clicked view to the activity's onClickView, leaving all the click logic to the
 * activity.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity$$ViewBinder;

public class SecurityClickListener4 extends DebouncedClickListener2 {
    final SecurityActivity$$ViewBinder binder;
    final SecurityActivity activity;

    public SecurityClickListener4(SecurityActivity$$ViewBinder binder, SecurityActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onClickView(view);
    }
}
