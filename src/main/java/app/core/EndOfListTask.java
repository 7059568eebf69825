/*
 * Waits one second off the UI thread. Then, on the UI thread, it ends the refresh, shows a
 * last-page toast and restores both pull directions when the fragment's mode is BOTH.
 */
package app.core;

import android.os.AsyncTask;

class EndOfListTask extends AsyncTask<Void, Void, Void> {
  final PullRefreshFragment fragment;
  EndOfListTask(PullRefreshFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  protected Void doInBackground(Void... params) {
    try {
      Thread.sleep(1000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    // Does nothing if the layout is null by the time the wait ends.
    if (fragment.pullRefreshLayout != null) {
      fragment.pullRefreshLayout.onRefreshComplete();
      ToastUtils.showMessage(fragment.getContext(), "最后一页");
      // The pull listeners narrow the mode to one direction during a refresh, and this widens it
      // again.
      if (fragment.refreshMode == PullToRefreshView.RefreshMode.BOTH) {
        fragment.pullRefreshLayout.setMode(PullToRefreshView.RefreshMode.BOTH);
      }
    }
  }
}
