/*
 * Base permission requester that lets its callback proceed at once and records each requested
 * permission as a true flag in the "never_ask_permissions" preferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PermissionHandler implements PermissionRequester2 {

    @Override
    public void setCallback(Continuation2 callback) {
        callback.proceed();
    }

    @Override
    public void request(String... permissions) {
        // AppContext.init must have run first. Keys are permission labels rather than names, so
        // two permissions with the same label share one entry.
        SharedPreferences sharedPreferences = AppContext.getApplicationContext().getSharedPreferences("never_ask_permissions", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            for (String requestPermission : permissions) {
                edit.putBoolean(PermissionHelper.getPermissionLabel(requestPermission), true);
            }
            edit.apply();
        }
    }
}
