package app.core;

class PullRefreshListener2 implements PullToRefreshView.PullRefreshListener {

	final PullRefreshListActivity owner;

	PullRefreshListener2(PullRefreshListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		owner.refreshLayout
				.setMode(PullToRefreshView.RefreshMode.PULL_FROM_START);
		owner.page = 1;
		owner.sendRequest();
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		owner.refreshLayout
				.setMode(PullToRefreshView.RefreshMode.PULL_FROM_END);
		if (owner.page < owner.pageOffset) {
			owner.page++;
			owner.sendRequest();
		} else {
			owner.startLoadTask();
		}
	}
}
