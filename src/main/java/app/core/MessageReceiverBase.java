/*
 * Callback that PushManager2 keeps from init, taking a context, a success flag and a message
 * string.
 */
package app.core;

import android.content.Context;

public interface MessageReceiverBase {

    void onMessage(Context context, boolean success, String message);
}
