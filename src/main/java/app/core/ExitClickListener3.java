/*
 * Exits the whole app through the controller's appManager when the view is clicked.
 */
package app.core;

import android.view.View;

class ExitClickListener3 implements View.OnClickListener {
    final AppUpdateHandler controller;

    ExitClickListener3(AppUpdateHandler controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.appManager.exitApp();
    }
}
