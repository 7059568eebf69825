package app.core;

import android.content.Context;

import java.util.List;

/**
 * Wheel adapter showing the value of each key/value option.
 */
public class OptionWheelAdapter extends BaseTitleAdapter {

	private final List<KeyValueItem> items;

	public OptionWheelAdapter(Context context, int itemResource, List<KeyValueItem> items) {
		super(context, itemResource);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items.get(index).getValue();
	}
}
