/*
 * Passes each click delivered to onDebouncedClick straight to RegisterActivity.onClickView with
 * the clicked view, leaving all submit handling to the activity itself.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.register.activity.RegisterActivity;
import com.obverix.muapp.ui.register.activity.RegisterActivity$$ViewBinder;

public class RegisterSubmitClickListener extends DebouncedClickListener2 {
    final RegisterActivity$$ViewBinder binder;
    final RegisterActivity activity;

    public RegisterSubmitClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.onClickView(view);
    }
}
