/*
 * Connects the set-new-pay-password layout to SecurityResetPayPasswordSetNewPasswordActivity. bind
 * stores the two PasswordEditLayout views in the activity's fields and sets a click listener on
 * the submit button. unbind nulls both fields.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.PasswordEditLayout;
import app.core.SetNewPasswordClickListener;

public class SecurityResetPayPasswordSetNewPasswordActivity$$ViewBinder<T extends SecurityResetPayPasswordSetNewPasswordActivity> implements BindingUtils.ViewBinder {
  @Override
  public void bind(final BindingUtils.ViewFinder finder, final Object target, Object source) {
    bindViews(finder, (T) target, source);
  }

  public void bindViews(BindingUtils.ViewFinder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.reset_pay_passowrd_set_new_pay_password_edit, "field 'mNewPayPwd'");
    target.mNewPayPwd = (PasswordEditLayout) finder.castView(view, R.id.reset_pay_passowrd_set_new_pay_password_edit, "field 'mNewPayPwd'");
    view = (View) finder.findRequiredView(source, R.id.reset_pay_passowrd_set_new_pay_password_again_edit, "field 'mNewPayPwdAgain'");
    target.mNewPayPwdAgain = (PasswordEditLayout) finder.castView(view, R.id.reset_pay_passowrd_set_new_pay_password_again_edit, "field 'mNewPayPwdAgain'");
    view = (View) finder.findRequiredView(source, R.id.reset_pay_password_submit_button, "method 'onClickView'");
    // The submit button gets a listener but no field; its description string names onClickView.
    view.setOnClickListener(new SetNewPasswordClickListener(this, target));
  }

  @Override
  public void unbind(Object target) {
    clearViews((T) target);
  }

  public void clearViews(T target) {
    // Only the two stored fields are cleared; the submit button keeps its listener.
    target.mNewPayPwd = null;
    target.mNewPayPwdAgain = null;
  }
}
