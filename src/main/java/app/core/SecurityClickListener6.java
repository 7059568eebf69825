/*
 * Passes clicks on security screen views, bound through SecurityActivity's view binder, to
 * SecurityActivity.onClickView once the DebouncedClickListener2 base has filtered out repeated
 * taps.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity$$ViewBinder;

public class SecurityClickListener6 extends DebouncedClickListener2 {

    final SecurityActivity activity;

    final SecurityActivity$$ViewBinder viewBinder;

    public SecurityClickListener6(SecurityActivity$$ViewBinder viewBinder, SecurityActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View p) {
        activity.onClickView(p);
    }
}
