/*
 * Click listener for TaskUiCallback's primary error-page action from onError; each click calls
 * retry().
 */
package app.core;

import android.view.View;

class RetryTaskClickListener implements View.OnClickListener
{
    final TaskUiCallback host;
    RetryTaskClickListener(TaskUiCallback host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        host.retry();
    }
}
