/*
 * Lets plugins run JavaScript and reach the host Activity and result handler.
 */
package app.core;

import android.app.Activity;

public interface PluginContext {

    void evalJs(String js);

    Activity getActivity();

    ResultHandler getHandler2();

}
