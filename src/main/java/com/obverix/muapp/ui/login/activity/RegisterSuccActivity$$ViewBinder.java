/*
 * Binds RegisterSuccActivity's apply button. bind finds the required view by id, stores it in next
 * and attaches a RegisterSuccClickListener that holds this binder and the target; unbind clears
 * the field again. A layout without apply_button fails at bind time.
 */
package com.obverix.muapp.ui.login.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.RegisterSuccClickListener;

public class RegisterSuccActivity$$ViewBinder<T extends com.obverix.muapp.ui.login.activity.RegisterSuccActivity> implements BindingUtils.ViewBinder {
  @Override
  public void unbind(Object target) {
    unbindViews((T) target);
  }

  @Override
  public void bind(BindingUtils.Finder finder, Object target, Object source) {
    bindViews(finder, (T) target, source);
  }

  public void bindViews(final BindingUtils.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_button, "field 'next' and method 'onClickView'");
    target.next = finder.castView(view, R.id.apply_button, "field 'next'");
    view.setOnClickListener(new RegisterSuccClickListener(this, target));
  }

  public void unbindViews(T target) {
    target.next = null;
  }
}
