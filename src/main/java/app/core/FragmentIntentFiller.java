/*
 * IntentModifier that ignores the parameter map and marks the intent with fragment_id 2 plus the
 * CLEAR_TOP and SINGLE_TOP flags.
 */
package app.core;

import android.content.Intent;

import java.util.Map;

class FragmentIntentFiller implements IntentModifier {
    final JumpRouter owner;

    FragmentIntentFiller(final JumpRouter hostActivity) {
        this.owner = hostActivity;
    }

    @Override
    public void fillIntent(final Intent intent, final Map<String, String> map) {
        intent.putExtra("fragment_id", 2);
        // setFlags replaces any earlier flags before SINGLE_TOP is added, so a running target
        // activity is reused and the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
