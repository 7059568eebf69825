/*
 * Receives the result of the city load and fills the city list that the panel's adapter, selection
 * callback and click listener share. On success it appends the available cities and caps the list
 * height when there are many. It then reports the located city's id through the listener so that
 * the matching row can be selected.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

final class CityLoadCallback extends TaskUiCallback<CityData> {
	final List cityList;
	final BaseAdapter cityAdapter;
	final ListView listView;
	final CityPanelHelper.OnCitySelectedListener listener;
	final TextView cityLabel;

	CityLoadCallback(List list,
			BaseAdapter baseAdapter,
			ListView cityListView,
			CityPanelHelper.OnCitySelectedListener onCitySelectedListener,
			TextView textView) {
		cityList = list;
		cityAdapter = baseAdapter;
		listView = cityListView;
		listener = onCitySelectedListener;
		cityLabel = textView;
	}

	@Override
	public void onSuccess(BaseActivity activity, CityData cityData) {
		// With no located city or a missing or empty city list, the list stays
		// empty and the label is left unchanged.
		if (cityData != null && cityData.getLocateCity() != null
				&& cityData.getAvailableCities() != null
				&& cityData.getAvailableCities().size() > 0) {
			// Rows are appended to the shared list, so their indices match the adapter rows and
			// the click handler's indices.
			cityList.addAll(cityData.getAvailableCities());
			cityAdapter.notifyDataSetChanged();
			// limit the list height to eight and a half rows
			if (cityAdapter.getCount() > 8) {
				View itemView = cityAdapter.getView(0, null, listView);
				// Passing 0 for both specs measures the first row unconstrained at its natural
				// height, and every row is assumed to share that height. Example: a 40-pixel row
				// gives a list height of 340.
				itemView.measure(0, 0);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						(int) (itemView.getMeasuredHeight() * 8.5));
				listView.setLayoutParams(params);
			}
			// In the panel this listener is a CitySelectionCallback, which forwards the id and
			// selects the row only when the id matches a loaded city.
			if (null != cityData.getLocateCity().getCityId()) {
				listener.onCitySelected(cityData.getLocateCity().getCityId());
				cityLabel.setText(cityData.getLocateCity().getCity());
			} else
				cityLabel.setText("选择城市");
		}
	}
}
