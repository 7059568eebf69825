/*
 * Listener holding a BaseInfSchoolFragment and its view binder; it hands every click that reaches
 * onDebouncedClick to the fragment.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfSchoolFragment;
import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfSchoolFragment$$ViewBinder;

public class SchoolFragmentFirstClick extends DebouncedClickListener2 {
	final BaseInfSchoolFragment$$ViewBinder viewBinder;
	final BaseInfSchoolFragment fragment;

	public SchoolFragmentFirstClick(BaseInfSchoolFragment$$ViewBinder binder, BaseInfSchoolFragment fragment) {
		this.viewBinder = binder;
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		// The view is forwarded unchanged, so telling clicked views apart is left to onClickView.
		fragment.onClickView(view);
	}
}
