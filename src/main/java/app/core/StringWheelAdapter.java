package app.core;

import android.content.Context;

import java.util.List;

/**
 * Wheel adapter showing a list of strings as they are.
 */
public class StringWheelAdapter extends BaseTitleAdapter {

	private final List<String> items;

	public StringWheelAdapter(Context context, int itemResource, List<String> items) {
		super(context, itemResource);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items.get(index);
	}
}
