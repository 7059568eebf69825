/*
 * Pulling down narrows the layout to the start direction and reloads from page 1. Pulling up
 * narrows it to the end direction and pages forward in the same way as OnLoadMoreListener.
 * EndOfListTask later restores BOTH.
 */
package app.core;

class PullRefreshListener implements PullToRefreshView.PullRefreshListener {
  final PullRefreshFragment fragment;

  PullRefreshListener(PullRefreshFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshView view) {
    fragment.pullRefreshLayout.setMode(PullToRefreshView.RefreshMode.PULL_FROM_START);
    // Resetting to 1 makes a pull-down fetch the first page again, whatever page was reached
    // before.
    fragment.currentPage = 1;
    fragment.sendRequest();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshView view) {
    fragment.pullRefreshLayout.setMode(PullToRefreshView.RefreshMode.PULL_FROM_END);
    // E.g. on page 2 with startPage 3, this requests page 3; on page 3 it calls loadData.
    if (fragment.currentPage < fragment.startPage) {
      fragment.currentPage++;
      fragment.sendRequest();
    } else {
      fragment.loadData();
    }
  }
}
