/*
 * Click listener for TaskUiCallback's secondary error-page action; each click calls the callback's
 * retry().
 */
package app.core;

import android.view.View;

class ReloadTaskClickListener implements View.OnClickListener {
    final TaskUiCallback host;

    ReloadTaskClickListener(TaskUiCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.retry();
    }
}
