/*
 * Connects the login screen's layout to a NormalLoginActivity. bind looks up each required view by
 * id in the source and casts it into the matching field. It also attaches click listeners to the
 * get-code, forgot-password and submit views, and each listener receives this binder and the
 * target. unbind clears the same fields again.
 */
package com.obverix.muapp.ui.login.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.LoginBinderClickA;
import app.core.LoginBinderClickB;
import app.core.LoginBinderClickC;

public class NormalLoginActivity$$ViewBinder<T extends com.obverix.muapp.ui.login.activity.NormalLoginActivity> implements BindingUtils.ViewBinder {
  @Override
  public void unbind(Object target) {
    // The unchecked cast assumes the caller passes the same kind of object it bound; any other
    // type fails here with a ClassCastException.
    unbindViews((T) target);
  }

  @Override
  public void bind(BindingUtils.Finder finder, Object target, Object source) {
    bindViews(finder, (T) target, source);
  }

  /**
   * Every view goes through findRequiredView first, so a layout missing any of these ids fails at
   * bind time instead of leaving a null field. The text argument names the field and method, to
   * identify what was missing.
   */
  public void bindViews(final BindingUtils.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_num, "field 'mLayoutNum'");
    target.mLayoutNum = finder.castView(view, R.id.layout_num, "field 'mLayoutNum'");
    view = finder.findRequiredView(source, R.id.code_tips, "field 'mCodeTips'");
    target.mCodeTips = finder.castView(view, R.id.code_tips, "field 'mCodeTips'");
    view = finder.findRequiredView(source, R.id.layout_code, "field 'mLayoutCode'");
    target.mLayoutCode = finder.castView(view, R.id.layout_code, "field 'mLayoutCode'");
    view = finder.findRequiredView(source, R.id.inputcode_edit, "field 'mRppCode'");
    target.mRppCode = finder.castView(view, R.id.inputcode_edit, "field 'mRppCode'");
    view = finder.findRequiredView(source, R.id.getcode_button, "field 'getcode' and method 'onClickView'");
    target.getcode = finder.castView(view, R.id.getcode_button, "field 'getcode'");
    // The listener is set on the found view itself, so taps on the code button reach the target
    // through LoginBinderClickC.
    view.setOnClickListener(new LoginBinderClickC(this, target));
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    // mLineName is declared as a plain View, so it needs no cast step.
    target.mLineName = finder.findRequiredView(source, R.id.line_name, "field 'mLineName'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName'");
    target.mLayoutName = finder.castView(view, R.id.layout_name, "field 'mLayoutName'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'mName'");
    target.mName = finder.castView(view, R.id.name_edit, "field 'mName'");
    view = finder.findRequiredView(source, R.id.id_edit, "field 'mId'");
    target.mId = finder.castView(view, R.id.id_edit, "field 'mId'");
    view = finder.findRequiredView(source, R.id.forget_pwd_text, "field 'mLoginForgetPwd' and method 'onClickView'");
    target.mLoginForgetPwd = finder.castView(view, R.id.forget_pwd_text, "field 'mLoginForgetPwd'");
    view.setOnClickListener(new LoginBinderClickB(this, target));
    view = finder.findRequiredView(source, R.id.ph_num, "field 'mLoginPhone'");
    target.mLoginPhone = finder.castView(view, R.id.ph_num, "field 'mLoginPhone'");
    view = finder.findRequiredView(source, R.id.login_pwd_edit, "field 'mLoginPwd'");
    target.mLoginPwd = finder.castView(view, R.id.login_pwd_edit, "field 'mLoginPwd'");
    // The submit button is looked up only to attach its click listener; the activity keeps no
    // field for it.
    view = finder.findRequiredView(source, R.id.login_commit_button, "method 'onClickView'");
    view.setOnClickListener(new LoginBinderClickA(this, target));
  }

  /**
   * Clears the same thirteen fields that bindViews sets, so the activity holds no view references
   * afterwards.
   */
  public void unbindViews(T target) {
    target.mLayoutNum = null;
    target.mCodeTips = null;
    target.mLayoutCode = null;
    target.mRppCode = null;
    target.getcode = null;
    target.tips = null;
    target.mLineName = null;
    target.mLayoutName = null;
    target.mName = null;
    target.mId = null;
    target.mLoginForgetPwd = null;
    target.mLoginPhone = null;
    target.mLoginPwd = null;
  }
}
