/*
 * Wires the activity's mSpecialListView field to the required list view found by id in the source,
 * and clears the field again on unbind.
 */
package com.obverix.muapp.ui.mycenter.credit.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;

public class MyCenterCreditInfoActivity$$ViewBinder<T extends com.obverix.muapp.ui.mycenter.credit.activity.MyCenterCreditInfoActivity> implements BindingUtils.ViewBinder<T> {

	@Override
	public void bind(BindingUtils.ViewFinder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.credit_info_special_list, "field 'mSpecialListView'");
		// The field is assigned directly, so it has to stay non-private and in this package.
		target.mSpecialListView = finder.castView(view, R.id.credit_info_special_list, "field 'mSpecialListView'");
	}

	@Override
	public void unbind(T target) {
		target.mSpecialListView = null;
	}
}
