/*
 * Binds the bank card detail screen's views into the activity's fields. bind looks up each view by
 * id in source, casts it into the matching field on target, and gives the branch text and the
 * submit button click listeners built from this binder and the target. unbind clears the five view
 * fields so the target no longer holds them. It must run after the layout is inflated, which is
 * why the activity calls BindingUtils.bind right after setContentView.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;

public class SecurityBankCardDetailActivity$$ViewBinder<T extends SecurityBankCardDetailActivity>
        implements BindingUtils.ViewBinder<T> {
    @Override
    public void bind(BindingUtils.ViewFinder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.security_user_name_edit, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.security_user_name_edit, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.security_user_id_edit, "field 'mUserId'");
        target.mUserId = finder.castView(view, R.id.security_user_id_edit, "field 'mUserId'");
        view = finder.findRequiredView(source, R.id.security_bankcard_num_edit, "field 'mBankCardNum'");
        target.mBankCardNum = finder.castView(view, R.id.security_bankcard_num_edit, "field 'mBankCardNum'");
        // This view fills a field and also gets a click listener, so its description names both
        // mBankBranch and onClickView.
        view = finder.findRequiredView(source, R.id.security_bank_branch_text, "field 'mBankBranch' and method 'onClickView'");
        target.mBankBranch = finder.castView(view, R.id.security_bank_branch_text, "field 'mBankBranch'");
        view.setOnClickListener(new app.core.BankCardDetailClickListener(this, target));
        view = finder.findRequiredView(source, R.id.security_bankcard_phone_num_edit, "field 'mPhoneNum'");
        target.mPhoneNum = finder.castView(view, R.id.security_bankcard_phone_num_edit, "field 'mPhoneNum'");
        // The submit button has no field on the target and only receives a click listener.
        view = finder.findRequiredView(source, R.id.security_check_bankcard_submit_button, "method 'onClickView'");
        view.setOnClickListener(new app.core.SecurityBankCardDetailClickListener(this, target));
    }

    /**
     * Only the fields are cleared; the listeners stay set on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mUserName = null;
        target.mUserId = null;
        target.mBankCardNum = null;
        target.mBankBranch = null;
        target.mPhoneNum = null;
    }
}
