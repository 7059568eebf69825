/*
 * Task callback for a BaseInfSchoolFragment. It casts a successful result to SchoolListResult and
 * hands that result's school list to the fragment through assignSchools.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfSchoolFragment;

public class SchoolInfoResultHandler extends TaskUiCallback {
	final BaseInfSchoolFragment fragment;

	public SchoolInfoResultHandler(BaseInfSchoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(BaseActivity context, Object data) {
		// Data of any type other than SchoolListResult throws a ClassCastException here.
		handleResponse(context, (SchoolListResult) data);
	}

	public void handleResponse(BaseActivity context, SchoolListResult data) {
		// Null data would throw here, before anything reaches the fragment.
		BaseInfSchoolFragment.assignSchools(this.fragment, data.getSchools());
	}
}
