/*
 * Click listener for HttpUiCallback's primary error-page action from onError; each click calls
 * retry().
 */
package app.core;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
    final HttpUiCallback host;
    RetryClickListener(HttpUiCallback host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        host.retry();
    }
}
