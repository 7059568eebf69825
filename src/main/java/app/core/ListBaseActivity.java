/*
 * Generic list screen built on the pull-to-refresh base. A subclass supplies the adapter and
 * handles item taps. After each load, the items the base class collected go into the adapter. When
 * there are none, a previously set empty view is put on the refresh layout.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class ListBaseActivity<T> extends PullRefreshListActivity<T> {

	private BaseListAdapter<T> adapter;
	private ArrayList<T> loadedItems;
	private View mEmptyView=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		// Runs after super.onCreate, because the refresh layout and its inner view must already
		// exist.
		AdapterView contentView = (AdapterView) getRefreshLayout()
				.getRefreshableView();
		adapter = createAdapter();
		contentView.setAdapter(adapter);
		contentView.setOnItemClickListener(new ListItemClickListener(this));
	}

	protected void addHeaderView(View view) {
		// Headers and footers are only added when the inner view is a ListView. Other AdapterView
		// types ignore the call.
		if (getRefreshLayout().getRefreshableView() instanceof ListView) {
			((ListView) getRefreshLayout().getRefreshableView())
					.addHeaderView(view);
		}
	}

	protected void addFooterView(View view) {
		if (getRefreshLayout().getRefreshableView() instanceof ListView) {
			((ListView) getRefreshLayout().getRefreshableView())
					.addFooterView(view);
		}
	}

	@Override
	protected void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		// Keeps a reference to the base class's current list, so getItems returns what the latest
		// load produced, or null before any load.
		loadedItems = super.getItems();
		if (loadedItems != null) {
			adapter.setItems(loadedItems);
		} else {
				if(mEmptyView!=null){
					((PullToRefreshView2) getRefreshLayout())
							.setEmptyView(mEmptyView);
				}
		}
	}

	protected void setEmptyView(View emptyView) {
		mEmptyView = emptyView;
	}

	public BaseListAdapter<T> getAdapter() {
		return adapter;
	}

	protected abstract BaseListAdapter<T> createAdapter();

	public ArrayList<T> getItems() {
		return loadedItems;
	}

	protected abstract void onItemSelected(int position);

}
