package app.core;

/**
 * Loads the next page while page is below pageOffset, and otherwise starts the load task. For
 * example, page 3 with pageOffset 3 sends no request.
 */
class PageLoadListener implements PullToRefreshView.LoadListener {

	final PullRefreshListActivity owner;

	PageLoadListener (PullRefreshListActivity owner){
		this.owner=owner;
	}

		@Override
		public void onLoad(PullToRefreshView view) {
			if (owner.page < owner.pageOffset) {
				owner.page++;
				owner.sendRequest();
			} else {
				owner.startLoadTask();
			}
		}
	}
