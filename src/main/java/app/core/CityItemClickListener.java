/*
 * Handles a tap in the city list. It marks the tapped row selected in the adapter, shows the city
 * name in the label, closes the drop-down panel and reports the city id to the listener. The row
 * index is used directly on the cities list, so that list must be the one the adapter shows, in
 * the same order.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityFilterAdapter adapter;
	final List cities;
	final TextView cityLabel;
	final View mask;
	final FrameLayout panel;
	final ImageView arrowImage;
	final BaseActivity activity;
	final CityPanelHelper.OnCitySelectedListener listener;

	CityItemClickListener(CityFilterAdapter filterAdapter,
			List cityList,
			TextView textView,
			View view,
			FrameLayout frameLayout,
			ImageView imageView,
			BaseActivity baseActivity,
			CityPanelHelper.OnCitySelectedListener listener) {
		this.adapter = filterAdapter;
		this.cities = cityList;
		this.cityLabel = textView;
		this.mask = view;
		this.panel = frameLayout;
		this.arrowImage = imageView;
		this.activity = baseActivity;
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {
		adapter.setSelectedIndex(index);
		CityData.City city = (CityData.City) cities.get(index);
		cityLabel.setText(city.getCity());
		// hidePanel only acts while the panel is visible, so the listener is notified whether or
		// not the panel was open.
		CityPanelHelper.hidePanel(mask, panel, cityLabel, arrowImage, activity);
		listener.onCitySelected(city.getCityId());
	}
}
