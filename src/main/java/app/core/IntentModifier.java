/*
 * Callback that edits an Intent in place from a string-to-string parameter map; implementations
 * here set extras and flags.
 */
package app.core;

import android.content.Intent;

import java.util.Map;

public interface IntentModifier
{
    void fillIntent(final Intent intent, final Map<String, String> params);
}
