/*
 * Handles taps on the category grid: it takes the item at the tapped position from the grid's
 * adapter and opens it, or passes it to the owner's itemSelectListener when one is set.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * 分类网格条目点击监听器
 *
 *
 */
class GridItemClickListener2 implements AdapterView.OnItemClickListener{
	final ShopCategoryView owner;
	
	GridItemClickListener2(ShopCategoryView this1){
		owner = this1;	
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BaseAdapter adapter = (BaseAdapter)parent.getAdapter();
		// Taps are ignored when there is no adapter or it is empty.
		if(adapter == null || adapter.getCount() <= 0)
			return;
		// Only BaseListAdapter items are treated as WebRequest; taps on grids with other adapters
		// do nothing.
		if(adapter instanceof BaseListAdapter){
			if(owner.itemSelectListener == null)
				((WebRequest)adapter.getItem(position)).open(owner.getContext());
			else
				owner.itemSelectListener.onItemSelected((WebRequest) adapter.getItem(position));
		}
			
	}
}
