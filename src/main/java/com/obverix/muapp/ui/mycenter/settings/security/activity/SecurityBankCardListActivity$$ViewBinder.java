/*
 * Binds the card list screen: it casts the list container into mBankCardListView and gives the
 * select button and the add-card text click listeners built from this binder and the target.
 * unbind clears only that one field.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;

public class SecurityBankCardListActivity$$ViewBinder<T extends SecurityBankCardListActivity>
        implements BindingUtils.ViewBinder<T> {
    @Override
    public void bind(BindingUtils.ViewFinder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.security_bankcard_list_layout, "field 'mBankCardListView'");
        target.mBankCardListView = finder.castView(view, R.id.security_bankcard_list_layout, "field 'mBankCardListView'");
        view = finder.findRequiredView(source, R.id.security_select_bankcard_button, "method 'onClickView'");
        view.setOnClickListener(new app.core.BankCardListClickListener(this, target));
        // The add-card text has no field; only a listener is attached.
        view = finder.findRequiredView(source, R.id.security_add_bankcard_text, "method 'onClickView'");
        view.setOnClickListener(new app.core.BankCardListViewClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mBankCardListView = null;
    }
}
