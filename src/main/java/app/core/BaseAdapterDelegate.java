/*
 * Partial ViewAdapter that keeps registered DataSetObservers and returns no drop-down view;
 * subclasses supply getView and getViewTypeCount.
 */
package app.core;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseAdapterDelegate implements ViewAdapter {

    private List<DataSetObserver> observers;

    @Override
    public View getDropDownView(View view, ViewGroup viewgroup) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on first registration; unregistering before that does nothing, and
        // the same observer may be added twice.
        if (null == observers) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (null != observers) {
            observers.remove(observer);
        }
    }
}
