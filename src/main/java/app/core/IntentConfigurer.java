/*
 * Intent hook that marks the target as fragment 0 and makes the launch reuse an existing activity
 * instance rather than stacking a new one.
 */
package app.core;

import android.content.Intent;

import java.util.Map;

class IntentConfigurer implements IntentModifier {

    final JumpRouter activity;

    IntentConfigurer(JumpRouter activity) {
        this.activity = activity;
    }

    @Override
    public void fillIntent(Intent intent, Map<String, String> extras) {
        // CLEAR_TOP together with SINGLE_TOP finishes the activities above an existing target
        // instance and delivers this intent to that instance instead of recreating it.
        intent.putExtra("fragment_id", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
