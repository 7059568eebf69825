/*
 * Handles a click on the decoration screen's start button by marking the activity to keep its
 * cache and then opening LoginActivity.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.DecorationActivity;

public class DecorationStartClickListener implements View.OnClickListener {
    final DecorationActivity activity;

    public DecorationStartClickListener(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before the login screen starts, so the activity already holds it when it
        // is left.
        DecorationActivity.setKeepCache(activity, true);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
