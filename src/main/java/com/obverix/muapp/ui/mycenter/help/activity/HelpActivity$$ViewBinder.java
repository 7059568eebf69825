/*
 * Attaches click listeners to the help screen's four entries: help center, online customer
 * service, the service phone and feedback. Each listener receives both this binder and the target.
 * No fields are bound, so unbind has nothing to clear.
 */
package com.obverix.muapp.ui.mycenter.help.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.HelpViewClickListener;
import app.core.HelpViewClickListener2;
import app.core.HelpViewClickListener3;
import app.core.HelpViewClickListener4;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements BindingUtils.ViewBinder<T> {
  @Override public void bind(BindingUtils.ViewFinder finder, final T target, Object source) {
    View view;
    // The listener class numbers don't follow the order of the entries, so match them by id.
    view = finder.findRequiredView(source, R.id.mc_help_center, "method 'onClickView'");
    view.setOnClickListener(new HelpViewClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.mc_help_online_customer_service, "method 'onClickView'");
    view.setOnClickListener(new HelpViewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.mc_help_customer_service_phone, "method 'onClickView'");
    view.setOnClickListener(new HelpViewClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.mc_help_feed_back, "method 'onClickView'");
    view.setOnClickListener(new HelpViewClickListener3(this, target));
  }

  @Override public void unbind(T target) {
  }
}
