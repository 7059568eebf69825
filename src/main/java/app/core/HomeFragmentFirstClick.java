/*
 * Listener holding a BaseInfHomeFragment and its view binder; every click that reaches
 * onDebouncedClick goes to the fragment.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfHomeFragment;
import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfHomeFragment$$ViewBinder;

public class HomeFragmentFirstClick extends DebouncedClickListener2 {
	final BaseInfHomeFragment$$ViewBinder viewBinder;
	final BaseInfHomeFragment fragment;

	public HomeFragmentFirstClick(BaseInfHomeFragment$$ViewBinder binder, BaseInfHomeFragment fragment) {
		this.viewBinder = binder;
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		// The clicked view is passed on as is, so onClickView must tell views apart.
		fragment.onClickView(view);
	}
}
