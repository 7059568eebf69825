/*
 * Ignores the parameter map and marks the intent with fragment_id 1 plus the clear-top and
 * single-top flags.
 */
package app.core;

import android.content.Intent;

import java.util.Map;

class FragmentIntentConfigurator implements IntentModifier {
    final JumpRouter owner;

    FragmentIntentConfigurator(JumpRouter jumpRouter) {
        owner = jumpRouter;
    }

    @Override
    public void fillIntent(Intent intent, Map<String, String> map) {
        intent.putExtra("fragment_id", 1);
        // setFlags replaces every flag already on the intent before SINGLE_TOP is added.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
