/*
 * Unpacks an activity result from the argument array, hands it to the camera helper, then tells
 * the listener the event was accepted.
 */
package app.core;

import android.content.Intent;

import com.obverix.muna.camera.plugin.CameraPlugin;

public class ActivityResultHandler3 implements ActionHandler {
    final CameraPlugin plugin;
    final CameraHelper resultDispatcher;
    final ResultHandler listener;

    public ActivityResultHandler3(CameraPlugin plugin, CameraHelper resultDispatcher,ResultHandler listener) {
        this.plugin = plugin;
        this.resultDispatcher = resultDispatcher;
        this.listener = listener;
    }

    @Override
    public boolean handle(ActivityResultEvent event, Object arg) {
        // The argument must be an Object array holding an Integer request code, an Integer result
        // code and an Intent, in that order.
        Object[] temp = (Object[])arg;
        int requestCode = (Integer)temp[0];
        int resultCode = (Integer)temp[1];
        Intent data = (Intent)temp[2];
        resultDispatcher.onActivityResult(requestCode, resultCode, data);
        listener.onAccepted(this, event);
        return false;
    }
}
