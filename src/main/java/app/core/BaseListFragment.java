/*
 * Binds an adapter to the pull-to-refresh layout's view once the activity is created and sends
 * item clicks to onItemSelected through ItemClickListener. After each load it puts the list from
 * getDataList into the adapter, or shows the empty view when that list is null. Subclasses supply
 * the adapter. Header and footer views take effect only when the refreshable view is a ListView.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class BaseListFragment<T> extends PullRefreshFragment<T> {
  private BaseListAdapter<T> adapter;
  private ArrayList<T> items;
  private View mEmptyView = null;
  private View mHeaderView = null;
  private View footerView = null;

  @SuppressWarnings("unchecked")
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initAdapter();
  }

  private void initAdapter() {
    // The raw AdapterView cast accepts any adapter view, not just ListView. onDataLoaded calls
    // setItems on the adapter set here, so it relies on this having run first.
    AdapterView refreshableView = (AdapterView) getPullRefreshLayout().getRefreshableView();
    adapter = createAdapter();
    refreshableView.setAdapter(adapter);
    refreshableView.setOnItemClickListener(new ItemClickListener(this));
  }

  protected void addHeaderView(View view) {
    // Header views are added as not selectable. ListView counts headers in click positions, so
    // with one header the first data row reaches onItemSelected as position 1.
    if (getPullRefreshLayout().getRefreshableView() instanceof ListView) {
      ((ListView) getPullRefreshLayout().getRefreshableView()).addHeaderView(view, null, false);
    }
  }

  protected void addFooterView(View view) {
    if (getPullRefreshLayout().getRefreshableView() instanceof ListView) {
      ((ListView) getPullRefreshLayout().getRefreshableView()).addFooterView(view);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void onDataLoaded(Object result) {
    super.onDataLoaded(result);
    // A non-null list replaces the adapter contents, even when it is empty. A null list keeps the
    // previous items and only swaps in the empty view if one is set; that cast requires the layout
    // to be a PullToRefreshView2.
    items = getDataList();
    if (items != null) {
      items.size();
      adapter.setItems(items);
    } else {
      if (mEmptyView != null) {
        ((PullToRefreshView2) getPullRefreshLayout()).setEmptyView(mEmptyView);
      }
    }

  }

  protected abstract BaseListAdapter<T> createAdapter();

  protected abstract void onItemSelected(int position);
}
