/*
 * Binds the marital status label to its field and attaches a click listener to the marital status
 * row; unbind clears only the label field.
 */
package com.obverix.muapp.ui.mycenter.userinfo.fragment;

import android.view.View;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.PersonFragmentClick;

public class BaseInfPersonFragment$$ViewBinder<T extends BaseInfPersonFragment> implements BindingUtils.ViewBinder<T> {
  @Override public void bind(final BindingUtils.ViewFinder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_marital_status_select, "field 'mPersonMaritalStatusSelect'");
    target.mPersonMaritalStatusSelect = finder.castView(view, R.id.person_marital_status_select, "field 'mPersonMaritalStatusSelect'");
    // The row itself is never stored in a field; it only carries the listener.
    view = finder.findRequiredView(source, R.id.person_marital_status, "method 'onClick'");
    view.setOnClickListener(new PersonFragmentClick(this, target));
  }

  @Override public void unbind(T target) {
    target.mPersonMaritalStatusSelect = null;
  }
}
