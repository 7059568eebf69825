/*
 * Keeps a SecurityActivity view binder and the activity, both set at construction. The
 * onDebouncedClick override forwards the clicked view to the activity's onClickView, which handles
 * the click.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity$$ViewBinder;

public class SecurityClickListener extends DebouncedClickListener2 {
    final SecurityActivity$$ViewBinder binder;
    final SecurityActivity activity;

    public SecurityClickListener(SecurityActivity$$ViewBinder binder, SecurityActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onClickView(v);
    }
}
