/*
 * Connects the new-phone-number screen's layout to SecurityModifyMobileSetNewPhoneNumberActivity.
 * bind looks up four required views by id, stores three of them in the activity's public fields
 * and attaches click listeners to the verify-code button and the submit button. unbind nulls the
 * three fields again. The quoted description strings name the field or the onClickView handler
 * that each view serves.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.ClearEditText;
import app.core.ModifyPhoneClickListener;
import app.core.ModifyPhoneViewClickListener;

public class SecurityModifyMobileSetNewPhoneNumberActivity$$ViewBinder<T extends SecurityModifyMobileSetNewPhoneNumberActivity> implements BindingUtils.ViewBinder {
  @Override
  public void bind(final BindingUtils.ViewFinder finder, final Object target, Object source) {
    bindViews(finder, (T) target, source);
  }

  public void bindViews(BindingUtils.ViewFinder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.modify_mobile_new_phone_number_edit, "field 'mNewPhoneNum'");
    target.mNewPhoneNum = (ClearEditText) finder.castView(view, R.id.modify_mobile_new_phone_number_edit, "field 'mNewPhoneNum'");
    view = (View) finder.findRequiredView(source, R.id.modify_mobile_get_verify_code_button, "field 'mGetVerifyCode' and method 'onClickView'");
    target.mGetVerifyCode = (TextView) finder.castView(view, R.id.modify_mobile_get_verify_code_button, "field 'mGetVerifyCode'");
    // The verify-code button is both stored as a field and given a listener, so one view serves
    // two roles; the listener receives this binder and the target.
    view.setOnClickListener(new ModifyPhoneViewClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.modify_mobile_verify_code_edit, "field 'mVerifyCode'");
    target.mVerifyCode = (EditText) finder.castView(view, R.id.modify_mobile_verify_code_edit, "field 'mVerifyCode'");
    view = (View) finder.findRequiredView(source, R.id.modify_mobile_submit_button, "method 'onClickView'");
    // The submit button gets a listener but no field, so clearViews has nothing to null for it.
    view.setOnClickListener(new ModifyPhoneClickListener(this, target));
  }

  @Override
  public void unbind(Object target) {
    clearViews((T) target);
  }

  public void clearViews(T target) {
    target.mNewPhoneNum = null;
    target.mGetVerifyCode = null;
    target.mVerifyCode = null;
  }
}
