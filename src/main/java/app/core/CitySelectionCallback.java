/*
 * Checks a located city id against the loaded city list. On a match it passes the id on to the
 * outer listener and selects that row in the adapter. A null id, or an id not in the list, is
 * dropped.
 */
package app.core;

import java.util.List;

final class CitySelectionCallback implements
		CityPanelHelper.OnCitySelectedListener {
	final List cities;
	final CityPanelHelper.OnCitySelectedListener listener;
	final CityFilterAdapter adapter;

	CitySelectionCallback(List cityList,
			CityPanelHelper.OnCitySelectedListener onCitySelectedListener,
			CityFilterAdapter filterAdapter) {
		cities = cityList;
		listener = onCitySelectedListener;
		adapter = filterAdapter;
	}

	@Override
	public void onCitySelected(String cityCode) {
		if (null != cityCode) {
			// The loop does not stop at a match. With duplicate ids the listener fires once per
			// match and the last match stays selected.
			for (int i = 0; i < cities.size(); ++i) {
				if (cityCode.equals(((CityData.City) cities.get(i)).getCityId())) {
					listener.onCitySelected(cityCode);
					adapter.setSelectedIndex(i);
				}
			}
		}
	}
}
