/*
 * Contract for starting an activity and converting its result into an ImageResultCallback call.
 */
package app.core;

import android.content.Intent;

public interface ActivityStarter {
    void start();

    void handleActivityResult(int reqCode, int resultCode, Intent data, ImageResultCallback callback);
}
