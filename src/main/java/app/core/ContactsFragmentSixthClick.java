/*
 * Listener holding a BaseInfContactsFragment and its view binder; it passes every click that
 * reaches onDebouncedClick to the fragment.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfContactsFragment;
import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfContactsFragment$$ViewBinder;

public class ContactsFragmentSixthClick extends DebouncedClickListener2 {
	final BaseInfContactsFragment$$ViewBinder viewBinder;
	final BaseInfContactsFragment fragment;

	public ContactsFragmentSixthClick(BaseInfContactsFragment$$ViewBinder binder, BaseInfContactsFragment fragment) {
		this.viewBinder = binder;
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		// The view goes through unchanged, so onClickView decides which control was pressed.
		fragment.onClickView(view);
	}
}
