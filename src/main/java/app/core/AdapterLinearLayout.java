/*
 * A LinearLayout that fills itself from a BaseAdapter. setAdapter only stores the adapter, and
 * refreshViews must be called afterwards to build the children, one adapter view per position.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class AdapterLinearLayout extends LinearLayout {
	private BaseAdapter adapter;
	private OnClickListener itemClickListener = null;

	public AdapterLinearLayout(Context context) {
		super(context);
		init(context, null);
	}

	public AdapterLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AdapterLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public void init(Context context, AttributeSet attrs) {
	}

	/**
	 * Throws if called before setAdapter, because adapter is still null. Each call drops every
	 * child and asks the adapter for a fresh view for each position, so no view is reused.
	 */
	public void refreshViews() {
		int count = adapter.getCount();
		this.removeAllViews();

		for (int i = 0; i < count; i++) {
			View v = adapter.getView(i, null, null);

			addView(v, i);
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
