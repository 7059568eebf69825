/*
 * Attaches the old-phone check activity's four fields to views in its layout, and clears the same
 * four fields in unbind. bind looks up each view by resource id, casts it to the field's type and
 * gives listeners to the get-code button, the bank-card link and the submit button. Each listener
 * is built with both this binder and the activity.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.KeyEvent;
import android.view.View;

import com.zl.fqbao.R;

import o.BindingTarget;
import o.GetCodeClickListener2;
import o.JumpBankCardClickListener;
import o.SubmitClickListener2;
import o.ViewInjector;

public class SecurityModifyMobileCheckOldPhoneActivity$$ViewBinder<T extends SecurityModifyMobileCheckOldPhoneActivity> implements ViewInjector.ViewBinder {
    @Override
    public final void unbind(BindingTarget target) {
        SecurityModifyMobileCheckOldPhoneActivity activity = (SecurityModifyMobileCheckOldPhoneActivity) (Object) target;
        activity.mPhoneNum = null;
        activity.mGetVerifyCode = null;
        activity.mVerifyCode = null;
        activity.mJumpBankCard = null;
    }

    @Override
    public final void bind(final ViewInjector.ViewFinder finder, Object target, KeyEvent.Callback source) {
        SecurityModifyMobileCheckOldPhoneActivity activity = (SecurityModifyMobileCheckOldPhoneActivity) target;
        View view;
        activity.mPhoneNum = ViewInjector.ViewFinder.castView((View)
                finder.findRequiredView(source, R.id.modify_mobile_phone_num_text, "field 'mPhoneNum'"));
        // The get-code button and the bank-card link are fields and also click targets, so each
        // view found once serves both.
        view = (View)finder.findRequiredView(source, R.id.modify_mobile_get_verify_code_button, "field 'mGetVerifyCode' and method 'onClickView'");
        activity.mGetVerifyCode = ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new GetCodeClickListener2(this, activity));
        activity.mVerifyCode = ViewInjector.ViewFinder.castView((View)finder.findRequiredView(source, R.id.modify_mobile_verify_code_edit, "field 'mVerifyCode'"));
        view = (View)finder.findRequiredView(source, R.id.modify_mobile_jump_bankcard_text, "field 'mJumpBankCard' and method 'onClickView'");
        activity.mJumpBankCard = ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new JumpBankCardClickListener(this, activity));
        // The submit button gets a listener but is not kept as a field.
        view = (View)finder.findRequiredView(source, R.id.modify_mobile_check_old_phone_number_submit_button, "method 'onClickView'");
        view.setOnClickListener(new SubmitClickListener2(this, activity));
    }
}
