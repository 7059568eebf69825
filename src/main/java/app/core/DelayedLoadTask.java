/*
 * Waits about a second off the UI thread, then ends the pending refresh on the list screen and
 * shows a last-page toast. When the screen's configured mode is BOTH, it also re-enables pulling
 * in both directions.
 */
package app.core;

import android.os.AsyncTask;

class DelayedLoadTask extends AsyncTask<Void, Void, Void> {
    final PullRefreshListActivity owner;

    DelayedLoadTask(PullRefreshListActivity owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // 模拟加载任务
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupted sleep is only logged, and onPostExecute still runs afterwards.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // With no refresh layout there is nothing to complete, so the toast is skipped as well.
        if (owner.refreshLayout != null) {
            owner.refreshLayout.onRefreshComplete();
            ToastUtils.showMessage(owner, "最后一页");
            if (owner.refreshMode == PullToRefreshView.RefreshMode.BOTH) {
                // 加载完毕，设置为可以上拉下拉
                owner.refreshLayout
                        .setMode(PullToRefreshView.RefreshMode.BOTH);
            }
        }
    }
}
