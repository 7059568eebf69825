/*
 * Connects the register screen's views to the activity's fields and attaches its click handlers,
 * then clears those fields again on unbind. bind finds each required view in source by id through
 * the finder, casts it and stores it on the target. The contracts text, the get-code button and
 * the register button each get a listener built from this binder and the target.
 */
package com.obverix.muapp.ui.register.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.RegisterCloseClickListener;
import app.core.RegisterSubmitClickListener;
import app.core.RegisterViewClickListener;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements BindingUtils.ViewBinder<T> {

  @Override public void bind(final BindingUtils.Finder finder, final T target, Object source) {
    View view;
    target.bingdingcode = finder.castView(finder.findRequiredView(source, R.id.verify_code_edit, "field 'bingdingcode'"), R.id.verify_code_edit, "field 'bingdingcode'");
    target.inviter = finder.castView(finder.findRequiredView(source, R.id.inviter_edit, "field 'inviter'"), R.id.inviter_edit, "field 'inviter'");
    // The same view is used twice here: once to fill the loanContracts field and once to receive
    // the click listener.
    view = finder.findRequiredView(source, R.id.loan_contracts_text, "field 'loanContracts' and method 'onClickView'");
    target.loanContracts = finder.castView(view, R.id.loan_contracts_text, "field 'loanContracts'");
    view.setOnClickListener(new RegisterCloseClickListener(this,target));
    target.Contractsbox = finder.castView(finder.findRequiredView(source, R.id.contracts_check_box, "field 'Contractsbox'"), R.id.contracts_check_box, "field 'Contractsbox'");
    view = finder.findRequiredView(source, R.id.getcode_button, "field 'getcode' and method 'onClickView'");
    target.getcode = finder.castView(view, R.id.getcode_button, "field 'getcode'");
    view.setOnClickListener(new RegisterViewClickListener(this,target));
    target.mLoginPhone = finder.castView(finder.findRequiredView(source, R.id.ph_num, "field 'mLoginPhone'"), R.id.ph_num, "field 'mLoginPhone'");
    target.mLoginPwd = finder.castView(finder.findRequiredView(source, R.id.login_pwd_edit, "field 'mLoginPwd'"), R.id.login_pwd_edit, "field 'mLoginPwd'");
    target.mTradePswEdit = finder.castView(finder.findRequiredView(source, R.id.trade_psw_edit, "field 'mTradePswEdit'"), R.id.trade_psw_edit, "field 'mTradePswEdit'");
    // The register button has no field on the activity, so it is looked up only to attach the
    // submit listener.
    view = finder.findRequiredView(source, R.id.register_button, "method 'onClickView'");
    view.setOnClickListener(new RegisterSubmitClickListener(this,target));
  }

  /**
   * Only the eight view fields are nulled; listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.bingdingcode = null;
    target.inviter = null;
    target.loanContracts = null;
    target.Contractsbox = null;
    target.getcode = null;
    target.mLoginPhone = null;
    target.mLoginPwd = null;
    target.mTradePswEdit = null;
  }
}
