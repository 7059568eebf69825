/*
 * Builds and toggles a drop-down city picker made of two views: a grey mask view and a panel
 * holding a city ListView. createCityPanel wires one city list into the adapter, the load callback
 * and the click listener, then starts the city load. The panel and the mask both start hidden.
 * showPanel toggles the picker and hidePanel closes it. Both decide from the panel's current
 * visibility and swap the arrow icon to match.
 */
package app.core;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

public class CityPanelHelper {
	/**
	 * Written on show and hide but no longer read; each panel's own visibility tells whether it
	 * is open.
	 */
	private static boolean panelOpen = false;
	private static boolean panelAnimating = false;

	/**
	 * Does nothing while the panel is hidden, so callers can invoke it without checking state
	 * first. locationBtn is used only as the Context for loading the animations.
	 */
	public static void hidePanel(View mask, View contentPanel,
			final TextView locationBtn, ImageView downImage,
			BaseActivity activity) {
		if (contentPanel.getVisibility() == View.VISIBLE) {
			// hide panel
			contentPanel.setVisibility(View.GONE);
			contentPanel.setAnimation(AnimationUtils.loadAnimation(
					locationBtn.getContext(), R.anim.popup_from_down));
			// hide background
			mask.setVisibility(View.GONE);
			mask.setAnimation(AnimationUtils.loadAnimation(
					locationBtn.getContext(), R.anim.popup_alpha_out));
			panelOpen = false;
			downImage.setImageDrawable(ContextCompat.getDrawable(activity,
					R.drawable.yimei_ic_city_down));
		}
	}

	/**
	 * Works as a toggle. A visible panel is closed through hidePanel. A hidden one is shown with
	 * the slide-from-top and fade-in animations and gets the up arrow.
	 */
	public static void showPanel(View mask, View contentPanel,
			final TextView locationBtn, ImageView downImage,
			BaseActivity activity) {
		if (contentPanel.getVisibility() == View.VISIBLE) {
			hidePanel(mask, contentPanel, locationBtn, downImage, activity);
		} else {
			// show panel from the top
			contentPanel.setVisibility(View.VISIBLE);
			contentPanel.setAnimation(AnimationUtils.loadAnimation(
					locationBtn.getContext(), R.anim.popup_from_top));
			// show background
			mask.setVisibility(View.VISIBLE);
			mask.setAnimation(AnimationUtils.loadAnimation(
					locationBtn.getContext(), R.anim.popup_alpha_in));
			panelOpen = true;
			downImage.setImageDrawable(ContextCompat.getDrawable(activity,
					R.drawable.yimei_ic_city_up));
		}
	}

	/**
	 * Returns the panel hidden, with the city load already started and the list empty until
	 * CityLoadCallback succeeds. The load result goes through CitySelectionCallback, so a located
	 * city is reported only if its id is in the list. Taps on a row go to the listener directly
	 * through CityItemClickListener.
	 */
	public static FrameLayout createCityPanel(final BaseActivity activity,
			final View mask, final TextView locationBtn,
			final ImageView downImage, OnCitySelectedListener listener) {
		final FrameLayout panel = new FrameLayout(activity);
		final ListView listView = new ListView(activity);
		listView.setId(R.id.yimei_city_list);
		// This single list is shared by the adapter, the load callback, the selection callback and
		// the click listener, so all of them see the same rows in the same order.
		final ArrayList<CityData.City> cityList = new ArrayList<CityData.City>();
		final CityFilterAdapter adapter = new CityFilterAdapter(activity,
				cityList);
		loadCities(activity, listView, cityList, adapter, locationBtn,
				new CitySelectionCallback(cityList, listener, adapter));
		// CityLoadCallback replaces these params with a fixed height when more than eight cities
		// load.
		listView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new CityItemClickListener(adapter,
				cityList, locationBtn, mask, panel, downImage, activity,
				listener));
		panel.addView(listView);
		panel.setVisibility(View.GONE);
		return panel;
	}

	private static void loadCities(final BaseActivity activity,
			final ListView listView, final List<CityData.City> cityList,
			final BaseAdapter cityAdapter, final TextView locationBtn,
			final OnCitySelectedListener listener) {
		// The result goes to CityLoadCallback, which appends to cityList, notifies cityAdapter and
		// passes the located city to the listener.
		TaskLauncher.startLoadDetail(activity, "60",
				new CityLoadCallback(cityList, cityAdapter, listView, listener,
						locationBtn));
	}

	/**
	 * The mask fills its FrameLayout parent and starts hidden. showPanel and hidePanel fade it in
	 * and out together with the panel.
	 */
	public static View createMask(Context context) {
		View mask = new View(context);
		mask.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		// A grey with partial alpha, so the content behind it stays visible.
		mask.setBackgroundColor(0x88888888);
		mask.setVisibility(View.GONE);
		return mask;
	}

	public interface OnCitySelectedListener {
		void onCitySelected(String cityId);
	}
}
