/*
 * Binds the forgot-login-password views by looking each one up by resource id in the source,
 * casting it and storing it in a field of the target. Four of the views also get click listeners,
 * each built from this binder and the target. unbind clears the same ten fields so the activity
 * stops holding the views, while the listeners stay attached to the views themselves.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.ForgetLoginPwdClickListener3;
import app.core.ForgetLoginPwdBindingClick;
import app.core.ForgetLoginPwdClickListener2;
import app.core.ForgetLoginPwdClickListener;

public class ForgetLoginPwdActivity$$ViewBinder<T extends ForgetLoginPwdActivity> implements BindingUtils.ViewBinder<T> {
  @Override
  public void bind(final BindingUtils.ViewFinder finder, final T target, Object source) {
    View view;
    view = finder.find(source, R.id.forget_pwd_step_1, "field 'mStepOneView'");
    target.mStepOneView = finder.castView(view, R.id.forget_pwd_step_1, "field 'mStepOneView'");
    view = finder.find(source, R.id.forget_pwd_step_2, "field 'mStepTwoView'");
    target.mStepTwoView = finder.castView(view, R.id.forget_pwd_step_2, "field 'mStepTwoView'");
    view = finder.find(source, R.id.forget_pwd_step_3, "field 'mStepThreeView'");
    target.mStepThreeView = finder.castView(view, R.id.forget_pwd_step_3, "field 'mStepThreeView'");
    view = finder.find(source, R.id.forget_pwd_phone, "field 'mPhoneNum'");
    target.mPhoneNum = finder.castView(view, R.id.forget_pwd_phone, "field 'mPhoneNum'");
    // The verify-code view is both stored and given a listener, so the lookup description names
    // the field and the method together, while the cast reports only the field.
    view = finder.find(source, R.id.forget_pwd_get_verify_code, "field 'mGetVerifyCode' and method 'onClickView'");
    target.mGetVerifyCode = finder.castView(view, R.id.forget_pwd_get_verify_code, "field 'mGetVerifyCode'");
    view.setOnClickListener(new ForgetLoginPwdBindingClick(this, target));
    view = finder.find(source, R.id.forget_pwd_verify_code, "field 'mVerifyCode'");
    target.mVerifyCode = finder.castView(view, R.id.forget_pwd_verify_code, "field 'mVerifyCode'");
    view = finder.find(source, R.id.forget_pwd_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.forget_pwd_name, "field 'mUserName'");
    view = finder.find(source, R.id.forget_pwd_user_id, "field 'mUserId'");
    target.mUserId = finder.castView(view, R.id.forget_pwd_user_id, "field 'mUserId'");
    view = finder.find(source, R.id.forget_pwd_new_pwd, "field 'mNewPwd'");
    target.mNewPwd = finder.castView(view, R.id.forget_pwd_new_pwd, "field 'mNewPwd'");
    view = finder.find(source, R.id.forget_pwd_new_pwd_again, "field 'mNewPwdAgain'");
    target.mNewPwdAgain = finder.castView(view, R.id.forget_pwd_new_pwd_again, "field 'mNewPwdAgain'");
    // The check-user, auth and submit views are looked up but never stored in fields; they only
    // receive listeners, which is why unbind has nothing to clear for them.
    view = finder.find(source, R.id.forget_pwd_check_user, "method 'onClickView'");
    view.setOnClickListener(new ForgetLoginPwdClickListener2(this, target));
    view = finder.find(source, R.id.forget_pwd_auth, "method 'onClickView'");
    view.setOnClickListener(new ForgetLoginPwdClickListener3(this, target));
    view = finder.find(source, R.id.forget_pwd_submit, "method 'onClickView'");
    view.setOnClickListener(new ForgetLoginPwdClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the ten fields assigned in bind are reset here, in the same order; a newly bound field
    // needs its own reset line here as well.
    target.mStepOneView = null;
    target.mStepTwoView = null;
    target.mStepThreeView = null;
    target.mPhoneNum = null;
    target.mGetVerifyCode = null;
    target.mVerifyCode = null;
    target.mUserName = null;
    target.mUserId = null;
    target.mNewPwd = null;
    target.mNewPwdAgain = null;
  }

}
