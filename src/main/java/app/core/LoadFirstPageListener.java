package app.core;

/**
 * On a pull-down, restarts paging at page 1 and sends the request again.
 */
class LoadFirstPageListener implements PullToRefreshView.LoadListener {
	final PullRefreshListActivity owner;

	LoadFirstPageListener(PullRefreshListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onLoad(PullToRefreshView view) {// 下拉刷新
		owner.page = 1;
		owner.sendRequest();
	}
}
