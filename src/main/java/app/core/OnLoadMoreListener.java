/*
 * While currentPage is below startPage, each load-more advances a page and sends a request; after
 * that it calls loadData.
 */
package app.core;

class OnLoadMoreListener implements PullToRefreshView.LoadListener {
  final PullRefreshFragment fragment;

  OnLoadMoreListener(PullRefreshFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoad(PullToRefreshView view) {
    // With startPage 3 and currentPage 1, two loads request pages 2 and 3, and the third calls
    // loadData.
    if (fragment.currentPage < fragment.startPage) {
      fragment.currentPage++;
      fragment.sendRequest();
    } else {
      fragment.loadData();
    }
  }
}
