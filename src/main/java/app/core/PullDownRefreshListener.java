/*
 * Pull-from-start handler: resets the fragment to page 1, so the next load replaces the list, and
 * sends the request again.
 */
package app.core;

class PullDownRefreshListener implements PullToRefreshView.LoadListener {
    final PullRefreshFragment fragment;

    PullDownRefreshListener(PullRefreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad(PullToRefreshView refreshView) {
        fragment.currentPage = 1;
        fragment.sendRequest();
    }
}
