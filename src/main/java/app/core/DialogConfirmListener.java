/*
 * Dialog button handler that asks the welcome activity to request its permissions. The dialog and
 * button index are ignored.
 */
package app.core;

import android.content.DialogInterface;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    public DialogConfirmListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        WelcomeActivity.requestPermissions(activity);
    }
}
