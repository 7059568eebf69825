/*
 * IntentModifier that copies the sceneType parameter into the intent extra of the same name.
 */
package app.core;

import android.content.Intent;

import java.util.Map;

class SceneIntentFiller implements IntentModifier {
    final JumpRouter owner;

    SceneIntentFiller(final JumpRouter hostActivity) {
        this.owner = hostActivity;
    }

    @Override
    public void fillIntent(final Intent intent, final Map<String, String> map) {
        // A missing key stores a null String extra instead of skipping it.
        intent.putExtra("sceneType", map.get("sceneType"));
    }
}
