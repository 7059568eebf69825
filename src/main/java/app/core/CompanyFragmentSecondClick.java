/*
 * Listener holding a BaseInfCompanyFragment and its view binder; it hands every click that reaches
 * onDebouncedClick to the fragment.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfCompanyFragment;
import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfCompanyFragment$$ViewBinder;

public class CompanyFragmentSecondClick extends DebouncedClickListener2 {
	final BaseInfCompanyFragment$$ViewBinder viewBinder;
	final BaseInfCompanyFragment fragment;

	public CompanyFragmentSecondClick(BaseInfCompanyFragment$$ViewBinder binder, BaseInfCompanyFragment fragment) {
		this.viewBinder = binder;
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		// The view is forwarded unchanged, so telling clicked views apart is left to onClickView.
		fragment.onClickView(view);
	}
}
