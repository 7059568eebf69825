package app.core;

/**
 * Locks the refresh layout to the direction being pulled, so the other direction stays disabled
 * while a load runs. DelayedLoadTask reopens both directions only when the screen's mode is BOTH.
 */
class PullRefreshListener2 implements PullToRefreshView.PullRefreshListener {

	final PullRefreshListActivity owner;

	PullRefreshListener2(PullRefreshListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshView view) {
		owner.refreshLayout
				.setMode(PullToRefreshView.RefreshMode.PULL_FROM_START);
		owner.page = 1;
		owner.sendRequest();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshView view) {
		owner.refreshLayout
				.setMode(PullToRefreshView.RefreshMode.PULL_FROM_END);
		// For example, page 2 with pageOffset 5 requests page 3. Page 5 with pageOffset 5 starts
		// the load task instead.
		if (owner.page < owner.pageOffset) {
			owner.page++;
			owner.sendRequest();
		} else {
			owner.startLoadTask();
		}
	}
}
