/*
 * Click listener that sends an error-page secondary action back to HttpUiCallback.retry().
 */
package app.core;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final HttpUiCallback host;

    ReloadClickListener(HttpUiCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.retry();
    }
}
