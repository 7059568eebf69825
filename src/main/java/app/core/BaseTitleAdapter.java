package app.core;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Adapter for a WheelView whose rows are the text layout given to the constructor (a layout
 * whose root is a TextView), filled with getItemText.
 */
public abstract class BaseTitleAdapter {

	protected final Context context;
	protected final LayoutInflater inflater;
	protected final int itemResource;
	private final DataSetObservable observable = new DataSetObservable();

	protected BaseTitleAdapter(Context context, int itemResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.inflater = LayoutInflater.from(context);
	}

	public abstract int getCount();

	protected abstract CharSequence getItemText(int index);

	/** The row for index, reusing convertView when given; null for an index out of range. */
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = inflater.inflate(itemResource, parent, false);
		}
		((TextView) convertView).setText(getItemText(index));
		return convertView;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
