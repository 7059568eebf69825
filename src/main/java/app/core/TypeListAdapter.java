/*
 * Gives the title adapter its row count and each row's text from the held CompanyType list's
 * getType values; the list is used directly, not copied.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class TypeListAdapter extends BaseTitleAdapter {
	private List<CompanyType> items;

	public TypeListAdapter(Context context, int title, List<CompanyType> objects) {
		super(context, title);
		items = objects;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	protected CharSequence getItemText(int position) {
		return items.get(position).getType();
	}

}
