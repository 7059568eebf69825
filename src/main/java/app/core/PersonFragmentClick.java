/*
 * Listener holding a BaseInfPersonFragment and its view binder; every click that reaches
 * onDebouncedClick triggers the fragment's no-argument onClick.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfPersonFragment;
import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfPersonFragment$$ViewBinder;

public class PersonFragmentClick extends DebouncedClickListener2 {
	final BaseInfPersonFragment$$ViewBinder viewBinder;
	final BaseInfPersonFragment fragment;

	public PersonFragmentClick(BaseInfPersonFragment$$ViewBinder binder, BaseInfPersonFragment fragment) {
		this.viewBinder = binder;
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		// The clicked view is dropped, so the fragment cannot tell which view fired.
		fragment.onClick();
	}
}
