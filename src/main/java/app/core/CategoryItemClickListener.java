/*
 * Responds to taps on first-level category rows. It marks the row as selected and, for a category
 * id of zero or more, clears the second-level list and asks the activity to load it.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryActivity owner;

	CategoryItemClickListener(CategoryActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// HeaderViewListAdapter reports an id of -1 for header and footer rows, so taps on those
		// rows are ignored.
		if (id == -1)
			return;
		CategoryListAdapter adapter;
		// Unwraps the adapter when the list has headers or footers, because the selection state
		// lives on CategoryListAdapter itself.
		if (parent.getAdapter() instanceof HeaderViewListAdapter) {
			adapter = (CategoryListAdapter) ((HeaderViewListAdapter) parent.getAdapter())
					.getWrappedAdapter();
		} else {
			adapter = (CategoryListAdapter) parent.getAdapter();
		}
		if (adapter != null) {
			// Tapping the row that is already selected returns early, so no repeat request is
			// sent.
			if (adapter.getSelectedPosition() == id) {
				return;
			}
			adapter.setSelectedPosition((int) id);
		}
		// Reads the item through the parent's adapter with the raw position, which the header
		// wrapper maps onto the wrapped rows.
		CategoryItem item = (CategoryItem) parent.getAdapter().getItem(position);
		owner.selectedCategoryId = item.getCategoryId();
		if (owner.selectedCategoryId >= 0) {
			if (owner.secondCategories != null) {
				owner.secondCategories.clear();
			}
			owner.loadSecondCategories();
		}
	}

}
