/*
 * Binds the security-center views. The gesture switch image and the reset-gesture text are stored
 * in fields of the target and given listeners, while four other text views only get listeners.
 * Each listener is built from this binder and the target, and unbind clears just the two stored
 * fields.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.SecurityClickListener;
import app.core.SecurityClickListener2;
import app.core.SecurityClickListener3;
import app.core.SecurityClickListener4;
import app.core.SecurityClickListener5;
import app.core.SecurityClickListener6;

public class SecurityActivity$$ViewBinder<T extends SecurityActivity> implements BindingUtils.ViewBinder<T> {
  @Override
  public void bind(final BindingUtils.ViewFinder finder, final T target, Object source) {
    View view;
    view = finder.find(source, R.id.security_set_gesture_password_image, "field 'mImgSetGesturePwd' and method 'onClickView'");
    target.mImgSetGesturePwd = finder.castView(view, R.id.security_set_gesture_password_image, "field 'mImgSetGesturePwd'");
    // Listener class numbers do not follow view order: the reset-gesture text gets
    // SecurityClickListener6 and the pay-password reset text gets SecurityClickListener4, so match
    // them by view id, not by suffix.
    view.setOnClickListener(new SecurityClickListener(this, target));
    view = finder.find(source, R.id.security_reset_gesture_password_text, "field 'mResetGesture' and method 'onClickView'");
    target.mResetGesture = finder.castView(view, R.id.security_reset_gesture_password_text, "field 'mResetGesture'");
    view.setOnClickListener(new SecurityClickListener6(this, target));
    view = finder.find(source, R.id.security_login_pwd_modify_text, "method 'onClickView'");
    view.setOnClickListener(new SecurityClickListener2(this, target));
    view = finder.find(source, R.id.security_pay_pwd_modify_text, "method 'onClickView'");
    view.setOnClickListener(new SecurityClickListener3(this, target));
    view = finder.find(source, R.id.security_phone_modify_text, "method 'onClickView'");
    view.setOnClickListener(new SecurityClickListener5(this, target));
    view = finder.find(source, R.id.security_pay_pwd_reset_text, "method 'onClickView'");
    view.setOnClickListener(new SecurityClickListener4(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mImgSetGesturePwd = null;
    target.mResetGesture = null;
  }

}
