/*
 * Connects the reset-pay-password phone-check layout to
 * SecurityResetPayPasswordCheckPhoneActivity. bind finds four required views by id, stores three
 * of them in the activity's fields and sets click listeners on the verify-code button and the
 * submit button. unbind nulls the three fields.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.ResetPayClickListener;
import app.core.ResetPayPwdCheckPhoneClickListener;

public class SecurityResetPayPasswordCheckPhoneActivity$$ViewBinder<T extends SecurityResetPayPasswordCheckPhoneActivity> implements BindingUtils.ViewBinder {
  @Override
  public void bind(final BindingUtils.ViewFinder finder, final Object target, Object source) {
    bindViews(finder, (T) target, source);
  }

  public void bindViews(BindingUtils.ViewFinder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.reset_pay_password_phone_number_text, "field 'mPhoneNum'");
    // mPhoneNum has package access in the activity, which the binder can assign because it sits in
    // the same package.
    target.mPhoneNum = (TextView) finder.castView(view, R.id.reset_pay_password_phone_number_text, "field 'mPhoneNum'");
    view = (View) finder.findRequiredView(source, R.id.reset_pay_password_get_verify_code_button, "field 'mGetVerifyCode' and method 'onClickView'");
    target.mGetVerifyCode = (TextView) finder.castView(view, R.id.reset_pay_password_get_verify_code_button, "field 'mGetVerifyCode'");
    // This view is both a field and a click target; the listener receives the binder and the
    // target, and the description names onClickView.
    view.setOnClickListener(new ResetPayPwdCheckPhoneClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.reset_pay_password_verify_code_edit, "field 'mVerifyCode'");
    target.mVerifyCode = (EditText) finder.castView(view, R.id.reset_pay_password_verify_code_edit, "field 'mVerifyCode'");
    view = (View) finder.findRequiredView(source, R.id.reset_pay_password_check_phone_number_submit_button, "method 'onClickView'");
    // The submit button only gets a listener, so unbind leaves it alone.
    view.setOnClickListener(new ResetPayClickListener(this, target));
  }

  @Override
  public void unbind(Object target) {
    clearViews((T) target);
  }

  public void clearViews(T target) {
    target.mPhoneNum = null;
    target.mGetVerifyCode = null;
    target.mVerifyCode = null;
  }
}
