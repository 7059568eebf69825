package app.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter over an ArrayList set with setItems. Subclasses write getView and reach the host
 * activity as activity or mActivity (the same object).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Activity activity;
	protected Activity mActivity;
	protected ArrayList<T> mList;

	public BaseListAdapter(Activity activity) {
		this.activity = activity;
		this.mActivity = activity;
	}

	/** Replaces the items and redraws the list. */
	public void setItems(ArrayList<T> items) {
		mList = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The adapter is not bound to one list, so a row measured through this parent is built
	 * without one.
	 */
	public ViewGroup getListView() {
		return null;
	}
}
