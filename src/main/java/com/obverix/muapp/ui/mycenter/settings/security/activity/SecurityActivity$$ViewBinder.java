package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.SecurityClickListener;
import app.core.SecurityLoginPwdModifyClickListener;
import app.core.SecurityPayPwdModifyClickListener;
import app.core.SecurityPayPwdResetClickListener;
import app.core.SecurityPhoneModifyClickListener;
import app.core.SecurityResetGestureClickListener;

/**
 * This binds two fields and six click targets for SecurityActivity.
 */
public class SecurityActivity$$ViewBinder<T extends SecurityActivity> implements BindingUtils.ViewBinder<T> {
  @Override
  public void bind(final BindingUtils.ViewFinder finder, final T target, Object source) {
    View view;
    // The switch image and the reset text are both fields and click targets. Each is cast before
    // its listener is attached.
    view = finder.find(source, R.id.security_set_gesture_password_image, "field 'mImgSetGesturePwd' and method 'onClickView'");
    target.mImgSetGesturePwd = finder.castView(view, R.id.security_set_gesture_password_image, "field 'mImgSetGesturePwd'");
    view.setOnClickListener(new SecurityClickListener(this, target));
    view = finder.find(source, R.id.security_reset_gesture_password_text, "field 'mResetGesture' and method 'onClickView'");
    target.mResetGesture = finder.castView(view, R.id.security_reset_gesture_password_text, "field 'mResetGesture'");
    view.setOnClickListener(new SecurityResetGestureClickListener(this, target));
    // These views only receive clicks and are not stored in fields.
    view = finder.find(source, R.id.security_login_pwd_modify_text, "method 'onClickView'");
    view.setOnClickListener(new SecurityLoginPwdModifyClickListener(this, target));
    view = finder.find(source, R.id.security_pay_pwd_modify_text, "method 'onClickView'");
    view.setOnClickListener(new SecurityPayPwdModifyClickListener(this, target));
    view = finder.find(source, R.id.security_phone_modify_text, "method 'onClickView'");
    view.setOnClickListener(new SecurityPhoneModifyClickListener(this, target));
    view = finder.find(source, R.id.security_pay_pwd_reset_text, "method 'onClickView'");
    view.setOnClickListener(new SecurityPayPwdResetClickListener(this, target));
  }

  /**
   * Only the two bound fields are released. Listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mImgSetGesturePwd = null;
    target.mResetGesture = null;
  }

}
