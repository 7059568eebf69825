/*
 * IntentModifier that leaves the intent unchanged; it only stores the JumpRouter given to it.
 */
package app.core;

import android.content.Intent;

import java.util.Map;

class NoOpIntentExtras implements IntentModifier {

    final JumpRouter owner;

    NoOpIntentExtras(JumpRouter jumpRouter) {
        this.owner = jumpRouter;
    }

    @Override
    public void fillIntent(Intent intent, Map<String, String> map) {

    }
}
